/*
 * Binds the two buttons of a small dialog layout to typed fields under a LinearLayout root.
 * inflate builds the view tree and delegates to bind. bind builds the instance only when both
 * buttons are found and otherwise throws with the name of the first missing id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Typed view references for R.layout.dialog_alert, the log-out confirmation.
 */
public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton logoutDiag;

  @NonNull
  public final MaterialButton stayDiag;

  /**
   * Private: bind is the only caller, and it passes both buttons only after finding them.
   */
  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton logoutDiag,
      @NonNull MaterialButton stayDiag) {
    this.rootView = rootView;
    this.logoutDiag = logoutDiag;
    this.stayDiag = stayDiag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the dialog layout's root rather than the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // If logoutDiag is missing, stayDiag is never looked up and the message names logoutDiag.
      // stayDiag is checked only after the first button is found.
      id = R.id.logoutDiag;
      MaterialButton logoutDiag = ViewBindings.findChildViewById(rootView, id);
      if (logoutDiag == null) {
        break missingId;
      }

      id = R.id.stayDiag;
      MaterialButton stayDiag = ViewBindings.findChildViewById(rootView, id);
      if (stayDiag == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a non-LinearLayout root throws ClassCastException
      // here.
      return new DialogAlertBinding((LinearLayout) rootView, logoutDiag, stayDiag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
