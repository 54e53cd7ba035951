/*
 * Binds the layout_common_onboarding layout: a ConstraintLayout root with six child views looked
 * up by id, four ImageViews, one LinearLayout and two TextViews. Both inflate overloads end in
 * bind, which checks ivBack, ivBannner, ivTopView, ivWaves, tvSignIn and tvSignup in that order
 * and breaks out at the first one not found. The exception then names that id, so a layout missing
 * several views reports only the earliest in this order; the root is cast only once all six are
 * present.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class LayoutCommonOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannner;

  /**
   * Typed LinearLayout, so the view under R.id.ivTopView must be a LinearLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivTopView;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignup;

  private LayoutCommonOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBannner, @NonNull LinearLayout ivTopView,
      @NonNull ImageView ivWaves, @NonNull TextView tvSignIn, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBannner = ivBannner;
    this.ivTopView = ivTopView;
    this.ivWaves = ivWaves;
    this.tvSignIn = tvSignIn;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is left to the addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_common_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonOnboardingBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivTopView;
      LinearLayout ivTopView = ViewBindings.findChildViewById(rootView, id);
      if (ivTopView == null) {
        break missingId;
      }

      // Example: if ivWaves and tvSignup are both absent, the block breaks here at ivWaves and the
      // message names it.
      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null views.
      return new LayoutCommonOnboardingBinding((ConstraintLayout) rootView, ivBack, ivBannner,
          ivTopView, ivWaves, tvSignIn, tvSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
