/*
 * Binds the dialog_like_to_dowload_i_socreated_gif layout: a FrameLayout root with two
 * MaterialButtons and a TextView. Inflation through either overload ends in bind, which resolves
 * the three children in order and creates the binding only if each one is found. A missing child
 * stops binding with a NullPointerException naming its ID.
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

public final class DialogLikeToDowloadISocreatedGifBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btNo;

  @NonNull
  public final MaterialButton btYes;

  @NonNull
  public final TextView tvText;

  /**
   * Only bind calls this, after all three lookups have returned a view.
   */
  private DialogLikeToDowloadISocreatedGifBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btNo, @NonNull MaterialButton btYes, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btNo = btNo;
    this.btYes = btYes;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikeToDowloadISocreatedGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that uses no parent and does not attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikeToDowloadISocreatedGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; when attachToParent is true,
    // addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_like_to_dowload_i_socreated_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikeToDowloadISocreatedGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run btNo, btYes, tvText; if more than one is missing, the first in that order
      // is the one reported.
      id = R.id.btNo;
      MaterialButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      id = R.id.btYes;
      MaterialButton btYes = ViewBindings.findChildViewById(rootView, id);
      if (btYes == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new DialogLikeToDowloadISocreatedGifBinding((FrameLayout) rootView, btNo, btYes,
          tvText);
    }
    // Maps the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
