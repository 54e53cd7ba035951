/*
 * Binds the dialog_membership_purchase_confirm layout to typed fields. The two inflate overloads
 * build the view tree and pass its root to bind. bind looks up six child views by id and either
 * returns an instance holding them or throws NullPointerException naming the first id it could not
 * find. Every field is final and set once in the constructor, so callers read the views through
 * the public fields and the FrameLayout through getRoot.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class DialogMembershipPurchaseConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btMemCancel;

  @NonNull
  public final Button buyMembership;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout llDashtotal;

  @NonNull
  public final TextView tvMemMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after all six lookups return non-null views.
   */
  private DialogMembershipPurchaseConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull Button btMemCancel, @NonNull Button buyMembership, @NonNull LinearLayout llButtons,
      @NonNull RelativeLayout llDashtotal, @NonNull TextView tvMemMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btMemCancel = btMemCancel;
    this.buyMembership = buyMembership;
    this.llButtons = llButtons;
    this.llDashtotal = llDashtotal;
    this.tvMemMessage = tvMemMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMembershipPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMembershipPurchaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the layout's own top view, and bind needs that top view. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_membership_purchase_confirm, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMembershipPurchaseConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in field order. When one returns null, id still holds that lookup's id, and no
    // later view is searched.
    missingId: {
      id = R.id.btMemCancel;
      Button btMemCancel = ViewBindings.findChildViewById(rootView, id);
      if (btMemCancel == null) {
        break missingId;
      }

      id = R.id.buy_membership;
      Button buyMembership = ViewBindings.findChildViewById(rootView, id);
      if (buyMembership == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_dashtotal;
      RelativeLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

      id = R.id.tvMemMessage;
      TextView tvMemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMemMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogMembershipPurchaseConfirmBinding((FrameLayout) rootView, btMemCancel,
          buyMembership, llButtons, llDashtotal, tvMemMessage, tvTitle);
    }
    // For example, if btMemCancel is found but buy_membership is not, id is R.id.buy_membership,
    // and its full resource name in package:type/entry form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
