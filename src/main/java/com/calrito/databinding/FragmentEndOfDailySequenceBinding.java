/*
 * Wraps the end-of-daily-sequence layout, whose root is a ConstraintLayout, in typed references to
 * its two buttons, an image, a RelativeLayout and three text views. inflate creates the view tree
 * and passes it to bind. bind resolves the seven children by id in a fixed order and either
 * returns a binding holding all of them or throws, naming the first id it cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * on any instance.
 */
public final class FragmentEndOfDailySequenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btGoToRecommendedPulse;

  @NonNull
  public final MaterialButton btnGotoLibrary;

  @NonNull
  public final ImageView ivHeartFulThanks;

  @NonNull
  public final RelativeLayout linearLayout3;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView textMin;

  private FragmentEndOfDailySequenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btGoToRecommendedPulse, @NonNull MaterialButton btnGotoLibrary,
      @NonNull ImageView ivHeartFulThanks, @NonNull RelativeLayout linearLayout3,
      @NonNull TextView text, @NonNull TextView text0, @NonNull TextView textMin) {
    this.rootView = rootView;
    this.btGoToRecommendedPulse = btGoToRecommendedPulse;
    this.btnGotoLibrary = btnGotoLibrary;
    this.ivHeartFulThanks = ivHeartFulThanks;
    this.linearLayout3 = linearLayout3;
    this.text = text;
    this.text0 = text0;
    this.textMin = textMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndOfDailySequenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndOfDailySequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Attaching is a separate step so that bind
    // receives the layout root rather than parent, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_end_of_daily_sequence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndOfDailySequenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so when a break leaves the block it names the view that
    // was not found. If btGoToRecommendedPulse and btnGotoLibrary are present but ivHeartFulThanks
    // is not, id ends as R.id.ivHeartFulThanks.
    missingId: {
      id = R.id.btGoToRecommendedPulse;
      MaterialButton btGoToRecommendedPulse = ViewBindings.findChildViewById(rootView, id);
      if (btGoToRecommendedPulse == null) {
        break missingId;
      }

      id = R.id.btnGotoLibrary;
      MaterialButton btnGotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoLibrary == null) {
        break missingId;
      }

      id = R.id.ivHeartFulThanks;
      ImageView ivHeartFulThanks = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartFulThanks == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      RelativeLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The layout id text_0 is looked up here and stored in the field text0.
      id = R.id.text_0;
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.textMin;
      TextView textMin = ViewBindings.findChildViewById(rootView, id);
      if (textMin == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of the wrong type shows
      // up as ClassCastException, and only when no view is missing.
      return new FragmentEndOfDailySequenceBinding((ConstraintLayout) rootView,
          btGoToRecommendedPulse, btnGotoLibrary, ivHeartFulThanks, linearLayout3, text, text0,
          textMin);
    }
    // Turns the failing id into its full resource name for the exception message, ending in
    // id/textMin when that last view is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
