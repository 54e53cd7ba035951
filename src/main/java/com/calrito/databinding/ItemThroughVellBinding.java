/*
 * Binds the item_through_vell layout: a RelativeLayout root, kept also as answerOptions, plus an
 * answer TextView and an image ImageView found by id. bind looks up answer first, then casts the
 * root, then looks up image; the first missing id stops the block and is reported by name in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemThroughVellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final RelativeLayout answerOptions;

  @NonNull
  public final ImageView image;

  private ItemThroughVellBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
      @NonNull RelativeLayout answerOptions, @NonNull ImageView image) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerOptions = answerOptions;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThroughVellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThroughVellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_through_vell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThroughVellBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing answer is reported before a wrong root
      // type would raise ClassCastException.
      RelativeLayout answerOptions = (RelativeLayout) rootView;

      id = R.id.image;
      // When both answer and image are absent, only answer is named, since its check runs first.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemThroughVellBinding((RelativeLayout) rootView, answer, answerOptions, image);
    }
    // id holds R.id.answer or R.id.image here, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
