/*
 * Gives typed access to the views of the fragment_ventbox_box_player layout, a ConstraintLayout
 * root holding a seek bar, a play button, position and duration texts, and several images. inflate
 * always hands its new tree to bind, which searches thirteen ids one after another and stops at
 * the first one missing with a NullPointerException naming it. playerSheet is not searched for. It
 * is the root view itself, so getRoot and playerSheet return the same object, and the constructor
 * receives that object twice.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

public final class FragmentVentboxBoxPlayerBinding implements ViewBinding {
  /**
   * Shares its object with playerSheet; both are filled from the same root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from exo_duration; exoPosition below comes from exo_position. Both are plain TextViews
   * located by id inside this tree.
   */
  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannner;

  /**
   * Typed as Button, not ImageView, so the view with id ivPLayerBack in the layout must be a
   * Button or a subclass for the binding to hold it.
   */
  @NonNull
  public final Button ivPLayerBack;

  @NonNull
  public final ShapeableImageView ivRecordGif;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout llLinear;

  @NonNull
  public final TextView playerFilename;

  @NonNull
  public final ImageButton playerPlayButton;

  @NonNull
  public final SeekBar playerSeekbar;

  /**
   * Not the result of a lookup. bind assigns the root view here, so any change made through
   * playerSheet applies to the view returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout playerSheet;

  @NonNull
  public final RelativeLayout topViewVent;

  /**
   * Private, reached only from bind. rootView and playerSheet arrive as the same ConstraintLayout.
   */
  private FragmentVentboxBoxPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition, @NonNull ImageView ivBack,
      @NonNull ImageView ivBannner, @NonNull Button ivPLayerBack,
      @NonNull ShapeableImageView ivRecordGif, @NonNull ImageView ivSettings,
      @NonNull ImageView ivWaves, @NonNull LinearLayout llLinear,
      @NonNull TextView playerFilename, @NonNull ImageButton playerPlayButton,
      @NonNull SeekBar playerSeekbar, @NonNull ConstraintLayout playerSheet,
      @NonNull RelativeLayout topViewVent) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.ivBack = ivBack;
    this.ivBannner = ivBannner;
    this.ivPLayerBack = ivPLayerBack;
    this.ivRecordGif = ivRecordGif;
    this.ivSettings = ivSettings;
    this.ivWaves = ivWaves;
    this.llLinear = llLinear;
    this.playerFilename = playerFilename;
    this.playerPlayButton = playerPlayButton;
    this.playerSeekbar = playerSeekbar;
    this.playerSheet = playerSheet;
    this.topViewVent = topViewVent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVentboxBoxPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVentboxBoxPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, when requested, is done by addView below, which needs a
    // non-null parent or throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ventbox_box_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVentboxBoxPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step sets id before its lookup, so on a break id names the first absent view. With
    // exo_duration present and exo_position absent, the message names exo_position and the other
    // eleven ids are skipped.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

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

      id = R.id.ivRecordGif;
      ShapeableImageView ivRecordGif = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordGif == null) {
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

      id = R.id.llLinear;
      LinearLayout llLinear = ViewBindings.findChildViewById(rootView, id);
      if (llLinear == null) {
        break missingId;
      }

      id = R.id.player_filename;
      TextView playerFilename = ViewBindings.findChildViewById(rootView, id);
      if (playerFilename == null) {
        break missingId;
      }

      id = R.id.player_play_button;
      ImageButton playerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayButton == null) {
        break missingId;
      }

      id = R.id.player_seekbar;
      SeekBar playerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekbar == null) {
        break missingId;
      }

      // The root fills the playerSheet slot directly instead of through findChildViewById. This
      // cast runs before the topViewVent check, so a root that is not a ConstraintLayout throws
      // ClassCastException before topViewVent is searched.
      ConstraintLayout playerSheet = (ConstraintLayout) rootView;

      id = R.id.topViewVent;
      RelativeLayout topViewVent = ViewBindings.findChildViewById(rootView, id);
      if (topViewVent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is passed twice, as rootView
      // and as playerSheet.
      return new FragmentVentboxBoxPlayerBinding((ConstraintLayout) rootView, exoDuration,
          exoPosition, ivBack, ivBannner, ivPLayerBack, ivRecordGif, ivSettings, ivWaves, llLinear,
          playerFilename, playerPlayButton, playerSeekbar, playerSheet, topViewVent);
    }
    // Resolves the id of the first missing view to its resource name for the exception text, e.g.
    // the entry name player_seekbar when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
