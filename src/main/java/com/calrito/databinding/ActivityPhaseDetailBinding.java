/*
 * Binds R.layout.activity_phase_detail to two ImageViews and a TextView under a LinearLayout root.
 * Views in the layout without one of these ids get no field here. Both inflate overloads pass the
 * new root to bind. bind checks ivBack, ivWaves and tvTitlePhase in that order and throws naming
 * the first one missing.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_phase_detail. The nav host is a fragment tag, so it
 * has no field; its graph is set in code.
 */
public final class ActivityPhaseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivWaves;

  /**
   * A TextView bound from R.id.tvTitlePhase, the last id bind checks.
   */
  @NonNull
  public final TextView tvTitlePhase;

  private ActivityPhaseDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivWaves, @NonNull TextView tvTitlePhase) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWaves = ivWaves;
    this.tvTitlePhase = tvTitlePhase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attachToParent then adds it and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_phase_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhaseDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // ivBack is looked up first, so a root with no children is reported as missing ivBack.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.tvTitlePhase;
      TextView tvTitlePhase = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhase == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; ivBack and ivWaves share a type, so their order
      // must match the constructor's.
      return new ActivityPhaseDetailBinding((LinearLayout) rootView, ivBack, ivWaves, tvTitlePhase);
    }
    // Reached only by a break, with id holding the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
