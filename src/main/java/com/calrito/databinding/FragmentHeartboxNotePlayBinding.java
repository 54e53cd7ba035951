/*
 * Inflates the fragment_heartbox_note_play layout, or wraps a view already inflated from it, and
 * exposes fourteen typed fields beside the root. Thirteen are children found by id, among them a
 * SeekBar, an ImageButton, a MaterialButton and two TextViews with exo_ ids. playerSheet is the
 * root itself. Both inflate overloads lead to bind. bind resolves the children in a fixed order,
 * then either constructs the binding in one call or throws naming the first id it could not find.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

public final class FragmentHeartboxNotePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final MaterialButton ivPLayerBack;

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
   * The same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout playerSheet;

  @NonNull
  public final RelativeLayout topViewHeart;

  /**
   * Private and reached only from bind. There, rootView and playerSheet receive the same object,
   * and every other argument has already been checked for null.
   */
  private FragmentHeartboxNotePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition, @NonNull ImageView ivBannner,
      @NonNull ImageView ivHome, @NonNull MaterialButton ivPLayerBack,
      @NonNull ShapeableImageView ivRecordGif, @NonNull ImageView ivSettings,
      @NonNull ImageView ivWaves, @NonNull LinearLayout llLinear, @NonNull TextView playerFilename,
      @NonNull ImageButton playerPlayButton, @NonNull SeekBar playerSeekbar,
      @NonNull ConstraintLayout playerSheet, @NonNull RelativeLayout topViewHeart) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.ivBannner = ivBannner;
    this.ivHome = ivHome;
    this.ivPLayerBack = ivPLayerBack;
    this.ivRecordGif = ivRecordGif;
    this.ivSettings = ivSettings;
    this.ivWaves = ivWaves;
    this.llLinear = llLinear;
    this.playerFilename = playerFilename;
    this.playerPlayButton = playerPlayButton;
    this.playerSeekbar = playerSeekbar;
    this.playerSheet = playerSheet;
    this.topViewHeart = topViewHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartboxNotePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartboxNotePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. The parent only supplies layout params, the root is
    // added explicitly when requested, and bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_heartbox_note_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartboxNotePlayBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break occurs it holds the id of the view that failed.
    int id;
    // Any break skips the constructor and reaches the exception after the block. The return inside
    // runs only when all thirteen lookups found their views.
    missingId: {
      id = R.id.exo_duration;
      // findChildViewById looks below rootView, and the result is cast to TextView, so a view with
      // id exo_duration of another class throws ClassCastException instead of breaking out.
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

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

      id = R.id.ivPLayerBack;
      // The view with id ivPLayerBack must be a MaterialButton, since the lookup result is cast to
      // that type.
      MaterialButton ivPLayerBack = ViewBindings.findChildViewById(rootView, id);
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

      // findChildViewById searches only beneath the root, so the root view itself is taken by a
      // direct cast. No id is set and no null check is needed, because rootView is already
      // non-null.
      ConstraintLayout playerSheet = (ConstraintLayout) rootView;

      // Until this assignment, id still holds player_seekbar. Resetting it makes a missing
      // topViewHeart reported under its own name rather than the seekbar's.
      id = R.id.topViewHeart;
      RelativeLayout topViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (topViewHeart == null) {
        break missingId;
      }

      // The same root cast as for playerSheet. A root that is not a ConstraintLayout would already
      // have thrown ClassCastException at the earlier cast.
      return new FragmentHeartboxNotePlayBinding((ConstraintLayout) rootView, exoDuration,
          exoPosition, ivBannner, ivHome, ivPLayerBack, ivRecordGif, ivSettings, ivWaves, llLinear,
          playerFilename, playerPlayButton, playerSeekbar, playerSheet, topViewHeart);
    }
    // getResourceName turns the remembered id into its full resource name, such as one ending in
    // id/player_seekbar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
