/*
 * Binds the end-of-daily-session layout to typed fields: the fragment container, and the included
 * top bar exposed through its own binding. inflate builds the layout, attaches it only when asked
 * and passes the root to bind. bind looks up both children in order and throws a
 * NullPointerException naming the first missing id.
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

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_end_of_daily_session: the included top bar and
 * the container of the end-of-session fragments.
 */
public final class ActivityEndOfDailySessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flEndOfDailySession;

  @NonNull
  public final LayoutCommonWavesEodsBinding topView;

  /**
   * Private; only bind supplies the references, after checking them.
   */
  private ActivityEndOfDailySessionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flEndOfDailySession, @NonNull LayoutCommonWavesEodsBinding topView) {
    this.rootView = rootView;
    this.flEndOfDailySession = flEndOfDailySession;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndOfDailySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndOfDailySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout, not the parent, because attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_end_of_daily_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndOfDailySessionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.flEndOfDailySession;
      FrameLayout flEndOfDailySession = ViewBindings.findChildViewById(rootView, id);
      if (flEndOfDailySession == null) {
        break missingId;
      }

      id = R.id.topView;
      // The include's root is found as a plain View and then wrapped by
      // LayoutCommonWavesEodsBinding.bind, which checks the include's own children.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      LayoutCommonWavesEodsBinding binding_topView = LayoutCommonWavesEodsBinding.bind(topView);

      // Reached only if both the container and the include resolved.
      return new ActivityEndOfDailySessionBinding((LinearLayout) rootView, flEndOfDailySession,
          binding_topView);
    }
    // The message carries the full resource name, for example com.calrito:id/topView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
