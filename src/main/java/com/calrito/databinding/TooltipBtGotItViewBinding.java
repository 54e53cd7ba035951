/*
 * Binds the tooltip_bt_got_it_view layout: a MaterialButton and a TextView under a LinearLayout
 * root. inflate builds the tree and calls bind. bind resolves both ids and returns a holder, or
 * throws naming the first one missing.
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
 * Holds the two tooltip views; getRoot returns the LinearLayout root.
 */
public final class TooltipBtGotItViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnGotIt;

  @NonNull
  public final TextView tvText;

  private TooltipBtGotItViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnGotIt, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBtGotItViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBtGotItViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; attaching is done by addView only when asked.
    View root = inflater.inflate(R.layout.tooltip_bt_got_it_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBtGotItViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The id btn_got_it binds to btnGotIt, and tv_text to tvText. If btn_got_it is missing,
    // tv_text is never looked up and only btn_got_it is reported.
    missingId: {
      id = R.id.btn_got_it;
      MaterialButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new TooltipBtGotItViewBinding((LinearLayout) rootView, btnGotIt, tvText);
    }
    // getResourceName throws Resources.NotFoundException if the failed id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
