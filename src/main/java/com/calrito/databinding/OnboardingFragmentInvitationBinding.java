/*
 * Binds the onboarding_fragment_invitation layout, whose root is a ScrollView, to typed fields for
 * two buttons, four images, two LinearLayouts, two text views and the root again as svText.
 * inflate builds the tree and calls bind. bind finds each child by id, reuses the root for svText,
 * and passes everything to the private constructor. The first child that cannot be found stops
 * binding with a NullPointerException carrying its resource name.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class OnboardingFragmentInvitationBinding implements ViewBinding {
  /**
   * The same object as svText; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnContinueWithEmail;

  @NonNull
  public final MaterialButton btnNotSure;

  @NonNull
  public final ImageView ivHeartFulThanks;

  @NonNull
  public final ImageView ivLoginFacebook;

  @NonNull
  public final ImageView ivLoginGoogle;

  @NonNull
  public final ImageView ivLoginLinkedIn;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llButtons;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot always refer to
   * one view.
   */
  @NonNull
  public final ScrollView svText;

  @NonNull
  public final TextView tvContinueWith;

  @NonNull
  public final TextView tvHeading;

  private OnboardingFragmentInvitationBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnContinueWithEmail, @NonNull MaterialButton btnNotSure,
      @NonNull ImageView ivHeartFulThanks, @NonNull ImageView ivLoginFacebook,
      @NonNull ImageView ivLoginGoogle, @NonNull ImageView ivLoginLinkedIn, @NonNull LinearLayout ll,
      @NonNull LinearLayout llButtons, @NonNull ScrollView svText, @NonNull TextView tvContinueWith,
      @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnContinueWithEmail = btnContinueWithEmail;
    this.btnNotSure = btnNotSure;
    this.ivHeartFulThanks = ivHeartFulThanks;
    this.ivLoginFacebook = ivLoginFacebook;
    this.ivLoginGoogle = ivLoginGoogle;
    this.ivLoginLinkedIn = ivLoginLinkedIn;
    this.ll = ll;
    this.llButtons = llButtons;
    this.svText = svText;
    this.tvContinueWith = tvContinueWith;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only, while addView below does the attaching.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id at the first missing view.
    // For example, with ivLoginGoogle absent, id is R.id.ivLoginGoogle and the lookups from
    // ivLoginLinkedIn onward are skipped.
    missingId: {
      id = R.id.btnContinueWithEmail;
      MaterialButton btnContinueWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWithEmail == null) {
        break missingId;
      }

      id = R.id.btnNotSure;
      MaterialButton btnNotSure = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSure == null) {
        break missingId;
      }

      id = R.id.ivHeartFulThanks;
      ImageView ivHeartFulThanks = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartFulThanks == null) {
        break missingId;
      }

      id = R.id.ivLoginFacebook;
      ImageView ivLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginFacebook == null) {
        break missingId;
      }

      id = R.id.ivLoginGoogle;
      ImageView ivLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGoogle == null) {
        break missingId;
      }

      id = R.id.ivLoginLinkedIn;
      ImageView ivLoginLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLinkedIn == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      // The root is cast instead of searched, because findChildViewById looks only among the
      // root's descendants and would not return the root. A root that is not a ScrollView throws
      // ClassCastException here, before the remaining lookups.
      ScrollView svText = (ScrollView) rootView;

      id = R.id.tvContinueWith;
      TextView tvContinueWith = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWith == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      return new OnboardingFragmentInvitationBinding((ScrollView) rootView, btnContinueWithEmail,
          btnNotSure, ivHeartFulThanks, ivLoginFacebook, ivLoginGoogle, ivLoginLinkedIn, ll,
          llButtons, svText, tvContinueWith, tvHeading);
    }
    // Formats the id left by the break as package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
