/*
 * Inflates the fragment_heartbox_list layout, or wraps a view already inflated from it, and
 * exposes its twelve required children as typed final fields. These include a Material TabLayout
 * and the app's NonSwipeableViewPager. Both inflate overloads funnel into bind. bind checks each
 * child id in a fixed order and builds the binding only when all twelve are present; otherwise it
 * throws for the first missing id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calrito.R;
import com.calrito.customview.NonSwipeableViewPager;

public final class FragmentHeartboxListBinding implements ViewBinding {
  /**
   * Layout root, private and returned by getRoot. Every public field below is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btStartTodaySession;

  @NonNull
  public final Button btnBackHeartBox;

  @NonNull
  public final Button btnGotoLibrary;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llNavigation;

  /**
   * Typed as the Material TabLayout, so bind casts the view with id tabLayout to that class.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout topViewHeart;

  /**
   * Typed as the app's NonSwipeableViewPager, so the layout element with id viewPager must be that
   * class for bind to succeed.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Private and called only from bind once all twelve lookups have returned non-null views.
   */
  private FragmentHeartboxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btStartTodaySession, @NonNull Button btnBackHeartBox,
      @NonNull Button btnGotoLibrary, @NonNull ImageView ivBannner, @NonNull ImageView ivHome,
      @NonNull ImageView ivSettings, @NonNull ImageView ivWaves, @NonNull LinearLayout ll,
      @NonNull LinearLayout llNavigation, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout topViewHeart, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.btStartTodaySession = btStartTodaySession;
    this.btnBackHeartBox = btnBackHeartBox;
    this.btnGotoLibrary = btnGotoLibrary;
    this.ivBannner = ivBannner;
    this.ivHome = ivHome;
    this.ivSettings = ivSettings;
    this.ivWaves = ivWaves;
    this.ll = ll;
    this.llNavigation = llNavigation;
    this.tabLayout = tabLayout;
    this.topViewHeart = topViewHeart;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartboxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is inflated without parent layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, whatever the flag says. The parent lends layout params, the root
    // is added below only when asked, and bind receives the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_heartbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartboxListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a failed one it still identifies the missing view for
    // the error message.
    int id;
    // A break from any check jumps past the constructor call to the exception. Reaching the return
    // means every child was found.
    missingId: {
      id = R.id.btStartTodaySession;
      // findChildViewById looks beneath rootView; the result is cast to Button, so a view with
      // this id of an unrelated class throws ClassCastException rather than breaking out.
      Button btStartTodaySession = ViewBindings.findChildViewById(rootView, id);
      if (btStartTodaySession == null) {
        break missingId;
      }

      id = R.id.btnBackHeartBox;
      Button btnBackHeartBox = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHeartBox == null) {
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

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llNavigation;
      LinearLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Order matters only for reporting: if several ids are missing, the message names whichever
      // comes first in this sequence, for example tabLayout before viewPager.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topViewHeart;
      RelativeLayout topViewHeart = ViewBindings.findChildViewById(rootView, id);
      if (topViewHeart == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a ConstraintLayout; another type throws
      // here after every child was found.
      return new FragmentHeartboxListBinding((ConstraintLayout) rootView, btStartTodaySession,
          btnBackHeartBox, btnGotoLibrary, ivBannner, ivHome, ivSettings, ivWaves, ll, llNavigation,
          tabLayout, topViewHeart, viewPager);
    }
    // getResourceName gives the full package:type/entry name of the remembered id, so the message
    // names the view, such as one ending in id/llNavigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
