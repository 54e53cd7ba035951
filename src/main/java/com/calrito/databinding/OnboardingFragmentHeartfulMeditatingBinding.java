/*
 * Binds the onboarding_fragment_heartful_meditating layout to typed fields for one image, two
 * buttons and three text views under a ConstraintLayout root. Both inflate overloads end in bind,
 * which searches the root's descendants for each id in turn. It builds the binding through the
 * private constructor only when all six are found, and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class OnboardingFragmentHeartfulMeditatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeartFulThanks;

  @NonNull
  public final MaterialButton mBtnNext;

  @NonNull
  public final MaterialButton mBtnSkip;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvTechnicalSuppor;

  private OnboardingFragmentHeartfulMeditatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeartFulThanks, @NonNull MaterialButton mBtnNext,
      @NonNull MaterialButton mBtnSkip, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull TextView tvTechnicalSuppor) {
    this.rootView = rootView;
    this.ivHeartFulThanks = ivHeartFulThanks;
    this.mBtnNext = mBtnNext;
    this.mBtnSkip = mBtnSkip;
    this.textView = textView;
    this.textView1 = textView1;
    this.tvTechnicalSuppor = tvTechnicalSuppor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentHeartfulMeditatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentHeartfulMeditatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView, not to the inflater. Passing attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.onboarding_fragment_heartful_meditating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentHeartfulMeditatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. If textView1 is absent, id is
    // left at R.id.textView1, the block is broken out of, and tvTechnicalSuppor is not searched.
    missingId: {
      id = R.id.ivHeartFulThanks;
      ImageView ivHeartFulThanks = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartFulThanks == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvTechnicalSuppor;
      TextView tvTechnicalSuppor = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalSuppor == null) {
        break missingId;
      }

      // ClassCastException results if the view handed to bind is not a ConstraintLayout.
      return new OnboardingFragmentHeartfulMeditatingBinding((ConstraintLayout) rootView,
          ivHeartFulThanks, mBtnNext, mBtnSkip, textView, textView1, tvTechnicalSuppor);
    }
    // Only reached by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
