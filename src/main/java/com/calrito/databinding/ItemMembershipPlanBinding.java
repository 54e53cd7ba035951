/*
 * Wraps a membership-plan card layout, rooted at a MaterialCardView, with typed references to its
 * buy button and the five text views tvTitle, tvDescription, tvPrice, tvFreeTrail and tvActive.
 * Either inflate overload hands the inflated card to bind. bind finds the six children by ID and
 * builds the binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing one.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.calrito.R;

/**
 * Typed view references for R.layout.item_membership_plan. The root is a MaterialCardView, which
 * MembershipListItem returns from onCreateView.
 */
public final class ItemMembershipPlanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btBuy;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFreeTrail;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemMembershipPlanBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btBuy, @NonNull TextView tvActive, @NonNull TextView tvDescription,
      @NonNull TextView tvFreeTrail, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btBuy = btBuy;
    this.tvActive = tvActive;
    this.tvDescription = tvDescription;
    this.tvFreeTrail = tvFreeTrail;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to MaterialCardView, the layout's root type, so card methods can be called on the
   * result without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the card itself is returned. With attachToParent true the card
    // is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_membership_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipPlanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // Lookups go btBuy, tvActive, tvDescription, tvFreeTrail, tvPrice, tvTitle. With tvActive
      // and tvTitle both missing, the message names tvActive.
      id = R.id.btBuy;
      MaterialButton btBuy = ViewBindings.findChildViewById(rootView, id);
      if (btBuy == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFreeTrail;
      TextView tvFreeTrail = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrail == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a MaterialCardView; any other type throws
      // ClassCastException.
      return new ItemMembershipPlanBinding((MaterialCardView) rootView, btBuy, tvActive,
          tvDescription, tvFreeTrail, tvPrice, tvTitle);
    }
    // The name comes from rootView's Resources in package:type/entry form, rather than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
