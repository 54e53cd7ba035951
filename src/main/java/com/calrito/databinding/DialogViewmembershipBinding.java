/*
 * Binds the dialog_viewmembership layout to typed references for eleven child views under a
 * FrameLayout root: four MaterialButtons, a close image, a LinearLayout and five text views. The
 * inflate overloads load the layout and hand its root to bind. bind checks each id in the order
 * listed, so the first absent view decides the error. The private constructor runs only when all
 * eleven are found. The instance holds no other state.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class DialogViewmembershipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btCancelSubscription;

  @NonNull
  public final MaterialButton btOK;

  @NonNull
  public final MaterialButton btnChangeMembership;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llPurchaseExpiry;

  @NonNull
  public final TextView tvDifferentPlatform;

  @NonNull
  public final TextView tvMembershipDesc;

  @NonNull
  public final TextView tvMembershipExpiryDate;

  @NonNull
  public final TextView tvMembershipName;

  @NonNull
  public final TextView tvMembershipPurchaseDate;

  /**
   * Typed as MaterialButton despite its tv prefix, so callers get the MaterialButton API on it.
   */
  @NonNull
  public final MaterialButton tvViewGroupPlanMembers;

  /**
   * Only bind calls this, with every argument already checked non-null, so each final field is set
   * exactly once.
   */
  private DialogViewmembershipBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btCancelSubscription, @NonNull MaterialButton btOK,
      @NonNull MaterialButton btnChangeMembership, @NonNull ImageView ivClose,
      @NonNull LinearLayout llPurchaseExpiry, @NonNull TextView tvDifferentPlatform,
      @NonNull TextView tvMembershipDesc, @NonNull TextView tvMembershipExpiryDate,
      @NonNull TextView tvMembershipName, @NonNull TextView tvMembershipPurchaseDate,
      @NonNull MaterialButton tvViewGroupPlanMembers) {
    this.rootView = rootView;
    this.btCancelSubscription = btCancelSubscription;
    this.btOK = btOK;
    this.btnChangeMembership = btnChangeMembership;
    this.ivClose = ivClose;
    this.llPurchaseExpiry = llPurchaseExpiry;
    this.tvDifferentPlatform = tvDifferentPlatform;
    this.tvMembershipDesc = tvMembershipDesc;
    this.tvMembershipExpiryDate = tvMembershipExpiryDate;
    this.tvMembershipName = tvMembershipName;
    this.tvMembershipPurchaseDate = tvMembershipPurchaseDate;
    this.tvViewGroupPlanMembers = tvViewGroupPlanMembers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewmembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewmembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the dialog's own root and not the parent;
    // the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_viewmembership, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogViewmembershipBinding bind = DialogViewmembershipBinding.bind(root);
    return bind;
  }

  @NonNull
  public static DialogViewmembershipBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still holds the id of the view that
    // was not found.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      View view;
      id = R.id.btCancelSubscription;
      // Searches only below rootView. A found view of the wrong class throws ClassCastException at
      // the cast instead of reaching the null check.
      view = ViewBindings.findChildViewById(rootView, id);
      MaterialButton btCancelSubscription = (MaterialButton) view;
      if (btCancelSubscription == null) {
        break missingId;
      }
      id = R.id.btOK;
      view = ViewBindings.findChildViewById(rootView, id);
      MaterialButton btOK = (MaterialButton) view;
      if (btOK == null) {
        break missingId;
      }
      id = R.id.btnChangeMembership;
      view = ViewBindings.findChildViewById(rootView, id);
      MaterialButton btnChangeMembership = (MaterialButton) view;
      if (btnChangeMembership == null) {
        break missingId;
      }
      id = R.id.ivClose;
      view = ViewBindings.findChildViewById(rootView, id);
      ImageView ivClose = (ImageView) view;
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.llPurchaseExpiry;
      view = ViewBindings.findChildViewById(rootView, id);
      LinearLayout llPurchaseExpiry = (LinearLayout) view;
      if (llPurchaseExpiry == null) {
        break missingId;
      }
      id = R.id.tvDifferentPlatform;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvDifferentPlatform = (TextView) view;
      if (tvDifferentPlatform == null) {
        break missingId;
      }
      id = R.id.tvMembershipDesc;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvMembershipDesc = (TextView) view;
      if (tvMembershipDesc == null) {
        break missingId;
      }
      id = R.id.tvMembershipExpiryDate;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvMembershipExpiryDate = (TextView) view;
      if (tvMembershipExpiryDate == null) {
        break missingId;
      }
      id = R.id.tvMembershipName;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvMembershipName = (TextView) view;
      if (tvMembershipName == null) {
        break missingId;
      }
      id = R.id.tvMembershipPurchaseDate;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvMembershipPurchaseDate = (TextView) view;
      if (tvMembershipPurchaseDate == null) {
        break missingId;
      }
      // Last lookup. When several views are absent, the order of these checks, not the layout's
      // order, decides which id is reported.
      id = R.id.tvViewGroupPlanMembers;
      view = ViewBindings.findChildViewById(rootView, id);
      MaterialButton tvViewGroupPlanMembers = (MaterialButton) view;
      if (tvViewGroupPlanMembers == null) {
        break missingId;
      }
      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new DialogViewmembershipBinding((FrameLayout) rootView, btCancelSubscription, btOK,
          btnChangeMembership, ivClose, llPurchaseExpiry, tvDifferentPlatform, tvMembershipDesc,
          tvMembershipExpiryDate, tvMembershipName, tvMembershipPurchaseDate, tvViewGroupPlanMembers);
    }
    // Example: if every view but tvMembershipName is present, id still holds
    // R.id.tvMembershipName, and getResourceName turns it into the full resource name used in the
    // message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
