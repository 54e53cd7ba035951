/*
 * Wraps the end-of-journey-reviews layout, whose root is a RelativeLayout, in typed references to
 * its button, description and question texts, an answer field, three images, a
 * CustomNestedScrollView, a RecyclerView and a title. Callers inflate it or pass an existing root
 * to bind. bind looks up twelve children by id in a fixed order and takes the thirteenth
 * reference, rlMain, from the root itself. It returns a binding holding all thirteen or throws,
 * naming the first missing id. Here main is a child scroll view found by its own id, while rlMain
 * is the root.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

/**
 * bind is the only caller of the private constructor, so every public field is non-null on any
 * instance.
 */
public final class FragmentEndOfJourneyReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView descriptionEOJ;

  @NonNull
  public final EditText etAns1;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivThumbDown;

  @NonNull
  public final ImageView ivThumbUp;

  /**
   * A scroll view found by the id R.id.main; it is a child, not the root.
   */
  @NonNull
  public final CustomNestedScrollView main;

  @NonNull
  public final TextView ques1;

  @NonNull
  public final TextView ques2;

  @NonNull
  public final TextView ques3;

  /**
   * The same object as rootView, so rlMain and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvEmojis;

  @NonNull
  public final TextView titleCongrats;

  private FragmentEndOfJourneyReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull TextView descriptionEOJ, @NonNull EditText etAns1,
      @NonNull ImageView ivNext, @NonNull ImageView ivThumbDown, @NonNull ImageView ivThumbUp,
      @NonNull CustomNestedScrollView main, @NonNull TextView ques1, @NonNull TextView ques2,
      @NonNull TextView ques3, @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvEmojis,
      @NonNull TextView titleCongrats) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.descriptionEOJ = descriptionEOJ;
    this.etAns1 = etAns1;
    this.ivNext = ivNext;
    this.ivThumbDown = ivThumbDown;
    this.ivThumbUp = ivThumbUp;
    this.main = main;
    this.ques1 = ques1;
    this.ques2 = ques2;
    this.ques3 = ques3;
    this.rlMain = rlMain;
    this.rvEmojis = rvEmojis;
    this.titleCongrats = titleCongrats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, which rlMain also holds.
    return rootView;
  }

  @NonNull
  public static FragmentEndOfJourneyReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndOfJourneyReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done below so that bind
    // works on the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_end_of_journey_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndOfJourneyReviewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves the failing one in it. If btnNext,
    // descriptionEOJ and etAns1 are found but ivNext is not, id ends as R.id.ivNext and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.descriptionEOJ;
      TextView descriptionEOJ = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEOJ == null) {
        break missingId;
      }

      id = R.id.etAns1;
      EditText etAns1 = ViewBindings.findChildViewById(rootView, id);
      if (etAns1 == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivThumbDown;
      ImageView ivThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbDown == null) {
        break missingId;
      }

      id = R.id.ivThumbUp;
      ImageView ivThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbUp == null) {
        break missingId;
      }

      // This looks up a child with id main below the root; it does not take the root itself.
      id = R.id.main;
      CustomNestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.ques1;
      TextView ques1 = ViewBindings.findChildViewById(rootView, id);
      if (ques1 == null) {
        break missingId;
      }

      id = R.id.ques2;
      TextView ques2 = ViewBindings.findChildViewById(rootView, id);
      if (ques2 == null) {
        break missingId;
      }

      id = R.id.ques3;
      TextView ques3 = ViewBindings.findChildViewById(rootView, id);
      if (ques3 == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is unchanged. A root that is not a
      // RelativeLayout throws ClassCastException here, after ten views have been found.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      // Only the RecyclerView's presence is checked; its adapter and contents are not touched in
      // this class.
      id = R.id.rvEmojis;
      RecyclerView rvEmojis = ViewBindings.findChildViewById(rootView, id);
      if (rvEmojis == null) {
        break missingId;
      }

      id = R.id.titleCongrats;
      TextView titleCongrats = ViewBindings.findChildViewById(rootView, id);
      if (titleCongrats == null) {
        break missingId;
      }

      // rlMain already passed the same cast, so this one cannot fail.
      return new FragmentEndOfJourneyReviewsBinding((RelativeLayout) rootView, btnNext,
          descriptionEOJ, etAns1, ivNext, ivThumbDown, ivThumbUp, main, ques1, ques2, ques3,
          rlMain, rvEmojis, titleCongrats);
    }
    // Turns the failing id into its full resource name, so the message names the view, for example
    // ending in id/titleCongrats when that last one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
