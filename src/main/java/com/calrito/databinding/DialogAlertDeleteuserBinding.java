/*
 * Holds typed references to the two buttons of the delete-account dialog layout. Both inflate
 * overloads end in bind, which looks up each button by ID. It builds the binding only when both
 * lookups succeed and otherwise throws.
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
 * Typed view references for R.layout.dialog_alert_deleteuser, the delete-account confirmation.
 */
public final class DialogAlertDeleteuserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btDelete;

  @NonNull
  public final MaterialButton btNo;

  private DialogAlertDeleteuserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btDelete, @NonNull MaterialButton btNo) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btNo = btNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertDeleteuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertDeleteuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent. Passing parent still lets the root get layout params for that parent's
    // type. When attachToParent is true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.dialog_alert_deleteuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertDeleteuserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.btDelete;
      MaterialButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btNo;
      MaterialButton btNo = ViewBindings.findChildViewById(rootView, id);
      if (btNo == null) {
        break missingId;
      }

      return new DialogAlertDeleteuserBinding((LinearLayout) rootView, btDelete, btNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
