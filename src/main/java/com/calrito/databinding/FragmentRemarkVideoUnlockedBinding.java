/*
 * Binds nine child views of a ConstraintLayout-rooted layout to typed public fields: a CardView,
 * two ImageViews, two RelativeLayouts and four TextViews. Callers either inflate the layout
 * resource through inflate, which forwards to bind, or pass an existing view tree to bind
 * directly. bind checks every id before the private constructor runs, so an instance never holds a
 * null child, and a failure names the first id not found.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentRemarkVideoUnlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rvPlay;

  @NonNull
  public final TextView tapToUnlock;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvCurrentSessionProgress;

  @NonNull
  public final TextView tvDay;

  private FragmentRemarkVideoUnlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ImageView ivBack, @NonNull ImageView ivImage,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rvPlay,
      @NonNull TextView tapToUnlock, @NonNull TextView textView7,
      @NonNull TextView tvCurrentSessionProgress, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.rlContent = rlContent;
    this.rvPlay = rvPlay;
    this.tapToUnlock = tapToUnlock;
    this.textView7 = textView7;
    this.tvCurrentSessionProgress = tvCurrentSessionProgress;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemarkVideoUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemarkVideoUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout's own root rather than the
    // parent. When attachToParent is true, addView runs afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_remark_video_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemarkVideoUnlockedBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Every failed check breaks to the throw with id still holding the resource just looked up.
    // The return inside runs only when all nine lookups succeeded.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rvPlay;
      // The RelativeLayout type of this local is checked on assignment. A view of another class
      // under this id throws ClassCastException rather than reaching the missing-id throw.
      RelativeLayout rvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rvPlay == null) {
        break missingId;
      }

      id = R.id.tapToUnlock;
      TextView tapToUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tapToUnlock == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tvCurrentSessionProgress;
      TextView tvCurrentSessionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSessionProgress == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRemarkVideoUnlockedBinding((ConstraintLayout) rootView, cardView2, ivBack,
          ivImage, rlContent, rvPlay, tapToUnlock, textView7, tvCurrentSessionProgress, tvDay);
    }
    // Example: if tvDay is the only absent view, the first eight lookups pass and id ends as
    // R.id.tvDay. The message then reads the fixed prefix followed by the full name,
    // package:id/tvDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
