/*
 * Inflates or binds R.layout.activity_full_screen_video, giving typed access to an ExoPlayer
 * StyledPlayerView, a ProgressBar, a RelativeLayout and an ImageView under a LinearLayout root.
 * Both inflate overloads pass the new root to bind. bind resolves the four ids in order and builds
 * the binding only when every one is found. A missing view ends in a NullPointerException that
 * names it.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.calrito.R;

/**
 * Typed view references for R.layout.activity_full_screen_video. relativeLayout holds the player
 * and is swapped with progressBar while the video loads.
 */
public final class ActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the ExoPlayer UI class, so the view with R.id.player must be a StyledPlayerView or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed ImageView, bound from R.id.tvClose.
   */
  @NonNull
  public final ImageView tvClose;

  private ActivityFullScreenVideoBinding(@NonNull LinearLayout rootView,
      @NonNull StyledPlayerView player, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView tvClose) {
    this.rootView = rootView;
    this.player = player;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root only because attachToRoot is false; attachToParent adds it
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // player is looked up first, so a root missing several of these views reports player.
      id = R.id.player;
      StyledPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root must be a LinearLayout or the
      // cast throws.
      return new ActivityFullScreenVideoBinding((LinearLayout) rootView, player, progressBar,
          relativeLayout, tvClose);
    }
    // The message carries the resource name of the id held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
