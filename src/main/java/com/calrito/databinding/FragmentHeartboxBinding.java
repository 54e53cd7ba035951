/*
 * Inflates the fragment_heartbox layout, or wraps a view already inflated from it, and exposes its
 * eight required children as typed final fields alongside the root. Both inflate overloads lead to
 * bind. bind resolves the children by id in declaration order and either builds the binding in one
 * constructor call or throws for the first id it cannot find.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

public final class FragmentHeartboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivWaves;

  /**
   * Bound from id record_filename. The field names for record_filename, record_list_btn and
   * record_timer are those ids converted from snake_case to camelCase.
   */
  @NonNull
  public final ShapeableImageView recordFilename;

  @NonNull
  public final ImageView recordListBtn;

  @NonNull
  public final Chronometer recordTimer;

  @NonNull
  public final RelativeLayout topViewHeart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that all eight children exist, so every field is
   * non-null from construction on.
   */
  private FragmentHeartboxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHome,
      @NonNull ImageView ivRecord, @NonNull ImageView ivWaves,
      @NonNull ShapeableImageView recordFilename, @NonNull ImageView recordListBtn,
      @NonNull Chronometer recordTimer, @NonNull RelativeLayout topViewHeart,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivRecord = ivRecord;
    this.ivWaves = ivWaves;
    this.recordFilename = recordFilename;
    this.recordListBtn = recordListBtn;
    this.recordTimer = recordTimer;
    this.topViewHeart = topViewHeart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. The parent only supplies layout params, and addView attaches
    // the root when requested, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_heartbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartboxBinding bind(@NonNull View rootView) {
    // Updated before every lookup. When a break happens, it still holds the id that failed.
    int id;
    // Exiting this block early is the only path to the exception; the return inside it is reached
    // only when nothing is missing.
    missingId: {
      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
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

      id = R.id.record_list_btn;
      ImageView recordListBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordListBtn == null) {
        break missingId;
      }

      id = R.id.record_timer;
      // The found view is cast to Chronometer, so the layout element with this id must be that
      // class or a subclass.
      Chronometer recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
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

      // Casting rootView assumes a ConstraintLayout root; another root type throws
      // ClassCastException even though all children were found.
      return new FragmentHeartboxBinding((ConstraintLayout) rootView, ivHome, ivRecord, ivWaves,
          recordFilename, recordListBtn, recordTimer, topViewHeart, tvTitle);
    }
    // Converts the remembered id to its resource name, for example one ending in id/record_timer,
    // so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
