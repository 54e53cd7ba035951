/*
 * Binds the views of the be-the-change layout to typed final fields: three buttons, the button
 * row, the step container and the header images. inflate builds the layout, attaches it to a
 * parent only on request and passes the root to bind. bind resolves the seven required children
 * one by one and returns a binding only if every one exists. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Typed view references for R.layout.activity_be_the_change. btnNew starts hidden and is shown
 * in place of layoutButtons at the last step.
 */
public final class ActivityBeTheChangeBinding implements ViewBinding {
  /**
   * The layout's root, handed back by getRoot; bind assumes it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGoPremium;

  @NonNull
  public final MaterialButton btnNew;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final FrameLayout containerBeTheChange;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout layoutButtons;

  private ActivityBeTheChangeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGoPremium, @NonNull MaterialButton btnNew,
      @NonNull MaterialButton btnNext, @NonNull FrameLayout containerBeTheChange,
      @NonNull ImageView ivHome, @NonNull ImageView ivWaves, @NonNull LinearLayout layoutButtons) {
    this.rootView = rootView;
    this.btnGoPremium = btnGoPremium;
    this.btnNew = btnNew;
    this.btnNext = btnNext;
    this.containerBeTheChange = containerBeTheChange;
    this.ivHome = ivHome;
    this.ivWaves = ivWaves;
    this.layoutButtons = layoutButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeTheChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, as when the result goes to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeTheChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards means bind receives the
    // layout's own root. With attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_be_the_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeTheChangeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.btnGoPremium;
      // A null result leaves the block early, and the ids after it are not looked up.
      MaterialButton btnGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPremium == null) {
        break missingId;
      }

      id = R.id.btnNew;
      MaterialButton btnNew = ViewBindings.findChildViewById(rootView, id);
      if (btnNew == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.containerBeTheChange;
      FrameLayout containerBeTheChange = ViewBindings.findChildViewById(rootView, id);
      if (containerBeTheChange == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout.
      return new ActivityBeTheChangeBinding((LinearLayout) rootView, btnGoPremium, btnNew, btnNext,
          containerBeTheChange, ivHome, ivWaves, layoutButtons);
    }
    // The name of the last id assigned, for example com.calrito:id/btnNext, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
