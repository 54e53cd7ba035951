/*
 * Binds the dialog_journeycomplete layout, a FrameLayout root with a MaterialButton and an
 * ImageView. The inflate overloads build the tree and pass it to bind, which finds both children
 * by ID and creates the binding only if both exist; otherwise it throws with the missing ID's
 * name.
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

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class DialogJourneycompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final ImageView image;

  /**
   * Private, so instances come only from bind with both views present.
   */
  private DialogJourneycompleteBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton done, @NonNull ImageView image) {
    this.rootView = rootView;
    this.done = done;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJourneycompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJourneycompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root is what gets bound; addView attaches it
    // afterwards when asked, and a non-null parent is needed then.
    View root = inflater.inflate(R.layout.dialog_journeycomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJourneycompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that a failed lookup leaves it naming the missing view.
      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout and throws ClassCastException otherwise.
      return new DialogJourneycompleteBinding((FrameLayout) rootView, done, image);
    }
    // Reached only after a break; the resource name makes the message name the missing view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
