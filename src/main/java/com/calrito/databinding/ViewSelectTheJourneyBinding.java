/*
 * Binds the view_select_the_journey layout: a ConstraintLayout root with one required
 * RecyclerView. inflate builds the tree and calls bind, which returns a holder only if the
 * RecyclerView is found.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Gives typed access to the list view; getRoot returns the ConstraintLayout root.
 */
public final class ViewSelectTheJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvJourneys;

  private ViewSelectTheJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvJourneys) {
    this.rootView = rootView;
    this.rvJourneys = rvJourneys;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectTheJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectTheJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.view_select_the_journey, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectTheJourneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, a failure always reports rvJourneys.
    missingId: {
      id = R.id.rvJourneys;
      RecyclerView rvJourneys = ViewBindings.findChildViewById(rootView, id);
      if (rvJourneys == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewSelectTheJourneyBinding((ConstraintLayout) rootView, rvJourneys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
