/*
 * Inflates or binds R.layout.activity_end_of_journey and exposes the LinearLayout root plus ten
 * child views as final fields. Both inflate overloads end in bind. bind looks up every id in a
 * fixed order and builds the binding only when all ten views are found. Otherwise it throws with
 * the resource name of the first id that was not found. Because the constructor is private, these
 * static factories are the only way to get an instance, so no field is ever half-set.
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
 * Typed view references for R.layout.activity_end_of_journey. fragment_container holds the
 * current end-of-journey fragments, flEndofJourney those of the older screens.
 */
public final class ActivityEndOfJourneyBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEndofJourney;

  /**
   * Bound from R.id.fragment_container; field names are the ids in camel case, which matters when
   * matching a field to its view in the layout XML.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView headingEOJ;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHomeEOJ;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout llIconsEOJ;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final ImageView settings;

  private ActivityEndOfJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEndofJourney, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView headingEOJ, @NonNull ImageView ivBanner, @NonNull ImageView ivHomeEOJ,
      @NonNull ImageView ivWaves, @NonNull LinearLayout llIconsEOJ, @NonNull ImageView menu,
      @NonNull ImageView notification, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.flEndofJourney = flEndofJourney;
    this.fragmentContainer = fragmentContainer;
    this.headingEOJ = headingEOJ;
    this.ivBanner = ivBanner;
    this.ivHomeEOJ = ivHomeEOJ;
    this.ivWaves = ivWaves;
    this.llIconsEOJ = llIconsEOJ;
    this.menu = menu;
    this.notification = notification;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater drops the root's layout_ attributes; use the
   * three-argument form when the root will sit inside a known ViewGroup.
   */
  @NonNull
  public static ActivityEndOfJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndOfJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, while parent still supplies layout params; attaching is done by hand below, and
    // attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_end_of_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndOfJourneyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // Lookups run in field order, so if ivWaves and menu were both absent the block breaks at
      // ivWaves, the exception names ivWaves, and menu is never searched.
      id = R.id.flEndofJourney;
      // findChildViewById is generic, so the cast happens at this typed local: a view with this id
      // that is not a FrameLayout raises ClassCastException here rather than the missing-view
      // error.
      FrameLayout flEndofJourney = ViewBindings.findChildViewById(rootView, id);
      if (flEndofJourney == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headingEOJ;
      TextView headingEOJ = ViewBindings.findChildViewById(rootView, id);
      if (headingEOJ == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivHomeEOJ;
      ImageView ivHomeEOJ = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeEOJ == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.llIconsEOJ;
      LinearLayout llIconsEOJ = ViewBindings.findChildViewById(rootView, id);
      if (llIconsEOJ == null) {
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

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; passing any other view whose
      // children carry these ids throws ClassCastException.
      return new ActivityEndOfJourneyBinding((LinearLayout) rootView, flEndofJourney,
          fragmentContainer, headingEOJ, ivBanner, ivHomeEOJ, ivWaves, llIconsEOJ, menu,
          notification, settings);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, e.g. naming R.id.settings when only the
    // settings view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
