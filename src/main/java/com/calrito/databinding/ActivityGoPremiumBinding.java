/*
 * Binds R.layout.activity_go_premium to three MaterialButtons, three ImageViews and a TextView
 * under a LinearLayout root. The one-argument inflate calls the three-argument one with no parent.
 * That overload inflates unattached, optionally adds the root to parent and then calls bind. bind
 * checks the seven ids in field order. It either returns a fully populated binding or throws with
 * the first missing id's resource name.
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

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Typed view references for R.layout.activity_go_premium: the one-time purchase offer and its
 * three choices.
 */
public final class ActivityGoPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MaterialButton fields require the XML views to be MaterialButton or a subclass; a plain Button
   * with this id throws ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton btnFinishMyJourney;

  @NonNull
  public final MaterialButton btnNeedScholarship;

  @NonNull
  public final MaterialButton btnNotSure;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final TextView tvDescription;

  /**
   * Private; the three button parameters share a type, so only their position ties each to its id.
   */
  private ActivityGoPremiumBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnFinishMyJourney, @NonNull MaterialButton btnNeedScholarship,
      @NonNull MaterialButton btnNotSure, @NonNull ImageView home, @NonNull ImageView ivGif,
      @NonNull ImageView ivWaves, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnFinishMyJourney = btnFinishMyJourney;
    this.btnNeedScholarship = btnNeedScholarship;
    this.btnNotSure = btnNotSure;
    this.home = home;
    this.ivGif = ivGif;
    this.ivWaves = ivWaves;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root's layout_ attributes are dropped and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; attachToParent adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_go_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoPremiumBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // If btnNotSure and tvDescription were both missing, the block breaks at btnNotSure, so only
      // btnNotSure is named and tvDescription is never searched.
      id = R.id.btnFinishMyJourney;
      MaterialButton btnFinishMyJourney = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishMyJourney == null) {
        break missingId;
      }

      id = R.id.btnNeedScholarship;
      MaterialButton btnNeedScholarship = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedScholarship == null) {
        break missingId;
      }

      id = R.id.btnNotSure;
      MaterialButton btnNotSure = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSure == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Argument order must match the constructor's; swapping two same-typed arguments such as the
      // buttons or the image views would compile and bind fields to the wrong views.
      return new ActivityGoPremiumBinding((LinearLayout) rootView, btnFinishMyJourney,
          btnNeedScholarship, btnNotSure, home, ivGif, ivWaves, tvDescription);
    }
    // Only reached by a break; id still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
