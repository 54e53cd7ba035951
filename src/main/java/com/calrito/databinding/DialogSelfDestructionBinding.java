/*
 * Binds the dialog_self_destruction layout, whose root is a ConstraintLayout, to its single
 * ImageView with id ivLoaderGif. inflate builds the view tree and passes its root to bind. bind
 * returns an instance holding the root and the image, or throws NullPointerException naming the id
 * when the image is missing.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class DialogSelfDestructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoaderGif;

  private DialogSelfDestructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoaderGif) {
    this.rootView = rootView;
    this.ivLoaderGif = ivLoaderGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelfDestructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelfDestructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's ConstraintLayout root; with
    // true it would be parent.
    View root = inflater.inflate(R.layout.dialog_self_destruction, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelfDestructionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivLoaderGif;
      // R.id.ivLoaderGif is a single app-wide id, so this lookup only finds a view under the root
      // passed to bind.
      ImageView ivLoaderGif = ViewBindings.findChildViewById(rootView, id);
      if (ivLoaderGif == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogSelfDestructionBinding((ConstraintLayout) rootView, ivLoaderGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
