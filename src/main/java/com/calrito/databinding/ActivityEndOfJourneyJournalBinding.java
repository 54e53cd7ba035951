/*
 * Binds R.layout.activity_end_of_journey_journal to six typed child views under a LinearLayout
 * root. Either inflate overload inflates the layout and hands its root to bind. bind resolves each
 * id in turn and throws with the first missing id's name instead of returning a partial binding.
 * ActivityIdecreeBinding holds the same ids and types for a different layout, but the two are
 * distinct types, so neither can stand in for the other.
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

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_end_of_journey_journal: the header and the
 * container of the end-of-journey journal fragment.
 */
public final class ActivityEndOfJourneyJournalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * From R.id.fragment_container, an id other layouts in this package also use; bind searches for
   * it only among this root's children.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView headingD;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView notification;

  private ActivityEndOfJourneyJournalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView headingD, @NonNull ImageView ivHome,
      @NonNull ImageView ivWaves, @NonNull ImageView menu, @NonNull ImageView notification) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headingD = headingD;
    this.ivHome = ivHome;
    this.ivWaves = ivWaves;
    this.menu = menu;
    this.notification = notification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityEndOfJourneyJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndOfJourneyJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the layout root even when parent is given;
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_end_of_journey_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndOfJourneyJournalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // fragment_container is checked first and notification last, so a root with no children at
      // all is reported as missing fragment_container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headingD;
      TextView headingD = ViewBindings.findChildViewById(rootView, id);
      if (headingD == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; all six views were found non-null by this point.
      return new ActivityEndOfJourneyJournalBinding((LinearLayout) rootView, fragmentContainer,
          headingD, ivHome, ivWaves, menu, notification);
    }
    // getResourceName renders the numeric id as its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
