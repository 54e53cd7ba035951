/*
 * Binds the dashboard layout's views to typed fields, including two included layouts that are
 * exposed through their own bindings. inflate creates the layout, attaches it on request and calls
 * bind. bind finds the bottom navigation, the fragment container and the two include roots. It
 * then wraps each include root with that layout's bind before building the binding. A missing id
 * throws a NullPointerException naming it.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrito.R;

/**
 * Typed view references for R.layout.activity_dashboard: the top wave bar and the journey list
 * (both included layouts), the tab fragment container and the bottom navigation.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView dashboardBottomnavigationview;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The binding of the included top bar, not a View; its own children are reached through it.
   */
  @NonNull
  public final LayoutCommonWavesBinding topView;

  @NonNull
  public final ViewSelectTheJourneyBinding viewRevisit;

  /**
   * Called from bind only, once every view and nested binding exists.
   */
  private ActivityDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView dashboardBottomnavigationview,
      @NonNull FrameLayout fragmentContainer, @NonNull LayoutCommonWavesBinding topView,
      @NonNull ViewSelectTheJourneyBinding viewRevisit) {
    this.rootView = rootView;
    this.dashboardBottomnavigationview = dashboardBottomnavigationview;
    this.fragmentContainer = fragmentContainer;
    this.topView = topView;
    this.viewRevisit = viewRevisit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by inflate, so root stays the inflated
    // layout and bind gets the right view.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.dashboard_bottomnavigationview;
      BottomNavigationView dashboardBottomnavigationview =
          ViewBindings.findChildViewById(rootView, id);
      if (dashboardBottomnavigationview == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.topView;
      // An include is found by the id on its include tag and typed as a plain View, since its
      // class comes from the included layout.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Binding the include here means a view missing inside it throws from
      // LayoutCommonWavesBinding.bind, naming the inner id, before viewRevisit is checked.
      LayoutCommonWavesBinding binding_topView = LayoutCommonWavesBinding.bind(topView);

      id = R.id.viewRevisit;
      View viewRevisit = ViewBindings.findChildViewById(rootView, id);
      if (viewRevisit == null) {
        break missingId;
      }
      ViewSelectTheJourneyBinding binding_viewRevisit =
          ViewSelectTheJourneyBinding.bind(viewRevisit);

      return new ActivityDashboardBinding((LinearLayout) rootView, dashboardBottomnavigationview,
          fragmentContainer, binding_topView, binding_viewRevisit);
    }
    // Only this layout's own ids reach here; for example, a missing bottom bar gives
    // com.calrito:id/dashboard_bottomnavigationview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
