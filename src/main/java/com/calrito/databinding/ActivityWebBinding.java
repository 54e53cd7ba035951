/*
 * Wraps a small layout of four required children and its LinearLayout root in one object with
 * typed, final fields. inflate creates the tree from the layout and passes it to bind. bind
 * confirms each view exists before building the instance, or throws naming the first absent id, so
 * the fields are never null.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_web: the title bar, the page progress bar and the
 * web view.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final WebView webView;

  /**
   * Private: reached only from bind once all four views have been found.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar progressBar, @NonNull TextView tvWebTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvWebTitle = tvWebTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout's own root, which bind needs.
    // The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // Manual attach, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // With four lookups, a layout that lacks only webView passes three checks and reaches the
      // throw with id equal to R.id.webView.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvWebTitle;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // The id must point at a WebView or one of its subclasses. Any other view type throws
      // ClassCastException at this assignment, not the missing-view error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, ivBack, progressBar, tvWebTitle,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
