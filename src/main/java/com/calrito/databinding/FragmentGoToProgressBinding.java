/*
 * Binds the fragment_go_to_progress layout, whose root must be a RelativeLayout, to a
 * MaterialButton, three ImageViews and a TextView. inflate builds the tree and passes its root to
 * bind. bind looks up btOK, img, img2, ivHeartFulThanks and text in that order. It either returns
 * a binding whose five fields are all non-null or throws naming the first id it could not find.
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

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentGoToProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btOK;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView ivHeartFulThanks;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private FragmentGoToProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btOK, @NonNull ImageView img, @NonNull ImageView img2,
      @NonNull ImageView ivHeartFulThanks, @NonNull TextView text) {
    this.rootView = rootView;
    this.btOK = btOK;
    this.img = img;
    this.img2 = img2;
    this.ivHeartFulThanks = ivHeartFulThanks;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoToProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout params; the caller adds getRoot() to a
    // parent when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoToProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent is passed only so the root's layout params can be resolved
    // against it.
    View root = inflater.inflate(R.layout.fragment_go_to_progress, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoToProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The first missing id ends the lookups. If img2 and text are both absent, only img2 is
      // reported.
      id = R.id.btOK;
      MaterialButton btOK = ViewBindings.findChildViewById(rootView, id);
      if (btOK == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.ivHeartFulThanks;
      ImageView ivHeartFulThanks = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartFulThanks == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all lookups, so a root of another type throws
      // ClassCastException only here.
      return new FragmentGoToProgressBinding((RelativeLayout) rootView, btOK, img, img2,
          ivHeartFulThanks, text);
    }
    // The id holds the failed lookup's value, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
