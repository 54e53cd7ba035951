/*
 * Binds the fragment_asessment_journal_feed layout to typed references under a RelativeLayout
 * root: two buttons, three image views, a LinearLayout, two text views and a NonSwipeableViewPager
 * from the app's customview package. inflate builds the view hierarchy, then bind resolves the
 * nine children by id in a fixed order. bind either builds the instance or throws a
 * NullPointerException naming the first missing view. The only state is the set of final
 * references taken at bind time.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;
import com.calrito.customview.NonSwipeableViewPager;

public final class FragmentAsessmentJournalFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetCompass;

  @NonNull
  public final Button btnStartSession;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivScroll;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvWantToFinish;

  /**
   * Bound by the id viewPager and cast to NonSwipeableViewPager; a view of another class under
   * that id throws ClassCastException in bind.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  private FragmentAsessmentJournalFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetCompass, @NonNull Button btnStartSession, @NonNull ImageView ivNext,
      @NonNull ImageView ivPrevious, @NonNull ImageView ivScroll, @NonNull LinearLayout llButton,
      @NonNull TextView tvHeader, @NonNull TextView tvWantToFinish,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.btnSetCompass = btnSetCompass;
    this.btnStartSession = btnStartSession;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivScroll = ivScroll;
    this.llButton = llButton;
    this.tvHeader = tvHeader;
    this.tvWantToFinish = tvWantToFinish;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAsessmentJournalFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAsessmentJournalFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.fragment_asessment_journal_feed, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAsessmentJournalFeedBinding bind = FragmentAsessmentJournalFeedBinding.bind(root);
    return bind;
  }

  @NonNull
  public static FragmentAsessmentJournalFeedBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up, so the message after the block names the missing view.
    int i;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      View view;
      i = R.id.btnSetCompass;
      view = ViewBindings.findChildViewById(rootView, i);
      Button btnSetCompass = (Button) view;
      if (btnSetCompass == null) {
        break missingId;
      }
      i = R.id.btnStartSession;
      view = ViewBindings.findChildViewById(rootView, i);
      Button btnStartSession = (Button) view;
      if (btnStartSession == null) {
        break missingId;
      }
      i = R.id.ivNext;
      view = ViewBindings.findChildViewById(rootView, i);
      ImageView ivNext = (ImageView) view;
      if (ivNext == null) {
        break missingId;
      }
      i = R.id.ivPrevious;
      view = ViewBindings.findChildViewById(rootView, i);
      ImageView ivPrevious = (ImageView) view;
      if (ivPrevious == null) {
        break missingId;
      }
      i = R.id.ivScroll;
      view = ViewBindings.findChildViewById(rootView, i);
      ImageView ivScroll = (ImageView) view;
      if (ivScroll == null) {
        break missingId;
      }
      i = R.id.llButton;
      view = ViewBindings.findChildViewById(rootView, i);
      LinearLayout llButton = (LinearLayout) view;
      if (llButton == null) {
        break missingId;
      }
      i = R.id.tvHeader;
      view = ViewBindings.findChildViewById(rootView, i);
      TextView tvHeader = (TextView) view;
      if (tvHeader == null) {
        break missingId;
      }
      i = R.id.tvWantToFinish;
      view = ViewBindings.findChildViewById(rootView, i);
      TextView tvWantToFinish = (TextView) view;
      if (tvWantToFinish == null) {
        break missingId;
      }
      i = R.id.viewPager;
      // Looked up last, so if it and an earlier view are both missing, the earlier one is
      // reported.
      view = ViewBindings.findChildViewById(rootView, i);
      NonSwipeableViewPager viewPager = (NonSwipeableViewPager) view;
      if (viewPager == null) {
        break missingId;
      }
      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new FragmentAsessmentJournalFeedBinding((RelativeLayout) rootView, btnSetCompass,
          btnStartSession, ivNext, ivPrevious, ivScroll, llButton, tvHeader, tvWantToFinish,
          viewPager);
    }
    // Example: if only tvWantToFinish is missing, i holds R.id.tvWantToFinish here, and
    // getResourceName gives its full name for the exception message.
    String resourceName = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
