/*
 * Wraps the item_feeling_options layout and gives typed access to its answer text, image and root.
 * Both inflate overloads funnel into bind, which resolves the required children by id and either
 * returns a full holder or throws naming the first missing id. The root RelativeLayout is held
 * twice, by getRoot() and by answerOptions, and both refer to the same view object.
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

public final class ItemFeelingOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final RelativeLayout answerOptions;

  @NonNull
  public final ImageView image;

  private ItemFeelingOptionsBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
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
  public static ItemFeelingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeelingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is left to
    // the flag below, so the root is added exactly once, and a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_feeling_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeelingOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // No lookup is needed because answerOptions is the root itself. This cast runs only after
      // answer was found, so a missing answer is reported before any ClassCastException from a
      // root that is not a RelativeLayout.
      RelativeLayout answerOptions = (RelativeLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemFeelingOptionsBinding((RelativeLayout) rootView, answer, answerOptions, image);
    }
    // getResourceName gives the package:type/entry form, so a missing image yields "Missing
    // required view with ID: com.calrito:id/image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
