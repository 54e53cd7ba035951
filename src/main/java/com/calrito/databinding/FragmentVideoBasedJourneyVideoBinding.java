/*
 * Gives typed access to the views of the fragment_video_based_journey_video layout: a
 * StyledPlayerView, a progress bar, an inner RelativeLayout and a close image, all under a
 * RelativeLayout root. bind searches four ids in order and takes rlRootVideoView from the root
 * itself, so rootView and rlRootVideoView are the same object. A missing id ends with a
 * NullPointerException naming it, and inflate always goes through bind.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.calrito.R;

public final class FragmentVideoBasedJourneyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Holds the root view, not a looked-up child, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rlRootVideoView;

  /**
   * An ImageView despite the tv prefix; the view with id tvClose must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView tvClose;

  private FragmentVideoBasedJourneyVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull StyledPlayerView player, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlRootVideoView,
      @NonNull ImageView tvClose) {
    this.rootView = rootView;
    this.player = player;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.rlRootVideoView = rlRootVideoView;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBasedJourneyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBasedJourneyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_based_journey_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBasedJourneyVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it on the first absent view. With player
    // present and progressBar absent, the message names progressBar and relativeLayout and tvClose
    // are never searched.
    missingId: {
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

      // The root fills this slot directly. The cast runs before the tvClose lookup, so a root that
      // is not a RelativeLayout throws ClassCastException first.
      RelativeLayout rlRootVideoView = (RelativeLayout) rootView;

      id = R.id.tvClose;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new FragmentVideoBasedJourneyVideoBinding((RelativeLayout) rootView, player,
          progressBar, relativeLayout, rlRootVideoView, tvClose);
    }
    // Turns the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
