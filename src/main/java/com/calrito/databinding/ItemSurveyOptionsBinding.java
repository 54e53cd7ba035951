/*
 * Binds the item_survey_options layout, a CardView root exposed also as answerOptions, with one
 * ImageView found by id inside it. inflate produces the view tree and bind casts the root and
 * looks up the image, throwing a NullPointerException naming the image id if it is missing.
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

public final class ItemSurveyOptionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView answerOptions;

  @NonNull
  public final ImageView image;

  private ItemSurveyOptionsBinding(@NonNull CardView rootView, @NonNull CardView answerOptions,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.answerOptions = answerOptions;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_survey_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyOptionsBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      // answerOptions and rootView end up as the same CardView; the cast throws ClassCastException
      // when the root is another type.
      CardView answerOptions = (CardView) rootView;

      id = R.id.image;
      // findChildViewById searches the root's children and their descendants, so the root's own id
      // is not matched here.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemSurveyOptionsBinding((CardView) rootView, answerOptions, image);
    }
    // Reached only when image was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
