/*
 * Wraps layout_progress_white, whose root view is itself the ProgressBar, so rootView and progress
 * point to the same object. inflate builds the view, and bind casts it without any child lookup.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrito.R;

public final class LayoutProgressWhiteBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progress;

  private LayoutProgressWhiteBinding(@NonNull ProgressBar rootView, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressWhiteBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and leave both fields null, so null is rejected here
    // with a NullPointerException labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is looked up: any ProgressBar passed in binds, and a view of another type fails with
    // ClassCastException.
    ProgressBar progress = (ProgressBar) rootView;

    return new LayoutProgressWhiteBinding((ProgressBar) rootView, progress);
  }
}
