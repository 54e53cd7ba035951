/*
 * Binds the fragment_notification layout, whose root must be a FrameLayout, to three children
 * found by ID: a LinearLayout, a TabLayout and a NonSwipeableViewPager. inflate always inflates
 * without attaching and then attaches by hand if asked. bind checks ll, tabLayout and viewPager in
 * that order and throws, naming the first ID that is missing.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calrito.R;
import com.calrito.customview.NonSwipeableViewPager;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Only bind calls this, and it does so after all three lookups are non-null.
   */
  private FragmentNotificationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ll,
      @NonNull TabLayout tabLayout, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.ll = ll;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not parent, is what bind receives; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three children are found, so a root of the
      // wrong type fails here with a ClassCastException.
      return new FragmentNotificationBinding((FrameLayout) rootView, ll, tabLayout, viewPager);
    }
    // For example, if ll and tabLayout exist but viewPager does not, id is R.id.viewPager here and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
