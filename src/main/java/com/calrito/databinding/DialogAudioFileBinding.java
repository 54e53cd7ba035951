/*
 * Binds the dialog_audio_file layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate overload builds the view tree and passes it to bind, or a
 * caller hands an existing tree straight to bind. bind resolves every required child by ID and
 * only then calls the private constructor, so any instance that exists holds all eleven public
 * views. The root FrameLayout is stored twice, as rootView and as bottomSheet.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class DialogAudioFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetDetails;

  @NonNull
  public final ImageView bottomSheetPlayPause;

  @NonNull
  public final SeekBar bottomSheetSeekBar;

  @NonNull
  public final TextView bottomSheetSongCurrentPosition;

  @NonNull
  public final TextView bottomSheetSongDuration;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSeek;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDownloading;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private DialogAudioFileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomSheet,
      @NonNull LinearLayout bottomSheetDetails, @NonNull ImageView bottomSheetPlayPause,
      @NonNull SeekBar bottomSheetSeekBar, @NonNull TextView bottomSheetSongCurrentPosition,
      @NonNull TextView bottomSheetSongDuration, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView ivClose, @NonNull LinearLayout llSeek, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvDownloading) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetDetails = bottomSheetDetails;
    this.bottomSheetPlayPause = bottomSheetPlayPause;
    this.bottomSheetSeekBar = bottomSheetSeekBar;
    this.bottomSheetSongCurrentPosition = bottomSheetSongCurrentPosition;
    this.bottomSheetSongDuration = bottomSheetSongDuration;
    this.constraintLayout = constraintLayout;
    this.ivClose = ivClose;
    this.llSeek = llSeek;
    this.pbProgress = pbProgress;
    this.tvDownloading = tvDownloading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a parent and the
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout root rather than
    // the parent; the parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_audio_file, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioFileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a FrameLayout; this root also serves as
      // bottomSheet.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      // Each step sets id before searching so the failure path reports this exact ID; the lookups
      // run in field order and the first null result skips all later ones.
      id = R.id.bottom_sheet_details;
      LinearLayout bottomSheetDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDetails == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_play_pause;
      ImageView bottomSheetPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPlayPause == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_seek_bar;
      SeekBar bottomSheetSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSeekBar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_song_current_position;
      TextView bottomSheetSongCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSongCurrentPosition == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_song_duration;
      TextView bottomSheetSongDuration = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetSongDuration == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSeek;
      LinearLayout llSeek = ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvDownloading;
      TextView tvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloading == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned a view.
      return new DialogAudioFileBinding((FrameLayout) rootView, bottomSheet, bottomSheetDetails,
          bottomSheetPlayPause, bottomSheetSeekBar, bottomSheetSongCurrentPosition,
          bottomSheetSongDuration, constraintLayout, ivClose, llSeek, pbProgress, tvDownloading);
    }
    // getResourceName turns the numeric ID into a readable name in the form package:type/entry,
    // for example ending in id/ivClose if that view is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means the layout and this binding have drifted apart, so it fails at bind
    // time instead of leaving a null field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
