/*
 * Binds the tooltip_bt_next_view layout: close and next MaterialButtons plus a TextView under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up the three
 * ids in order and builds the holder only when all are found. The tv_text id is shared by name
 * with the got-it tooltip layout.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Immutable holder of the three tooltip views; getRoot returns the LinearLayout root.
 */
public final class TooltipBtNextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView tvText;

  private TooltipBtNextViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnNext, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBtNextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBtNextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; a non-null parent only shapes layout params.
    View root = inflater.inflate(R.layout.tooltip_bt_next_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBtNextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go btn_close, btn_next, tv_text. The first missing one breaks out with id set to it,
    // and the rest are skipped.
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new TooltipBtNextViewBinding((LinearLayout) rootView, btnClose, btnNext, tvText);
    }
    // Resolves the failed id to its full name; an id that cannot be resolved makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
