/*
 * Holds typed references to twelve child views of a ConstraintLayout-rooted layout, among them
 * three MaterialButtons, a CardView, a RecyclerView and a CustomNestedScrollView. Both inflate
 * overloads pass the inflated tree to bind. bind finds each child by id in a fixed order and only
 * then calls the private constructor, so every public field of an instance is non-null. The root
 * itself is reachable only through getRoot.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentReflectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btAllPreviousSessions;

  @NonNull
  public final MaterialButton btRewatchLastVideo;

  @NonNull
  public final MaterialButton btStartTodaySession;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView fbScroll;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final CustomNestedScrollView main;

  @NonNull
  public final ConstraintLayout relativeLayout6;

  @NonNull
  public final RecyclerView rvCalritoSummary;

  @NonNull
  public final ImageView tvNoReviewAv;

  @NonNull
  public final TextView tvheader;

  private FragmentReflectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btAllPreviousSessions, @NonNull MaterialButton btRewatchLastVideo,
      @NonNull MaterialButton btStartTodaySession, @NonNull CardView cvMain,
      @NonNull ImageView fbScroll, @NonNull LinearLayout llHeader, @NonNull LinearLayout llSummary,
      @NonNull CustomNestedScrollView main, @NonNull ConstraintLayout relativeLayout6,
      @NonNull RecyclerView rvCalritoSummary, @NonNull ImageView tvNoReviewAv,
      @NonNull TextView tvheader) {
    this.rootView = rootView;
    this.btAllPreviousSessions = btAllPreviousSessions;
    this.btRewatchLastVideo = btRewatchLastVideo;
    this.btStartTodaySession = btStartTodaySession;
    this.cvMain = cvMain;
    this.fbScroll = fbScroll;
    this.llHeader = llHeader;
    this.llSummary = llSummary;
    this.main = main;
    this.relativeLayout6 = relativeLayout6;
    this.rvCalritoSummary = rvCalritoSummary;
    this.tvNoReviewAv = tvNoReviewAv;
    this.tvheader = tvheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReflectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReflectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Inflating detached keeps root pointing at
    // the layout's own root view, which bind needs, while a non-null parent still yields matching
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_reflections, parent, false);
    if (attachToParent) {
      // This manual attach needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReflectionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A failed check jumps from here to the throw, with id left at the failing resource. Falling
    // through to the return means all twelve views were found.
    missingId: {
      id = R.id.btAllPreviousSessions;
      MaterialButton btAllPreviousSessions = ViewBindings.findChildViewById(rootView, id);
      if (btAllPreviousSessions == null) {
        break missingId;
      }

      id = R.id.btRewatchLastVideo;
      MaterialButton btRewatchLastVideo = ViewBindings.findChildViewById(rootView, id);
      if (btRewatchLastVideo == null) {
        break missingId;
      }

      id = R.id.btStartTodaySession;
      MaterialButton btStartTodaySession = ViewBindings.findChildViewById(rootView, id);
      if (btStartTodaySession == null) {
        break missingId;
      }

      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.fbScroll;
      ImageView fbScroll = ViewBindings.findChildViewById(rootView, id);
      if (fbScroll == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llSummary;
      LinearLayout llSummary = ViewBindings.findChildViewById(rootView, id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.main;
      // The local's declared type is enforced when the result is assigned. A view of another class
      // under this id therefore throws ClassCastException here instead of taking the missing-id
      // path.
      CustomNestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      ConstraintLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.rvCalritoSummary;
      RecyclerView rvCalritoSummary = ViewBindings.findChildViewById(rootView, id);
      if (rvCalritoSummary == null) {
        break missingId;
      }

      id = R.id.tvNoReviewAv;
      ImageView tvNoReviewAv = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReviewAv == null) {
        break missingId;
      }

      id = R.id.tvheader;
      TextView tvheader = ViewBindings.findChildViewById(rootView, id);
      if (tvheader == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new FragmentReflectionsBinding((ConstraintLayout) rootView, btAllPreviousSessions,
          btRewatchLastVideo, btStartTodaySession, cvMain, fbScroll, llHeader, llSummary, main,
          relativeLayout6, rvCalritoSummary, tvNoReviewAv, tvheader);
    }
    // Example: if only tvheader is absent, eleven lookups succeed and id ends as R.id.tvheader.
    // The exception message then names that resource as package:id/tvheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
