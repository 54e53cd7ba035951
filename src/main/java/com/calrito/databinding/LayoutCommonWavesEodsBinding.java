/*
 * Binds the five views of layout_common_waves_eods (three ImageViews, the toolbar RelativeLayout
 * and the tvHeader TextView) under a ConstraintLayout root. inflate builds the tree and calls
 * bind, which looks up each child by id in a fixed order. bind then either builds the binding
 * through the private constructor or throws an exception naming the first missing view. The object
 * keeps only these references.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class LayoutCommonWavesEodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeader;

  private LayoutCommonWavesEodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannner, @NonNull ImageView ivHome, @NonNull ImageView ivWaves,
      @NonNull RelativeLayout toolbar, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivBannner = ivBannner;
    this.ivHome = ivHome;
    this.ivWaves = ivWaves;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonWavesEodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonWavesEodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build LayoutParams; attaching is done by
    // addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_waves_eods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonWavesEodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivBannner, ivHome, ivWaves, toolbar, tvHeader. A null breaks out
    // with id still set to the view just tried; for example, a layout without ivWaves reports that
    // id and skips toolbar and tvHeader.
    missingId: {
      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root cast comes only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new LayoutCommonWavesEodsBinding((ConstraintLayout) rootView, ivBannner, ivHome,
          ivWaves, toolbar, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
