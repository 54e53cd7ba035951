/*
 * Gives typed access to the views of the fragment_assessment_response_vb layout: a next button and
 * image, a question number, a RecyclerView and a scroll view. Callers reach bind either through
 * inflate or with a root they already have. bind resolves the children one by one and returns a
 * complete instance, or throws naming the first missing id. As in the other response layout, main
 * is not a separate child but the RelativeLayout root.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentAssessmentResponseVbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView ivNextContent;

  /**
   * This holds the same reference as rootView; bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView questionnumber;

  @NonNull
  public final RecyclerView rvAssessmentResponse;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final TextView tvWantToFinish;

  private FragmentAssessmentResponseVbBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView ivNextContent,
      @NonNull RelativeLayout main, @NonNull TextView questionnumber,
      @NonNull RecyclerView rvAssessmentResponse, @NonNull CustomNestedScrollView scrollView,
      @NonNull TextView tvWantToFinish) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivNextContent = ivNextContent;
    this.main = main;
    this.questionnumber = questionnumber;
    this.rvAssessmentResponse = rvAssessmentResponse;
    this.scrollView = scrollView;
    this.tvWantToFinish = tvWantToFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentResponseVbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentResponseVbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of parent. A null parent
    // combined with attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_assessment_response_vb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentResponseVbBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so any break out of this labeled block carries the id of
    // the view that was absent to the code after the block.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivNextContent;
      ImageView ivNextContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNextContent == null) {
        break missingId;
      }

      // No search is made for main here; the root is reused, and the cast requires the root to be
      // a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.questionnumber;
      TextView questionnumber = ViewBindings.findChildViewById(rootView, id);
      if (questionnumber == null) {
        break missingId;
      }

      id = R.id.rvAssessmentResponse;
      RecyclerView rvAssessmentResponse = ViewBindings.findChildViewById(rootView, id);
      if (rvAssessmentResponse == null) {
        break missingId;
      }

      // scrollView is looked up after the RecyclerView, so when both are absent the error names
      // rvAssessmentResponse.
      id = R.id.scrollView;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvWantToFinish;
      TextView tvWantToFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvWantToFinish == null) {
        break missingId;
      }

      return new FragmentAssessmentResponseVbBinding((RelativeLayout) rootView, btnNext,
          ivNextContent, main, questionnumber, rvAssessmentResponse, scrollView, tvWantToFinish);
    }
    // getResourceName turns the int id into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
