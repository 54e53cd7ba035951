/*
 * Binds the onboarding_fragment_tailored_journey layout: an ImageView, a MaterialButton and two
 * TextViews under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the
 * four required ids and builds an immutable holder of the found views. A missing id stops bind
 * with an exception naming that id, so there is never a partly filled binding.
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

/**
 * The root stays private and is exposed through getRoot; the four children are public final fields
 * for direct use.
 */
public final class OnboardingFragmentTailoredJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeartFulThanks;

  @NonNull
  public final MaterialButton mBtnNext;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  /**
   * Private; the only caller is bind, after every lookup has returned non-null.
   */
  private OnboardingFragmentTailoredJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeartFulThanks, @NonNull MaterialButton mBtnNext,
      @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.ivHeartFulThanks = ivHeartFulThanks;
    this.mBtnNext = mBtnNext;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentTailoredJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentTailoredJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching, when asked for, is done by the
    // separate addView call.
    View root = inflater.inflate(R.layout.onboarding_fragment_tailored_journey, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, parent.addView throws a NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentTailoredJourneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order matters for the error: the first absent id in the sequence ivHeartFulThanks, mBtnNext,
    // textView, textView1 is the one reported. If both textView and textView1 are missing, only
    // textView is named.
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

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // passed to bind.
      return new OnboardingFragmentTailoredJourneyBinding((ConstraintLayout) rootView,
          ivHeartFulThanks, mBtnNext, textView, textView1);
    }
    // getResourceName resolves the failed id to its package:type/entry name; an id unknown to
    // these resources makes it throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
