/*
 * Binds the dialog_qus_loading layout, a FrameLayout root holding one ImageView with id
 * ivLoaderGif. inflate builds the tree and passes its root to bind. bind returns an instance
 * holding both views, or throws NullPointerException naming ivLoaderGif when it is absent.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class DialogQusLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoaderGif;

  private DialogQusLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoaderGif) {
    this.rootView = rootView;
    this.ivLoaderGif = ivLoaderGif;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than parent, which bind
    // requires; parent only provides layout params.
    View root = inflater.inflate(R.layout.dialog_qus_loading, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQusLoadingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivLoaderGif;
      ImageView ivLoaderGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLoaderGif == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of dialog_qus_loading is not a FrameLayout.
      return new DialogQusLoadingBinding((FrameLayout) rootView, ivLoaderGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
