/*
 * Wraps the item_journey_views_selected layout with the same three typed references as the
 * unselected journey item: image, container and name. Only the inflated layout resource differs,
 * so code that works on one holder's fields can work on the other's. Both inflate overloads reach
 * bind, which checks the children in order and throws for the first id missing.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

public final class ItemJourneyViewsSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivJourneyImage;

  @NonNull
  public final LinearLayout llJourney;

  @NonNull
  public final TextView tvJourneyName;

  private ItemJourneyViewsSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivJourneyImage, @NonNull LinearLayout llJourney,
      @NonNull TextView tvJourneyName) {
    this.rootView = rootView;
    this.ivJourneyImage = ivJourneyImage;
    this.llJourney = llJourney;
    this.tvJourneyName = tvJourneyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJourneyViewsSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment; the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJourneyViewsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment follows the flag, and a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_journey_views_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyViewsSelectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order is ivJourneyImage, llJourney, tvJourneyName, and it stops at the first
      // null, so later ids are not checked after a failure.
      id = R.id.ivJourneyImage;
      ShapeableImageView ivJourneyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivJourneyImage == null) {
        break missingId;
      }

      id = R.id.llJourney;
      LinearLayout llJourney = ViewBindings.findChildViewById(rootView, id);
      if (llJourney == null) {
        break missingId;
      }

      id = R.id.tvJourneyName;
      TextView tvJourneyName = ViewBindings.findChildViewById(rootView, id);
      if (tvJourneyName == null) {
        break missingId;
      }

      // Reached only when all three children resolved; the root cast runs here, so a root that is
      // not a RelativeLayout fails only after the lookups succeed.
      return new ItemJourneyViewsSelectedBinding((RelativeLayout) rootView, ivJourneyImage,
          llJourney, tvJourneyName);
    }
    // id names the failed lookup; getResourceName gives the full package:type/entry name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
