/*
 * Gives typed access to the views of the fragment_ventbox_list layout, whose root is a
 * CoordinatorLayout holding a RecyclerView for audio entries, three buttons, three images, a
 * navigation LinearLayout, a RelativeLayout and a TextView. inflate creates the tree and passes it
 * to bind. bind searches ten ids in order and either builds the immutable binding or throws a
 * NullPointerException naming the first id not found. The root is typed CoordinatorLayout rather
 * than ConstraintLayout, so getRoot returns that type and a layout with a different root class
 * fails at the cast in bind.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentVentboxListBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout; getRoot returns this exact object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from audio_list_view, an id also used by FragmentVoiceNoteListBinding. Each binding
   * searches only its own tree, so the shared name does not mix the two lists.
   */
  @NonNull
  public final RecyclerView audioListView;

  @NonNull
  public final Button btStartTodaySession;

  @NonNull
  public final Button btnBackVentBox;

  @NonNull
  public final Button btnGotoLibrary;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout llNavigation;

  /**
   * Found by searching below the root, so topViewVent must be a descendant RelativeLayout, not the
   * root.
   */
  @NonNull
  public final RelativeLayout topViewVent;

  @NonNull
  public final TextView tvNoAudio;

  /**
   * Private; bind is the only caller and passes ten non-null views plus the cast root.
   */
  private FragmentVentboxListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView audioListView, @NonNull Button btStartTodaySession,
      @NonNull Button btnBackVentBox, @NonNull Button btnGotoLibrary, @NonNull ImageView ivBannner,
      @NonNull ImageView ivHome, @NonNull ImageView ivWaves, @NonNull LinearLayout llNavigation,
      @NonNull RelativeLayout topViewVent, @NonNull TextView tvNoAudio) {
    this.rootView = rootView;
    this.audioListView = audioListView;
    this.btStartTodaySession = btStartTodaySession;
    this.btnBackVentBox = btnBackVentBox;
    this.btnGotoLibrary = btnGotoLibrary;
    this.ivBannner = ivBannner;
    this.ivHome = ivHome;
    this.ivWaves = ivWaves;
    this.llNavigation = llNavigation;
    this.topViewVent = topViewVent;
    this.tvNoAudio = tvNoAudio;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVentboxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVentboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true, addView below attaches the view and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ventbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVentboxListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so a break leaves it on the first missing view. If
    // audio_list_view is found and btStartTodaySession is not, the message names
    // btStartTodaySession and the eight later ids are not searched.
    missingId: {
      id = R.id.audio_list_view;
      RecyclerView audioListView = ViewBindings.findChildViewById(rootView, id);
      if (audioListView == null) {
        break missingId;
      }

      id = R.id.btStartTodaySession;
      Button btStartTodaySession = ViewBindings.findChildViewById(rootView, id);
      if (btStartTodaySession == null) {
        break missingId;
      }

      id = R.id.btnBackVentBox;
      Button btnBackVentBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBackVentBox == null) {
        break missingId;
      }

      id = R.id.btnGotoLibrary;
      Button btnGotoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoLibrary == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.llNavigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.topViewVent;
      RelativeLayout topViewVent = ViewBindings.findChildViewById(rootView, id);
      if (topViewVent == null) {
        break missingId;
      }

      id = R.id.tvNoAudio;
      TextView tvNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAudio == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast throws ClassCastException if the root is
      // not a CoordinatorLayout.
      return new FragmentVentboxListBinding((CoordinatorLayout) rootView, audioListView,
          btStartTodaySession, btnBackVentBox, btnGotoLibrary, ivBannner, ivHome, ivWaves,
          llNavigation, topViewVent, tvNoAudio);
    }
    // Converts the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
