/*
 * Wraps a layout whose root is a ConstraintLayout and exposes five of its child views as typed
 * fields: a MaterialButton, an ImageView, a LinearLayout and two TextViews. Both inflate overloads
 * end in bind. bind resolves every child by id before the private constructor runs, so an instance
 * exists only when all five were found, and none of its fields is null.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentRecommendedFlowsWithCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btOK;

  @NonNull
  public final ImageView ivHeartFulThanks;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  private FragmentRecommendedFlowsWithCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btOK, @NonNull ImageView ivHeartFulThanks,
      @NonNull LinearLayout linearLayout3, @NonNull TextView text, @NonNull TextView text2) {
    this.rootView = rootView;
    this.btOK = btOK;
    this.ivHeartFulThanks = ivHeartFulThanks;
    this.linearLayout3 = linearLayout3;
    this.text = text;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendedFlowsWithCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendedFlowsWithCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned root is the layout's own root
    // view, which bind expects. A non-null parent still supplies its layout parameters. Attaching
    // is done by hand afterwards and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_recommended_flows_with_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendedFlowsWithCircleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A failed check breaks out of this block straight to the throw, with id still set to the
    // resource that was not found. The return inside is reached only after all five checks pass.
    missingId: {
      id = R.id.btOK;
      MaterialButton btOK = ViewBindings.findChildViewById(rootView, id);
      if (btOK == null) {
        break missingId;
      }

      id = R.id.ivHeartFulThanks;
      ImageView ivHeartFulThanks = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartFulThanks == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentRecommendedFlowsWithCircleBinding((ConstraintLayout) rootView, btOK,
          ivHeartFulThanks, linearLayout3, text, text2);
    }
    // Example: if only text2 is absent, four lookups succeed and id is left as R.id.text2. The
    // message then ends with that id's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
