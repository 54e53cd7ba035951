/*
 * Wraps the item_journey_views layout and gives typed access to a journey's image, its
 * LinearLayout container and its name text. Both inflate overloads reach bind, which resolves the
 * three children in order and throws for the first one missing. It uses the same three ids as
 * ItemJourneyViewsSelectedBinding, so both layouts must define all of them.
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

public final class ItemJourneyViewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivJourneyImage;

  @NonNull
  public final LinearLayout llJourney;

  @NonNull
  public final TextView tvJourneyName;

  private ItemJourneyViewsBinding(@NonNull RelativeLayout rootView,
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
  public static ItemJourneyViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached. Use the
    // three-argument overload when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJourneyViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the flag decides attachment, and a true flag with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_journey_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyViewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error: with ivJourneyImage and tvJourneyName both absent, only
      // ivJourneyImage is reported.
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

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException only when every child exists.
      return new ItemJourneyViewsBinding((RelativeLayout) rootView, ivJourneyImage, llJourney,
          tvJourneyName);
    }
    // id holds the constant set before the failed lookup, so with tvJourneyName missing the
    // message ends in com.calrito:id/tvJourneyName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
