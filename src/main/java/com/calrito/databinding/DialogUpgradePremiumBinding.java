/*
 * Binds the dialog_upgrade_premium layout to typed references for two buttons, a RelativeLayout
 * and a text view under a FrameLayout root. Inflation hands the new root to bind. bind resolves
 * the four children by id in order and throws a NullPointerException naming the first one that is
 * absent.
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

public final class DialogUpgradePremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnFreemium;

  @NonNull
  public final MaterialButton btnUpgrade;

  /**
   * Backed by the id ll_dashtotal; the field name is its camel-case form.
   */
  @NonNull
  public final RelativeLayout llDashtotal;

  @NonNull
  public final TextView tvMain;

  private DialogUpgradePremiumBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnFreemium,
      @NonNull MaterialButton btnUpgrade, @NonNull RelativeLayout llDashtotal, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.btnFreemium = btnFreemium;
    this.btnUpgrade = btnUpgrade;
    this.llDashtotal = llDashtotal;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens separately below,
    // so the view passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.dialog_upgrade_premium, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    DialogUpgradePremiumBinding bind = DialogUpgradePremiumBinding.bind(root);
    return bind;
  }

  @NonNull
  public static DialogUpgradePremiumBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      View view;
      id = R.id.btnFreemium;
      view = ViewBindings.findChildViewById(rootView, id);
      MaterialButton btnFreemium = (MaterialButton) view;
      if (btnFreemium == null) {
        break missingId;
      }
      id = R.id.btnUpgrade;
      view = ViewBindings.findChildViewById(rootView, id);
      MaterialButton btnUpgrade = (MaterialButton) view;
      if (btnUpgrade == null) {
        break missingId;
      }
      // This id is snake case, unlike the other three ids looked up here, so renaming the field
      // does not change the lookup.
      id = R.id.ll_dashtotal;
      view = ViewBindings.findChildViewById(rootView, id);
      RelativeLayout llDashtotal = (RelativeLayout) view;
      if (llDashtotal == null) {
        break missingId;
      }
      id = R.id.tvMain;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvMain = (TextView) view;
      if (tvMain == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogUpgradePremiumBinding((FrameLayout) rootView, btnFreemium, btnUpgrade,
          llDashtotal, tvMain);
    }
    // Reached only through a break. Example: if btnFreemium and btnUpgrade are present and
    // ll_dashtotal is absent, id holds R.id.ll_dashtotal and the message names it.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
