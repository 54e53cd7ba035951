/*
 * Wraps the item_heartbox_short_para layout and gives typed access to its answer text, date and
 * image-labelled text. Both inflate overloads reach bind, which resolves three children in order
 * and throws for the first one missing. The RelativeLayout root is also held as answerOptions, so
 * that field and getRoot() return one object.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemHeartboxShortParaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final RelativeLayout answerOptions;

  @NonNull
  public final TextView image;

  @NonNull
  public final TextView listDate;

  private ItemHeartboxShortParaBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
      @NonNull RelativeLayout answerOptions, @NonNull TextView image,
      @NonNull TextView listDate) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerOptions = answerOptions;
    this.image = image;
    this.listDate = listDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartboxShortParaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartboxShortParaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the flag, and a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_heartbox_short_para, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartboxShortParaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // The alias is taken after answer has been found, so a missing answer is reported before a
      // ClassCastException from a root that is not a RelativeLayout. The alias itself is never
      // looked up and cannot be missing.
      RelativeLayout answerOptions = (RelativeLayout) rootView;

      id = R.id.image;
      // image is required as a TextView, matching the field type; a non-text view with this id
      // throws ClassCastException.
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list_date;
      TextView listDate = ViewBindings.findChildViewById(rootView, id);
      if (listDate == null) {
        break missingId;
      }

      // Reached only when answer, image and listDate all resolved. The second argument repeats the
      // root, so the holder shares a single RelativeLayout between rootView and answerOptions.
      return new ItemHeartboxShortParaBinding((RelativeLayout) rootView, answer, answerOptions,
          image, listDate);
    }
    // id holds the last constant assigned, so with list_date missing the message ends in
    // com.calrito:id/list_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
