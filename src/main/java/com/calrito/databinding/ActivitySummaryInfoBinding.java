/*
 * Gives typed access to twelve views of the summary layout and its LinearLayout root. Callers get
 * an instance from either inflate overload, which inflates the layout resource and then runs bind,
 * or from bind directly on an existing tree. bind finds each view by id in field order and builds
 * the binding only when all twelve exist. The first missing one ends the search with an exception
 * that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Typed view references for R.layout.activity_summary_info: the header and the container of the
 * summary info fragment, plus the hidden views of the older summary screen.
 */
public final class ActivitySummaryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialButton from the Material Components library. A plain Button under this id would fail
   * the cast in bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton btRewatchLastVideo;

  /**
   * camelCase form of the id fragment_container, which is the id bind passes to the lookup.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView headingSI;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivHomeSI;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView notification;

  /**
   * Required like every other view here, so bind throws if the layout lacks this RecyclerView,
   * whatever its visibility.
   */
  @NonNull
  public final RecyclerView rvCalritoSummary;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final TextView tvheader;

  /**
   * Private constructor: bind is the only path in, and it passes only views that were found.
   */
  private ActivitySummaryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btRewatchLastVideo, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView headingSI, @NonNull ImageView ivBack, @NonNull ImageView ivBannner,
      @NonNull ImageView ivHomeSI, @NonNull ImageView ivWaves, @NonNull ImageView menu,
      @NonNull ImageView notification, @NonNull RecyclerView rvCalritoSummary,
      @NonNull ImageView settings, @NonNull TextView tvheader) {
    this.rootView = rootView;
    this.btRewatchLastVideo = btRewatchLastVideo;
    this.fragmentContainer = fragmentContainer;
    this.headingSI = headingSI;
    this.ivBack = ivBack;
    this.ivBannner = ivBannner;
    this.ivHomeSI = ivHomeSI;
    this.ivWaves = ivWaves;
    this.menu = menu;
    this.notification = notification;
    this.rvCalritoSummary = rvCalritoSummary;
    this.settings = settings;
    this.tvheader = tvheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the returned view is this layout's root, which bind casts to
    // LinearLayout. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_summary_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.btRewatchLastVideo;
      MaterialButton btRewatchLastVideo = ViewBindings.findChildViewById(rootView, id);
      if (btRewatchLastVideo == null) {
        break missingId;
      }

      // The id is underscored while the field is fragmentContainer, so a missing container gives a
      // message ending in id/fragment_container rather than the field name.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.headingSI;
      TextView headingSI = ViewBindings.findChildViewById(rootView, id);
      if (headingSI == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivHomeSI;
      ImageView ivHomeSI = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeSI == null) {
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

      id = R.id.rvCalritoSummary;
      RecyclerView rvCalritoSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvCalritoSummary == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.tvheader;
      TextView tvheader = ViewBindings.findChildViewById(rootView, id);
      if (tvheader == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all twelve views are found. A different root
      // type throws ClassCastException here.
      return new ActivitySummaryInfoBinding((LinearLayout) rootView, btRewatchLastVideo,
          fragmentContainer, headingSI, ivBack, ivBannner, ivHomeSI, ivWaves, menu, notification,
          rvCalritoSummary, settings, tvheader);
    }
    // The exception names the first missing view, for example one ending in id/tvheader when only
    // that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
