/*
 * Binds the dialog_flows_description layout: a FrameLayout root holding a continue button, a
 * ConstraintLayout, a ScrollView and a description TextView. Callers inflate through either
 * overload or bind an existing tree; bind checks the four children in order and constructs the
 * binding only when none is missing, otherwise it throws with the first missing ID's name.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class DialogFlowsDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  /**
   * Unlike the other dialogs in this package, where ll_dashtotal is a RelativeLayout, here the
   * same ID is bound as a ConstraintLayout, so the field's type follows this layout's own view.
   */
  @NonNull
  public final ConstraintLayout llDashtotal;

  /**
   * The ScrollView is bound separately from tvDescription, so callers can reach both the scrolling
   * container and the text it holds.
   */
  @NonNull
  public final ScrollView svScrollView;

  @NonNull
  public final TextView tvDescription;

  private DialogFlowsDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ConstraintLayout llDashtotal,
      @NonNull ScrollView svScrollView, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.llDashtotal = llDashtotal;
    this.svScrollView = svScrollView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of the parent; a true
    // attachToParent is handled by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_flows_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the failure path report exactly which lookup returned
      // null; the checks run in field order.
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ll_dashtotal;
      ConstraintLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

      id = R.id.svScrollView;
      ScrollView svScrollView = ViewBindings.findChildViewById(rootView, id);
      if (svScrollView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new DialogFlowsDescriptionBinding((FrameLayout) rootView, btnContinue, llDashtotal,
          svScrollView, tvDescription);
    }
    // getResourceName maps the ID to a package:type/entry name, so the message shows, for example,
    // id/svScrollView if the scroll view were removed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
