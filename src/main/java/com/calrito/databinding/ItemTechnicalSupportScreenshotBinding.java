/*
 * Binds the item_technical_support_screenshot layout: a CardView root, kept also as answerOptions,
 * and two ImageViews, image and ivDelete, looked up by id. bind checks image before ivDelete and
 * constructs the binding only when both exist; otherwise it throws naming the first id not found,
 * so when both are missing the message names image.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemTechnicalSupportScreenshotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView answerOptions;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivDelete;

  private ItemTechnicalSupportScreenshotBinding(@NonNull CardView rootView,
      @NonNull CardView answerOptions, @NonNull ImageView image, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.answerOptions = answerOptions;
    this.image = image;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTechnicalSupportScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so no LayoutParams are generated for the root from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTechnicalSupportScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_technical_support_screenshot, parent, false);
    if (attachToParent) {
      // Runs after inflating with attach false, so a non-null parent is required whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTechnicalSupportScreenshotBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      // answerOptions is the cast root, identical to what getRoot returns.
      CardView answerOptions = (CardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      return new ItemTechnicalSupportScreenshotBinding((CardView) rootView, answerOptions, image,
          ivDelete);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
