/*
 * Wraps the fragment_heartbox_short_paragraph layout in an object that holds typed, final
 * references to its root ConstraintLayout and eight child views, so callers avoid repeated id
 * lookups. Both inflate overloads end in bind, which can also be called alone on a view inflated
 * elsewhere. bind looks the children up in a fixed order and builds the instance only when all
 * eight are found. Otherwise it throws, naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;
import com.calrito.customview.ActionEditText;

public final class FragmentHeartboxShortParagraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btShortPara;

  @NonNull
  public final ActionEditText etShortPara;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final ShapeableImageView recordFilename;

  @NonNull
  public final RelativeLayout topViewHeart;

  @NonNull
  public final TextView tvTitle;

  private FragmentHeartboxShortParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btShortPara, @NonNull ActionEditText etShortPara,
      @NonNull ImageView ivBannner, @NonNull ImageView ivHome, @NonNull ImageView ivWaves,
      @NonNull ShapeableImageView recordFilename, @NonNull RelativeLayout topViewHeart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btShortPara = btShortPara;
    this.etShortPara = etShortPara;
    this.ivBannner = ivBannner;
    this.ivHome = ivHome;
    this.ivWaves = ivWaves;
    this.recordFilename = recordFilename;
    this.topViewHeart = topViewHeart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartboxShortParagraphBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view gets no parent layout params and stays detached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartboxShortParagraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while attaching is done by hand
    // next, so root is always the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.fragment_heartbox_short_paragraph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartboxShortParagraphBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btShortPara;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has this id.
      MaterialButton btShortPara = ViewBindings.findChildViewById(rootView, id);
      if (btShortPara == null) {
        break missingId;
      }

      id = R.id.etShortPara;
      ActionEditText etShortPara = ViewBindings.findChildViewById(rootView, id);
      if (etShortPara == null) {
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

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.record_filename;
      ShapeableImageView recordFilename = ViewBindings.findChildViewById(rootView, id);
      if (recordFilename == null) {
        break missingId;
      }

      id = R.id.topViewHeart;
      RelativeLayout topViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (topViewHeart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new FragmentHeartboxShortParagraphBinding((ConstraintLayout) rootView, btShortPara,
          etShortPara, ivBannner, ivHome, ivWaves, recordFilename, topViewHeart, tvTitle);
    }
    // Example: if btShortPara is found but etShortPara is not, id still holds the etShortPara
    // constant, so the message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
