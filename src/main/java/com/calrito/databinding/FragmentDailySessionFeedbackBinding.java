/*
 * Binds the fragment_daily_session_feedback layout: a feedback form with an ActionEditText answer
 * field, three MaterialButtons and a CustomNestedScrollView, all under a RelativeLayout root.
 * inflate creates the views and hands the root to bind. bind resolves nine children in order and
 * builds one instance whose public final fields give direct access to each. Unlike the response
 * layouts, main here is a child scroll view found by id, not the root.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;
import com.calrito.customview.ActionEditText;

public final class FragmentDailySessionFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btRewatchLastVideo;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView description;

  /**
   * The field is typed as ActionEditText, and bind's assignment casts to that type, so a view of
   * another type under this id would fail with ClassCastException.
   */
  @NonNull
  public final ActionEditText etSubAns1;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final CustomNestedScrollView main;

  @NonNull
  public final TextView tvInvite;

  private FragmentDailySessionFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btRewatchLastVideo, @NonNull MaterialButton btnSkip,
      @NonNull MaterialButton btnSubmit, @NonNull TextView description,
      @NonNull ActionEditText etSubAns1, @NonNull ImageView ivNext, @NonNull LinearLayout linear,
      @NonNull CustomNestedScrollView main, @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.btRewatchLastVideo = btRewatchLastVideo;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.description = description;
    this.etSubAns1 = etSubAns1;
    this.ivNext = ivNext;
    this.linear = linear;
    this.main = main;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailySessionFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailySessionFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned instead of parent because attachToRoot is false, while parent,
    // when given, still provides layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_daily_session_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailySessionFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share one exit, and each assigns id first. For example, if everything
    // through etSubAns1 resolves but ivNext does not, the message names ivNext, and linear, main
    // and tvInvite are never searched.
    missingId: {
      id = R.id.btRewatchLastVideo;
      MaterialButton btRewatchLastVideo = ViewBindings.findChildViewById(rootView, id);
      if (btRewatchLastVideo == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.etSubAns1;
      ActionEditText etSubAns1 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns1 == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // main is searched among the descendants of rootView, so the layout needs a separate child
      // with this id; the root alone does not satisfy the lookup.
      id = R.id.main;
      CustomNestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentDailySessionFeedbackBinding((RelativeLayout) rootView, btRewatchLastVideo,
          btnSkip, btnSubmit, description, etSubAns1, ivNext, linear, main, tvInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
