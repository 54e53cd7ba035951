/*
 * Binds the item_ego_thickle layout, whose root is a RelativeLayout. The inflate overloads create
 * the tree and hand it to bind. bind resolves the lock icon, the date and title texts, the list
 * image, the lock container and tvAvailable in a fixed order. Layout ids written with underscores,
 * such as list_date, are exposed as camel-case fields, such as listDate. The root is held twice,
 * as rootView and as cvCardView; cvCardView here is a RelativeLayout, not a CardView.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemEgoThickleBinding implements ViewBinding {
  /**
   * Same object as cvCardView; bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cvCardView;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final TextView listDate;

  @NonNull
  public final ImageView listImageView;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final RelativeLayout rlLockView;

  @NonNull
  public final TextView tvAvailable;

  /**
   * Only bind calls this, once all six lookups have returned views.
   */
  private ItemEgoThickleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cvCardView, @NonNull ImageView icLock, @NonNull TextView listDate,
      @NonNull ImageView listImageView, @NonNull TextView listTitle,
      @NonNull RelativeLayout rlLockView, @NonNull TextView tvAvailable) {
    this.rootView = rootView;
    this.cvCardView = cvCardView;
    this.icLock = icLock;
    this.listDate = listDate;
    this.listImageView = listImageView;
    this.listTitle = listTitle;
    this.rlLockView = rlLockView;
    this.tvAvailable = tvAvailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEgoThickleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the inflater's layout parameters. attachToParent true needs a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemEgoThickleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ego_thickle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before any lookup, so a root that is not a RelativeLayout fails with
   * ClassCastException immediately.
   */
  @NonNull
  public static ItemEgoThickleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      RelativeLayout cvCardView = (RelativeLayout) rootView;

      // The search runs in field order and stops at the first id not found. If list_date is
      // missing, id holds R.id.list_date, and list_image_view and the later ids are not checked.
      id = R.id.icLock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      // The field name and the resource id differ in form here: the lookup uses R.id.list_date,
      // and the error message reports that snake-case name.
      id = R.id.list_date;
      TextView listDate = ViewBindings.findChildViewById(rootView, id);
      if (listDate == null) {
        break missingId;
      }

      id = R.id.list_image_view;
      ImageView listImageView = ViewBindings.findChildViewById(rootView, id);
      if (listImageView == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.rlLockView;
      RelativeLayout rlLockView = ViewBindings.findChildViewById(rootView, id);
      if (rlLockView == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      // The root is passed twice: cast again as rootView, and already cast as cvCardView.
      return new ItemEgoThickleBinding((RelativeLayout) rootView, cvCardView, icLock, listDate,
          listImageView, listTitle, rlLockView, tvAvailable);
    }
    // getResourceName gives the package:id/entry form of whichever id ended the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
