/*
 * Inflates the fragment_heartbox2 layout, or wraps a view already inflated from it, and exposes
 * its eleven required child views as typed final fields beside the root. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. Otherwise it passes every view to the private constructor in a single call. The binding
 * only holds references and never changes the views it stores.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentHeartbox2Binding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is reached through getRoot, while the child
   * views below are public fields for direct use.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ImageView fAbHeartboxList;

  @NonNull
  public final ShapeableImageView ivHeartboxGif;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView llVoiceNotes;

  @NonNull
  public final ImageView llWriteNotes;

  @NonNull
  public final CustomNestedScrollView main;

  @NonNull
  public final TextView tvHeartBoxTutorialText;

  @NonNull
  public final TextView tvPositivity;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private FragmentHeartbox2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout constraintLayout, @NonNull ImageView fAbHeartboxList,
      @NonNull ShapeableImageView ivHeartboxGif, @NonNull ImageView ivNext,
      @NonNull ImageView llVoiceNotes, @NonNull ImageView llWriteNotes,
      @NonNull CustomNestedScrollView main, @NonNull TextView tvHeartBoxTutorialText,
      @NonNull TextView tvPositivity, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fAbHeartboxList = fAbHeartboxList;
    this.ivHeartboxGif = ivHeartboxGif;
    this.ivNext = ivNext;
    this.llVoiceNotes = llVoiceNotes;
    this.llWriteNotes = llWriteNotes;
    this.main = main;
    this.tvHeartBoxTutorialText = tvHeartBoxTutorialText;
    this.tvPositivity = tvPositivity;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartbox2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartbox2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching is wanted. The parent still lets the
    // inflater build the root's layout params, the explicit addView below does the attaching, and
    // the value handed to bind stays the layout's own root rather than the parent, which inflate
    // would return if asked to attach.
    View root = inflater.inflate(R.layout.fragment_heartbox2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartbox2Binding bind(@NonNull View rootView) {
    // Each step assigns the id before its lookup, so after a break this variable names exactly the
    // view that was not found.
    int id;
    // Any break leaves this labeled block, skips the constructor call and falls through to the
    // exception below. Reaching the return means all eleven lookups succeeded.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches beneath rootView, and the generic result is cast to the
      // declared type. A view with this id but of another class therefore fails with
      // ClassCastException instead of breaking out.
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fAbHeartboxList;
      ImageView fAbHeartboxList = ViewBindings.findChildViewById(rootView, id);
      if (fAbHeartboxList == null) {
        break missingId;
      }

      id = R.id.ivHeartboxGif;
      ShapeableImageView ivHeartboxGif = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartboxGif == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.llVoiceNotes;
      ImageView llVoiceNotes = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceNotes == null) {
        break missingId;
      }

      id = R.id.llWriteNotes;
      ImageView llWriteNotes = ViewBindings.findChildViewById(rootView, id);
      if (llWriteNotes == null) {
        break missingId;
      }

      id = R.id.main;
      CustomNestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tvHeartBoxTutorialText;
      TextView tvHeartBoxTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBoxTutorialText == null) {
        break missingId;
      }

      id = R.id.tvPositivity;
      TextView tvPositivity = ViewBindings.findChildViewById(rootView, id);
      if (tvPositivity == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all children were already found.
      return new FragmentHeartbox2Binding((ConstraintLayout) rootView, constraintLayout,
          fAbHeartboxList, ivHeartboxGif, ivNext, llVoiceNotes, llWriteNotes, main,
          tvHeartBoxTutorialText, tvPositivity, tvText, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a failed
    // tvTitle lookup yields a message ending in id/tvTitle rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
