/*
 * Holds typed references to the views of layout_common_waves_journey_questions: the ivBannner,
 * ivHome and ivWaves images, the toolbar RelativeLayout and the tvHeader text, all beneath a
 * ConstraintLayout root. Either inflate overload inflates that layout and hands the tree to bind,
 * and bind can also be called directly on a tree that already exists. bind checks every child in
 * turn and constructs the binding only when all five are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class LayoutCommonWavesJourneyQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeader;

  private LayoutCommonWavesJourneyQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannner, @NonNull ImageView ivHome, @NonNull ImageView ivWaves,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivBannner = ivBannner;
    this.ivHome = ivHome;
    this.ivWaves = ivWaves;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonWavesJourneyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies LayoutParams for the root's own layout_ attributes.
    // The result is detached, and the caller is responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonWavesJourneyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_waves_journey_questions, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, which is always told not to attach. A
      // null parent with attachToParent set to true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonWavesJourneyQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block is the only way to reach the throw below. id still names
    // the failed lookup at that point, for example R.id.toolbar when the three images exist but
    // the toolbar does not.
    missingId: {
      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new LayoutCommonWavesJourneyQuestionsBinding((ConstraintLayout) rootView, ivBannner,
          ivHome, ivWaves, toolbar, tvHeader);
    }
    // Turns the numeric id into a readable resource name, such as com.calrito:id/tvHeader, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
