/*
 * Gives screen code typed, final fields for the views of one inflated layout, so it needs no
 * repeated findViewById calls. Either inflate overload builds the view tree from the layout
 * resource and passes its top view to bind, and bind can also be called alone on a tree that
 * already exists. bind looks up eight child views by id, stops at the first one that is missing
 * and throws, and otherwise wraps them with the root in one immutable instance. Instances share no
 * state.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_settings_action: the toolbar (back, heading and the
 * ll row of settings and menu, hidden until the updates list shows it) and the fragment container.
 */
public final class ActivitySettingsActionBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given root to LinearLayout before storing it here, and
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout flUserAction;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final LinearLayout toolbar;

  private ActivitySettingsActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout flUserAction, @NonNull TextView heading, @NonNull ImageView ivWaves,
      @NonNull LinearLayout ll, @NonNull ImageView menu, @NonNull ImageView settings,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.flUserAction = flUserAction;
    this.heading = heading;
    this.ivWaves = ivWaves;
    this.ll = ll;
    this.menu = menu;
    this.settings = settings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater applies none of the root's layout_* attributes and attaches
    // it nowhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own top view, which bind
    // needs, rather than the parent. A non-null parent still supplies layout params for that view.
    View root = inflater.inflate(R.layout.activity_settings_action, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so when attachToParent is true parent must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsActionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // Lookups run in field order. If back is found but flUserAction is not, the break leaves id
      // at R.id.flUserAction and the six later lookups are skipped.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.flUserAction;
      FrameLayout flUserAction = ViewBindings.findChildViewById(rootView, id);
      if (flUserAction == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all eight views are found, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivitySettingsActionBinding((LinearLayout) rootView, back, flUserAction, heading,
          ivWaves, ll, menu, settings, toolbar);
    }
    // getResourceName returns the full package:type/entry name, so a missing heading gives a
    // message ending in id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
