/*
 * Binds the onboarding_fragment_second_tuneup layout to typed fields. inflate builds the view tree
 * from that layout and hands its root to bind. bind finds nine required child views by id and
 * passes them, with the root, to the private constructor. Callers read the public fields once
 * inflate or bind returns. If any required id is absent, bind throws and no instance is created,
 * so a live instance always holds nine non-null views from one tree.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

/**
 * Holds final references into a single view tree; getRoot returns the root typed as
 * ConstraintLayout rather than plain View.
 */
public final class OnboardingFragmentSecondTuneupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialButton mBtnNext;

  @NonNull
  public final MaterialButton mBtnSkip;

  @NonNull
  public final RelativeLayout rlButons;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text1;

  @NonNull
  public final ShapeableImageView webView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OnboardingFragmentSecondTuneupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cardView, @NonNull ImageView ivPlay, @NonNull ProgressBar loader,
      @NonNull MaterialButton mBtnNext, @NonNull MaterialButton mBtnSkip,
      @NonNull RelativeLayout rlButons, @NonNull TextView text, @NonNull TextView text1,
      @NonNull ShapeableImageView webView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivPlay = ivPlay;
    this.loader = loader;
    this.mBtnNext = mBtnNext;
    this.mBtnSkip = mBtnSkip;
    this.rlButons = rlButons;
    this.text = text;
    this.text1 = text1;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentSecondTuneupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false inflates the root on its own, so
    // LayoutInflater creates no layout params for it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentSecondTuneupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true. A non-null parent therefore
    // only supplies layout params, and attaching happens separately on the next line.
    View root = inflater.inflate(R.layout.onboarding_fragment_second_tuneup, parent, false);
    if (attachToParent) {
      // parent is marked nullable, yet attachToParent true with a null parent makes this call
      // throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentSecondTuneupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first missing view, so only that one is reported.
    // For example, if cardView is found but ivPlay is not, the break leaves id equal to
    // R.id.ivPlay and the last seven ids are never searched.
    missingId: {
      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.mBtnNext;
      MaterialButton mBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (mBtnNext == null) {
        break missingId;
      }

      id = R.id.mBtnSkip;
      MaterialButton mBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSkip == null) {
        break missingId;
      }

      id = R.id.rlButons;
      RelativeLayout rlButons = ViewBindings.findChildViewById(rootView, id);
      if (rlButons == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.webView;
      ShapeableImageView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; bind accepts any
      // View, so a root passed in directly must match the layout's root type.
      return new OnboardingFragmentSecondTuneupBinding((ConstraintLayout) rootView, cardView,
          ivPlay, loader, mBtnNext, mBtnSkip, rlButons, text, text1, webView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
