/*
 * Binds fragment_phase_detail, a RelativeLayout root with six required children: two image views,
 * a CustomNestedScrollView, two TextViews and a WebView. inflate inflates the layout, optionally
 * adds it to a parent and passes the root to bind. bind looks the children up in a fixed order and
 * calls the private constructor only when every one is present. The fields are final, so a binding
 * always refers to the views of the one tree it was built from.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentPhaseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNextContent;

  @NonNull
  public final ShapeableImageView ivPhase;

  @NonNull
  public final CustomNestedScrollView svText;

  @NonNull
  public final TextView tvPhase;

  @NonNull
  public final TextView tvSeePreviousPhase;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each argument.
   */
  private FragmentPhaseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNextContent, @NonNull ShapeableImageView ivPhase,
      @NonNull CustomNestedScrollView svText, @NonNull TextView tvPhase,
      @NonNull TextView tvSeePreviousPhase, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivNextContent = ivNextContent;
    this.ivPhase = ivPhase;
    this.svText = svText;
    this.tvPhase = tvPhase;
    this.tvSeePreviousPhase = tvSeePreviousPhase;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; it is the same as passing a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phase_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhaseDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for any missing view. Each null check breaks out with
    // id set to the ID just tried, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ivNextContent;
      ImageView ivNextContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNextContent == null) {
        break missingId;
      }

      id = R.id.ivPhase;
      // The view under R.id.ivPhase must be a ShapeableImageView or a subclass, because the lookup
      // result is cast on this assignment. A view of a different type throws ClassCastException
      // here rather than reaching the null check.
      ShapeableImageView ivPhase = ViewBindings.findChildViewById(rootView, id);
      if (ivPhase == null) {
        break missingId;
      }

      id = R.id.svText;
      CustomNestedScrollView svText = ViewBindings.findChildViewById(rootView, id);
      if (svText == null) {
        break missingId;
      }

      id = R.id.tvPhase;
      TextView tvPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhase == null) {
        break missingId;
      }

      id = R.id.tvSeePreviousPhase;
      TextView tvSeePreviousPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvSeePreviousPhase == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPhaseDetailBinding((RelativeLayout) rootView, ivNextContent, ivPhase,
          svText, tvPhase, tvSeePreviousPhase, webView);
    }
    // getResourceName converts the numeric ID into its readable name, so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
