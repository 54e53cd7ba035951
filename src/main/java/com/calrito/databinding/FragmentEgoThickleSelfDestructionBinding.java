/*
 * Binds the fragment_ego_thickle_self_destruction layout to thirteen typed fields. Twelve are
 * found by id beneath a ConstraintLayout root; the thirteenth, playerSheet, is the root itself.
 * Both inflate overloads create the tree and delegate to bind, which searches for the children in
 * declaration order. It builds the binding only when every lookup succeeds, and on the first
 * missing id it throws a NullPointerException carrying that id's resource name.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

public final class FragmentEgoThickleSelfDestructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannner;

  /**
   * Typed as Button; the lookup casts to Button, so the view with this id must be one.
   */
  @NonNull
  public final Button ivPLayerBack;

  @NonNull
  public final ShapeableImageView ivSelfDestructGif;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final ImageView playerList;

  @NonNull
  public final ImageView playerPlayButton;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout playerSheet;

  /**
   * Holds a LinearLayout, and the lookup casts to LinearLayout regardless of the field name.
   */
  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final RelativeLayout topViewVent;

  @NonNull
  public final TextView tvEgo;

  @NonNull
  public final TextView tvSelf;

  /**
   * Private; only bind constructs it, passing the root twice, as rootView and as playerSheet.
   */
  private FragmentEgoThickleSelfDestructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBannner, @NonNull Button ivPLayerBack,
      @NonNull ShapeableImageView ivSelfDestructGif, @NonNull ImageView ivSettings,
      @NonNull ImageView ivWaves, @NonNull ImageView playerList,
      @NonNull ImageView playerPlayButton, @NonNull ConstraintLayout playerSheet,
      @NonNull LinearLayout relativeLayout, @NonNull RelativeLayout topViewVent,
      @NonNull TextView tvEgo, @NonNull TextView tvSelf) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBannner = ivBannner;
    this.ivPLayerBack = ivPLayerBack;
    this.ivSelfDestructGif = ivSelfDestructGif;
    this.ivSettings = ivSettings;
    this.ivWaves = ivWaves;
    this.playerList = playerList;
    this.playerPlayButton = playerPlayButton;
    this.playerSheet = playerSheet;
    this.relativeLayout = relativeLayout;
    this.topViewVent = topViewVent;
    this.tvEgo = tvEgo;
    this.tvSelf = tvSelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEgoThickleSelfDestructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEgoThickleSelfDestructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_ego_thickle_self_destruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEgoThickleSelfDestructionBinding bind(@NonNull View rootView) {
    // Carries the id of the latest lookup into the error path.
    int id;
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

      id = R.id.ivPLayerBack;
      Button ivPLayerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPLayerBack == null) {
        break missingId;
      }

      id = R.id.ivSelfDestructGif;
      ShapeableImageView ivSelfDestructGif = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfDestructGif == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.player_list;
      ImageView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      id = R.id.player_play_button;
      ImageView playerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayButton == null) {
        break missingId;
      }

      // No search here: the root is reused and cannot be missing, so no break follows from this
      // step, though a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout playerSheet = (ConstraintLayout) rootView;

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.topViewVent;
      RelativeLayout topViewVent = ViewBindings.findChildViewById(rootView, id);
      if (topViewVent == null) {
        break missingId;
      }

      id = R.id.tvEgo;
      TextView tvEgo = ViewBindings.findChildViewById(rootView, id);
      if (tvEgo == null) {
        break missingId;
      }

      id = R.id.tvSelf;
      TextView tvSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf == null) {
        break missingId;
      }

      // rootView and playerSheet are the same reference here; both are cast to ConstraintLayout.
      return new FragmentEgoThickleSelfDestructionBinding((ConstraintLayout) rootView, ivBack,
          ivBannner, ivPLayerBack, ivSelfDestructGif, ivSettings, ivWaves, playerList,
          playerPlayButton, playerSheet, relativeLayout, topViewVent, tvEgo, tvSelf);
    }
    // Example: with ivBack through ivWaves found but player_list absent, the message names
    // player_list's resource, and the remaining five lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
