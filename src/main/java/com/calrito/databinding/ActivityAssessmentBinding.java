/*
 * Binds the views of the assessment layout to typed final fields, so the activity reaches its
 * header icons, heading and fragment container without findViewById. Both inflate methods inflate
 * the layout, optionally add it to a parent, and hand the root to bind. bind looks up the eight
 * required children in a fixed order. It either builds the binding from all of them or throws,
 * naming the first id that is absent.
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
 * Typed view references for R.layout.activity_assessment: the header icons, the heading and the
 * container the assessment question fragment is added to.
 */
public final class ActivityAssessmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so binding a view of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView headingAssessment;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final ImageView settings;

  /**
   * Private, so every instance comes from bind after each reference has been checked for null.
   */
  private ActivityAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView headingAssessment,
      @NonNull ImageView home, @NonNull ImageView ivBannner, @NonNull ImageView ivWaves,
      @NonNull ImageView menu, @NonNull ImageView notification, @NonNull ImageView settings) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headingAssessment = headingAssessment;
    this.home = home;
    this.ivBannner = ivBannner;
    this.ivWaves = ivWaves;
    this.menu = menu;
    this.notification = notification;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachment is wanted. The parent still supplies layout params, and
    // attaching by hand below keeps root as the inflated layout rather than the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_assessment, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssessmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.fragment_container;
      // Searches the descendants of rootView for the id; null means the layout lacks this view.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headingAssessment;
      TextView headingAssessment = ViewBindings.findChildViewById(rootView, id);
      if (headingAssessment == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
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

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views.
      return new ActivityAssessmentBinding((LinearLayout) rootView, fragmentContainer,
          headingAssessment, home, ivBannner, ivWaves, menu, notification, settings);
    }
    // getResourceName turns the int id into its full name, for example com.calrito:id/home, so the
    // message tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
