/*
 * Binds R.layout.activity_onboarding to a FrameLayout and an included top bar under a LinearLayout
 * root. bind finds flOnboarding first, then the include's root by R.id.topView. It wraps that root
 * in a LayoutCommonOnboardingBinding. A missing id throws naming it.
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
 * Typed view references for R.layout.activity_onboarding: the included onboarding top bar and
 * the container of the onboarding fragments.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOnboarding;

  /**
   * A nested binding built in bind; the included layout's views are reached through it.
   */
  @NonNull
  public final LayoutCommonOnboardingBinding topView;

  private ActivityOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flOnboarding, @NonNull LayoutCommonOnboardingBinding topView) {
    this.rootView = rootView;
    this.flOnboarding = flOnboarding;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // Checked before topView, so a root lacking both reports flOnboarding.
      id = R.id.flOnboarding;
      FrameLayout flOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (flOnboarding == null) {
        break missingId;
      }

      id = R.id.topView;
      // Looked up as a plain View; only its presence matters before it is handed to the nested
      // bind.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Called only with a non-null view; failures inside it belong to the nested class rather
      // than this block's missingId path.
      LayoutCommonOnboardingBinding binding_topView = LayoutCommonOnboardingBinding.bind(topView);

      // The cast requires a LinearLayout root.
      return new ActivityOnboardingBinding((LinearLayout) rootView, flOnboarding, binding_topView);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
