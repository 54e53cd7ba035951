/*
 * Binds the fragment_daily_session_feedback_thumbs_up layout, which pairs thumbs-up and
 * thumbs-down images with a skip button, a LinearLayout and a text view under a RelativeLayout
 * root. Both inflate overloads finish in bind. bind resolves the five children by id in a fixed
 * order and returns an instance only when all are present; otherwise it throws with the first
 * missing name.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentDailySessionFeedbackThumbsUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final ImageView ivThumbsDown;

  @NonNull
  public final ImageView ivThumbsup;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvInvite;

  private FragmentDailySessionFeedbackThumbsUpBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSkip, @NonNull ImageView ivThumbsDown, @NonNull ImageView ivThumbsup,
      @NonNull LinearLayout linear, @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.ivThumbsDown = ivThumbsDown;
    this.ivThumbsup = ivThumbsup;
    this.linear = linear;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailySessionFeedbackThumbsUpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailySessionFeedbackThumbsUpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind needs, rather than
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_daily_session_feedback_thumbs_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailySessionFeedbackThumbsUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnSkip, ivThumbsDown, ivThumbsup, linear, tvInvite. If ivThumbsDown is absent,
    // id stays R.id.ivThumbsDown and no later view is searched.
    missingId: {
      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ivThumbsDown;
      ImageView ivThumbsDown = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsDown == null) {
        break missingId;
      }

      id = R.id.ivThumbsup;
      ImageView ivThumbsup = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsup == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      return new FragmentDailySessionFeedbackThumbsUpBinding((RelativeLayout) rootView, btnSkip,
          ivThumbsDown, ivThumbsup, linear, tvInvite);
    }
    // This runs only on the failure path after a break; getResourceName maps the int id back to
    // its package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
