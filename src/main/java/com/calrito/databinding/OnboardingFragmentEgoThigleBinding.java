/*
 * Binds the onboarding_fragment_ego_thigle layout to typed view fields. The inflate overloads
 * build the view tree and pass its root to bind, which finds six required children by id and hands
 * them, with the root, to the private constructor. A view that was already inflated can go
 * straight to bind. Either way, a missing child ends in an exception, never a partly filled
 * binding.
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

public final class OnboardingFragmentEgoThigleBinding implements ViewBinding {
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

  /**
   * Private, so each instance comes from bind, and every field holds a view that bind has already
   * found.
   */
  private OnboardingFragmentEgoThigleBinding(@NonNull ConstraintLayout rootView,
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
  public static OnboardingFragmentEgoThigleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentEgoThigleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here, and attaching happens below. So
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.onboarding_fragment_ego_thigle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentEgoThigleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, a layout without mBtnSkip exits with id equal to R.id.mBtnSkip, and the
    // text views are never checked.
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new OnboardingFragmentEgoThigleBinding((ConstraintLayout) rootView, ivHeartFulThanks,
          mBtnNext, mBtnSkip, textView, textView1, tvTechnicalSuppor);
    }
    // Reached only through a break. getResourceName turns the id into package:id/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
