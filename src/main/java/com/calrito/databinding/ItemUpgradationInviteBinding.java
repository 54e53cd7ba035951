/*
 * Binds the item_upgradation_invite layout: a ConstraintLayout root with an ImageView tvUnicode
 * and a TextView tvUpgradeText found by id. inflate creates the tree and passes it to bind, which
 * finds tvUnicode then tvUpgradeText and throws naming the first one missing; the root is cast
 * only when building the result.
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

import com.calrito.R;

public final class ItemUpgradationInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view under R.id.tvUnicode must be an ImageView in the layout.
   */
  @NonNull
  public final ImageView tvUnicode;

  @NonNull
  public final TextView tvUpgradeText;

  private ItemUpgradationInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tvUnicode, @NonNull TextView tvUpgradeText) {
    this.rootView = rootView;
    this.tvUnicode = tvUnicode;
    this.tvUpgradeText = tvUpgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpgradationInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradationInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upgradation_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradationInviteBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      id = R.id.tvUnicode;
      // The found view is cast by assignment, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      ImageView tvUnicode = ViewBindings.findChildViewById(rootView, id);
      if (tvUnicode == null) {
        break missingId;
      }

      id = R.id.tvUpgradeText;
      TextView tvUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeText == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemUpgradationInviteBinding((ConstraintLayout) rootView, tvUnicode, tvUpgradeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
