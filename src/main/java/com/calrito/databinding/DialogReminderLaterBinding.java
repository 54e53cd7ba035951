/*
 * Binds the dialog_reminder_later layout, whose root is a RelativeLayout, to eleven typed child
 * views: two buttons, three images, four text views and two containers. inflate builds the tree
 * and passes its root to bind. bind resolves each id in turn and returns an instance only when all
 * eleven are found; otherwise it throws NullPointerException naming the first id that could not be
 * resolved.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class DialogReminderLaterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivPointDown;

  @NonNull
  public final ImageView ivPointRight;

  @NonNull
  public final ImageView ivWatch;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout llDashtotal;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTapHere;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and is reached only from bind after all eleven lookups succeed, so
   * every field is non-null from construction on.
   */
  private DialogReminderLaterBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull ImageView ivPointDown, @NonNull ImageView ivPointRight,
      @NonNull ImageView ivWatch, @NonNull LinearLayout llButton,
      @NonNull RelativeLayout llDashtotal, @NonNull TextView tvDate, @NonNull TextView tvTapHere,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.ivPointDown = ivPointDown;
    this.ivPointRight = ivPointRight;
    this.ivWatch = ivWatch;
    this.llButton = llButton;
    this.llDashtotal = llDashtotal;
    this.tvDate = tvDate;
    this.tvTapHere = tvTapHere;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is RelativeLayout, not View, so callers can use RelativeLayout methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderLaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderLaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent instead of this layout's root. Passing
    // false and adding the view by hand keeps root as the view that bind searches.
    View root = inflater.inflate(R.layout.dialog_reminder_later, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderLaterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Eleven lookups run in constructor order. For example, if every view but tvTime is present,
    // ten lookups run, the tenth returns null, id stays R.id.tvTime, and tvTitle is never
    // searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivPointDown;
      ImageView ivPointDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPointDown == null) {
        break missingId;
      }

      id = R.id.ivPointRight;
      ImageView ivPointRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPointRight == null) {
        break missingId;
      }

      id = R.id.ivWatch;
      ImageView ivWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      // The id in the layout is ll_dashtotal, while the field is llDashtotal. A change to the
      // layout id needs the R.id reference here updated too.
      id = R.id.ll_dashtotal;
      RelativeLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTapHere;
      TextView tvTapHere = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHere == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogReminderLaterBinding((RelativeLayout) rootView, btnCancel, btnSave,
          ivPointDown, ivPointRight, ivWatch, llButton, llDashtotal, tvDate, tvTapHere, tvTime,
          tvTitle);
    }
    // The message ends with the full resource name of whichever id failed last, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
