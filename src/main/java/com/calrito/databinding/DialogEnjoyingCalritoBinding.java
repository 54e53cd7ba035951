/*
 * Turns an inflated or existing dialog_enjoying_calrito view tree into a binding with typed
 * references. Both inflate overloads end in bind, which finds each child by ID in a fixed order
 * and constructs the binding only when every lookup succeeds. A missing child ends binding with a
 * NullPointerException naming that ID, so a half-filled binding is never returned.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Holds the views of the dialog_enjoying_calrito layout. The root is a FrameLayout with two
 * MaterialButtons, a text view and a RelativeLayout.
 */
public final class DialogEnjoyingCalritoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llDashtotal;

  @NonNull
  public final MaterialButton mBtnNo;

  @NonNull
  public final MaterialButton mBtnYes;

  @NonNull
  public final TextView tvMain;

  /**
   * Private so that every instance comes out of bind with all four child views set.
   */
  private DialogEnjoyingCalritoBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llDashtotal, @NonNull MaterialButton mBtnNo,
      @NonNull MaterialButton mBtnYes, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.llDashtotal = llDashtotal;
    this.mBtnNo = mBtnNo;
    this.mBtnYes = mBtnYes;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnjoyingCalritoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnjoyingCalritoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that this call returns the layout root; attaching, if asked
    // for, is done by addView.
    View root = inflater.inflate(R.layout.dialog_enjoying_calrito, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, so a parent must be given
      // in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnjoyingCalritoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code, with id still
    // holding the failing ID.
    missingId: {
      id = R.id.ll_dashtotal;
      RelativeLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

      // The two buttons have separate IDs and are checked one after the other; if both are
      // missing, only mBtnNo is reported, because it comes first.
      id = R.id.mBtnNo;
      MaterialButton mBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (mBtnNo == null) {
        break missingId;
      }

      id = R.id.mBtnYes;
      MaterialButton mBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (mBtnYes == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which fails with ClassCastException if the layout root
      // has another type.
      return new DialogEnjoyingCalritoBinding((FrameLayout) rootView, llDashtotal, mBtnNo,
          mBtnYes, tvMain);
    }
    // The resource name, rather than the raw integer, goes into the message to identify which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
