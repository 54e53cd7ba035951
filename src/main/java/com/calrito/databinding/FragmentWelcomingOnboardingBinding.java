/*
 * Gives typed access to the views of the fragment_welcoming_onboarding layout: a ConstraintLayout
 * root with one image, two MaterialButtons and three TextViews. Both inflate overloads end in
 * bind, which searches six ids in order before calling the private constructor. A missing id stops
 * construction with a NullPointerException naming it. Every binding returned has six non-null
 * references plus the root.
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

public final class FragmentWelcomingOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeartFulThanks;

  /**
   * Typed MaterialButton, so the views with ids mBtnNext and mBtnSkip must be MaterialButtons or
   * subclasses.
   */
  @NonNull
  public final MaterialButton mBtnNext;

  @NonNull
  public final MaterialButton mBtnSkip;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Bound from the id tvTechnicalSuppor exactly as written; the field name and id must stay in
   * step for the lookup in bind.
   */
  @NonNull
  public final TextView tvTechnicalSuppor;

  /**
   * Private, so bind is the only way to build an instance; each view is stored once in a final
   * field.
   */
  private FragmentWelcomingOnboardingBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentWelcomingOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomingOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, addView below attaches the view and a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_welcoming_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomingOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves it on the first absent view. With
    // ivHeartFulThanks and mBtnNext present but mBtnSkip absent, the message names mBtnSkip and
    // the three TextView ids are not searched.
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

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentWelcomingOnboardingBinding((ConstraintLayout) rootView, ivHeartFulThanks,
          mBtnNext, mBtnSkip, textView, textView1, tvTechnicalSuppor);
    }
    // Resolves the numeric id left by the break into its resource name, so the exception tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
