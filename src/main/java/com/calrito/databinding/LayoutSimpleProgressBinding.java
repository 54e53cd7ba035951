/*
 * Binds layout_simple_progress, a single ProgressBar that is its own root, so the progress field
 * and getRoot both return that same view. Both inflate overloads end in bind, which only checks
 * for null and casts.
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

public final class LayoutSimpleProgressBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progress;

  private LayoutSimpleProgressBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_simple_progress, parent, false);
    if (attachToParent) {
      // Attaches by hand because the inflater call above never attaches; this path requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleProgressBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so without this check bind would return a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched, so it must be a ProgressBar; otherwise
    // ClassCastException is thrown before the constructor runs.
    ProgressBar progress = (ProgressBar) rootView;

    return new LayoutSimpleProgressBinding((ProgressBar) rootView, progress);
  }
}
