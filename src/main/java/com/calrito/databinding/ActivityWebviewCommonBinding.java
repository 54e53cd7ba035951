/*
 * Binds six required views of a layout that hosts a header row and a frame for swapped-in content,
 * plus its LinearLayout root. Either inflate overload builds the tree and delegates to bind, which
 * can also wrap an existing tree. bind checks each id in field order and returns a complete
 * instance, or throws with the resource name of the first view it could not find.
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
 * Typed view references for R.layout.activity_webview_common: the header and the container of
 * the community or survey fragment.
 */
public final class ActivityWebviewCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * camelCase of the id container_web_view. Screen code places content into this FrameLayout.
   */
  @NonNull
  public final FrameLayout containerWebView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView ivHomeWC;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final ImageView settings;

  /**
   * Private constructor, reached only from bind after every view passed its null check.
   */
  private ActivityWebviewCommonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerWebView, @NonNull TextView heading, @NonNull ImageView ivHomeWC,
      @NonNull ImageView ivWaves, @NonNull ImageView notification, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.containerWebView = containerWebView;
    this.heading = heading;
    this.ivHomeWC = ivHomeWC;
    this.ivWaves = ivWaves;
    this.notification = notification;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_* attributes stay unused until the caller
    // places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's own root. Attaching, if wanted, is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_webview_common, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewCommonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // A missing container reports the underscored id, so the message ends in
      // id/container_web_view.
      id = R.id.container_web_view;
      FrameLayout containerWebView = ViewBindings.findChildViewById(rootView, id);
      if (containerWebView == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.ivHomeWC;
      ImageView ivHomeWC = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeWC == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWebviewCommonBinding((LinearLayout) rootView, containerWebView, heading,
          ivHomeWC, ivWaves, notification, settings);
    }
    // For example, if only settings is absent, id still holds R.id.settings and the message ends
    // in id/settings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
