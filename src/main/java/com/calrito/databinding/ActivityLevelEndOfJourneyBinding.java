/*
 * Binds R.layout.activity_level__end_of_journey to a Button, a MaterialButton and two ImageViews
 * under a LinearLayout root. inflate produces the root and passes it to bind. bind finds all four
 * ids in order or throws naming the first one absent.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Typed view references for R.layout.activity_level__end_of_journey (the layout name has a double
 * underscore; the class name does not).
 */
public final class ActivityLevelEndOfJourneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.Button, so any Button subclass in the XML binds here, MaterialButton
   * included; btnGoToTTV below needs a MaterialButton specifically.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final MaterialButton btnGoToTTV;

  /**
   * ivDone and ivThankyouGif use the same ids as ActivityLevelEndOfJourneyVbBinding, which binds
   * only these two.
   */
  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivThankyouGif;

  private ActivityLevelEndOfJourneyBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull MaterialButton btnGoToTTV, @NonNull ImageView ivDone,
      @NonNull ImageView ivThankyouGif) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnGoToTTV = btnGoToTTV;
    this.ivDone = ivDone;
    this.ivThankyouGif = ivThankyouGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelEndOfJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelEndOfJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attachToParent then adds it and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_level__end_of_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelEndOfJourneyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // btnDone is checked first, so a root with none of these views reports btnDone.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnGoToTTV;
      MaterialButton btnGoToTTV = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTTV == null) {
        break missingId;
      }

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

      // The cast needs a LinearLayout root; both button arguments come before the image views,
      // matching the constructor.
      return new ActivityLevelEndOfJourneyBinding((LinearLayout) rootView, btnDone, btnGoToTTV,
          ivDone, ivThankyouGif);
    }
    // Converts the failed id to its resource name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
