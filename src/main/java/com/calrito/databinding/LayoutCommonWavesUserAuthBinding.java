/*
 * Binds layout_common_waves_user_auth, whose ConstraintLayout root carries ivBack, ivBannner,
 * ivWaves and the toolbar RelativeLayout; unlike the other waves bindings here, it has no tvHeader
 * field. inflate creates the tree and passes it to bind. bind resolves the four children by id and
 * builds the binding, or throws for the first child that is absent.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class LayoutCommonWavesUserAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final RelativeLayout toolbar;

  private LayoutCommonWavesUserAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBannner, @NonNull ImageView ivWaves,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBannner = ivBannner;
    this.ivWaves = ivWaves;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonWavesUserAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonWavesUserAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_waves_user_auth, parent, false);
    if (attachToParent) {
      // The inflater is told not to attach, so the view is added here exactly once; parent must be
      // non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonWavesUserAuthBinding bind(@NonNull View rootView) {
    int id;
    // ivBack is checked first, so a tree lacking both ivBack and ivWaves reports ivBack. The later
    // lookups are skipped once one fails.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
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

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type raises ClassCastException here.
      return new LayoutCommonWavesUserAuthBinding((ConstraintLayout) rootView, ivBack, ivBannner,
          ivWaves, toolbar);
    }
    // The message carries the entry name, for example com.calrito:id/ivBack, rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
