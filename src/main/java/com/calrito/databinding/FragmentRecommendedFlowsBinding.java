/*
 * Binds fragment_recommended_flows: a ConstraintLayout root with a MaterialButton, an ImageView
 * and a TextView that must all exist. inflate builds the tree and passes the root to bind. bind
 * checks the three IDs in order and constructs the binding only when none is missing.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentRecommendedFlowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the view with ID btOK must be that class or a subclass for the
   * lookup's typed assignment to succeed.
   */
  @NonNull
  public final MaterialButton btOK;

  @NonNull
  public final ImageView ivHeartFulThanks;

  @NonNull
  public final TextView text;

  private FragmentRecommendedFlowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btOK, @NonNull ImageView ivHeartFulThanks, @NonNull TextView text) {
    this.rootView = rootView;
    this.btOK = btOK;
    this.ivHeartFulThanks = ivHeartFulThanks;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendedFlowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendedFlowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommended_flows, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added by this explicit
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendedFlowsBinding bind(@NonNull View rootView) {
    int id;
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

      // Looked up last, so a layout missing both text and btOK reports btOK, the first ID tried.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FragmentRecommendedFlowsBinding((ConstraintLayout) rootView, btOK,
          ivHeartFulThanks, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning a partial binding, so every returned binding
    // has all three fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
