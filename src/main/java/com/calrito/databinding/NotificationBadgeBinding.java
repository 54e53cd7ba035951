/*
 * Binds notification_badge, a FrameLayout that holds an ImageView and a TextView. bind first casts
 * the root to FrameLayout and stores it twice, as rootView and as flContainer. It then finds
 * iv_badge_bg and tv_badge_text by id and builds the binding, or throws an exception naming the
 * first id that is absent.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class NotificationBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills both from the one cast, so changes made through either
   * field affect the same view.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBadgeBg;

  @NonNull
  public final TextView tvBadgeText;

  private NotificationBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivBadgeBg,
      @NonNull TextView tvBadgeText) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBadgeBg = ivBadgeBg;
    this.tvBadgeText = tvBadgeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when both children exist.
    FrameLayout flContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      // The resource ids use underscores while the field names do not, so the message below shows
      // the underscored name, for example com.calrito:id/iv_badge_bg.
      id = R.id.iv_badge_bg;
      ImageView ivBadgeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeBg == null) {
        break missingId;
      }

      id = R.id.tv_badge_text;
      TextView tvBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeText == null) {
        break missingId;
      }

      return new NotificationBadgeBinding((FrameLayout) rootView, flContainer, ivBadgeBg,
          tvBadgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
