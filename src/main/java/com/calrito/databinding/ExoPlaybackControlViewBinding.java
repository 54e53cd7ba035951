/*
 * Binds the exo_playback_control_view layout to typed references under a RelativeLayout root. The
 * children are duration and position labels, play and pause image buttons, a fullscreen
 * FrameLayout with its icon, a plain progress placeholder view and a close image. Either inflate
 * overload feeds the new root to bind. bind resolves the eight children by id in order and throws
 * a NullPointerException naming the first one absent. getRoot returns the RelativeLayout type, so
 * callers need no cast.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ExoPlaybackControlViewBinding implements ViewBinding {
  /**
   * Narrowed to RelativeLayout so getRoot can return that type; bind performs the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exoDuration;

  /**
   * Held as a FrameLayout container, not a button class; the icon is a separate field,
   * exoFullscreenIcon, with its own lookup.
   */
  @NonNull
  public final FrameLayout exoFullscreenButton;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed only as View, so code that needs a concrete widget here must work through the View API.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageView tvClose;

  private ExoPlaybackControlViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView exoDuration,
      @NonNull FrameLayout exoFullscreenButton, @NonNull ImageView exoFullscreenIcon,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull View exoProgressPlaceholder, @NonNull ImageView tvClose) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFullscreenButton = exoFullscreenButton;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the control layout's own root, which bind
    // requires; a given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.exo_playback_control_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    ExoPlaybackControlViewBinding bind = ExoPlaybackControlViewBinding.bind(root);
    return bind;
  }

  @NonNull
  public static ExoPlaybackControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      View view;
      // These ids are snake case (exo_duration and so on), while the fields are camel case; the
      // lookup goes by id, not by field name.
      id = R.id.exo_duration;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView exoDuration = (TextView) view;
      if (exoDuration == null) {
        break missingId;
      }
      id = R.id.exo_fullscreen_button;
      view = ViewBindings.findChildViewById(rootView, id);
      FrameLayout exoFullscreenButton = (FrameLayout) view;
      if (exoFullscreenButton == null) {
        break missingId;
      }
      id = R.id.exo_fullscreen_icon;
      view = ViewBindings.findChildViewById(rootView, id);
      ImageView exoFullscreenIcon = (ImageView) view;
      if (exoFullscreenIcon == null) {
        break missingId;
      }
      id = R.id.exo_pause;
      view = ViewBindings.findChildViewById(rootView, id);
      ImageButton exoPause = (ImageButton) view;
      if (exoPause == null) {
        break missingId;
      }
      id = R.id.exo_play;
      view = ViewBindings.findChildViewById(rootView, id);
      ImageButton exoPlay = (ImageButton) view;
      if (exoPlay == null) {
        break missingId;
      }
      id = R.id.exo_position;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView exoPosition = (TextView) view;
      if (exoPosition == null) {
        break missingId;
      }
      id = R.id.exo_progress_placeholder;
      view = ViewBindings.findChildViewById(rootView, id);
      // Casting to View cannot fail for a non-null result, so only the null check can stop the
      // lookup here.
      View exoProgressPlaceholder = (View) view;
      if (exoProgressPlaceholder == null) {
        break missingId;
      }
      id = R.id.tvClose;
      view = ViewBindings.findChildViewById(rootView, id);
      ImageView tvClose = (ImageView) view;
      if (tvClose == null) {
        break missingId;
      }
      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ExoPlaybackControlViewBinding((RelativeLayout) rootView, exoDuration,
          exoFullscreenButton, exoFullscreenIcon, exoPause, exoPlay, exoPosition, exoProgressPlaceholder,
          tvClose);
    }
    // Example: if exo_play is missing, id holds R.id.exo_play, and the error names it even when a
    // later view such as tvClose is also missing.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
