/*
 * Holds typed references to the views of the fragment_assessment_response layout, including a
 * RecyclerView for the response list. inflate creates the views and passes the root to bind. bind
 * checks each required child in a fixed order and either builds a single instance or throws a
 * NullPointerException naming the first missing id. The main field is the root itself, so main and
 * getRoot() return the same RelativeLayout.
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

public final class FragmentAssessmentResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView ivNextContent;

  /**
   * This is the same object as rootView, because bind assigns the root to it instead of looking it
   * up.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final TextView questionnumber;

  @NonNull
  public final RecyclerView rvAssessmentResponse;

  @NonNull
  public final TextView tvWantToFinish;

  private FragmentAssessmentResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView ivNextContent,
      @NonNull RelativeLayout main, @NonNull CustomNestedScrollView nestedScrollView,
      @NonNull TextView questionnumber, @NonNull RecyclerView rvAssessmentResponse,
      @NonNull TextView tvWantToFinish) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivNextContent = ivNextContent;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.questionnumber = questionnumber;
    this.rvAssessmentResponse = rvAssessmentResponse;
    this.tvWantToFinish = tvWantToFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root rather than parent. If
    // attachToParent is true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_assessment_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentResponseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id, so later views are never searched.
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

      // main is bound to the root itself rather than searched for, since findChildViewById only
      // looks below rootView. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nestedScrollView;
      CustomNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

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

      id = R.id.tvWantToFinish;
      TextView tvWantToFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvWantToFinish == null) {
        break missingId;
      }

      return new FragmentAssessmentResponseBinding((RelativeLayout) rootView, btnNext, ivNextContent,
          main, nestedScrollView, questionnumber, rvAssessmentResponse, tvWantToFinish);
    }
    // This runs only after a break. For example, if btnNext and ivNextContent exist but
    // nestedScrollView does not, id is R.id.nestedScrollView and the message ends with that
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
