/*
 * Binds the dialog_no_internet_connection layout, which has a FrameLayout root. inflate builds the
 * tree and hands the root to bind. bind requires one MaterialButton with id retry and stores it
 * together with the root, or throws NullPointerException naming retry's resource id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class DialogNoInternetConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton retry;

  private DialogNoInternetConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton retry) {
    this.rootView = rootView;
    this.retry = retry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoInternetConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout's own root and not the parent;
    // the parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_no_internet_connection, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoInternetConnectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // With only one lookup, reaching this line means retry was found. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new DialogNoInternetConnectionBinding((FrameLayout) rootView, retry);
    }
    // This runs only when retry is absent, so the message always names retry's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
