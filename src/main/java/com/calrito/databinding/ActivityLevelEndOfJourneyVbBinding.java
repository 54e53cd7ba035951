/*
 * Binds R.layout.activity_level__end_of_journey_vb to two ImageViews under a LinearLayout root. It
 * mirrors ActivityLevelEndOfJourneyBinding without the two buttons, so bind succeeds on a layout
 * that lacks btnDone and btnGoToTTV. Either inflate overload ends in bind. bind throws naming
 * whichever of ivDone and ivThankyouGif is missing first.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_level__end_of_journey_vb (the layout name has a
 * double underscore; the class name does not).
 */
public final class ActivityLevelEndOfJourneyVbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.ivDone, the first id bind looks up.
   */
  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivThankyouGif;

  private ActivityLevelEndOfJourneyVbBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDone, @NonNull ImageView ivThankyouGif) {
    this.rootView = rootView;
    this.ivDone = ivDone;
    this.ivThankyouGif = ivThankyouGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelEndOfJourneyVbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelEndOfJourneyVbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_level__end_of_journey_vb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelEndOfJourneyVbBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // If both views are missing, the break happens here and the exception names ivDone.
      id = R.id.ivDone;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivThankyouGif;
      ImageView ivThankyouGif = ViewBindings.findChildViewById(rootView, id);
      if (ivThankyouGif == null) {
        break missingId;
      }

      // Both ImageView arguments share a type, so their order must match the constructor's.
      return new ActivityLevelEndOfJourneyVbBinding((LinearLayout) rootView, ivDone, ivThankyouGif);
    }
    // Reached only by a break; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
