/*
 * Binds the request_permission layout: two MaterialButtons and two TextViews under a FrameLayout
 * root. inflate creates the tree and calls bind, which finds the four required ids and builds the
 * holder only if all are present. Otherwise it throws naming the first missing id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Unlike most layouts bound here, the root is a FrameLayout, and getRoot returns it with that
 * type.
 */
public final class RequestPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A MaterialButton despite the tv prefix; tvOk below is the same, so the type, not the name,
   * shows what each view is.
   */
  @NonNull
  public final MaterialButton tvCancel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialButton tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private RequestPermissionBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton tvCancel,
      @NonNull TextView tvDescription, @NonNull MaterialButton tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDescription = tvDescription;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.request_permission, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Stops at the first absent id in the order tvCancel, tvDescription, tvOk, tvTitle, leaving id
    // set to that one for the message.
    missingId: {
      id = R.id.tvCancel;
      MaterialButton tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOk;
      MaterialButton tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new RequestPermissionBinding((FrameLayout) rootView, tvCancel, tvDescription, tvOk,
          tvTitle);
    }
    // getResourceName gives the failed id's full name, or throws Resources.NotFoundException if
    // the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
