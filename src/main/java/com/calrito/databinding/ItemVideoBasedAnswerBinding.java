/*
 * Binds the item_video_based_answer layout: a RelativeLayout root, exposed also as answerOptions,
 * and one TextView, answer, found by id. bind looks up answer, throws naming it if absent, then
 * casts the root and builds the binding.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemVideoBasedAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final RelativeLayout answerOptions;

  private ItemVideoBasedAnswerBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
      @NonNull RelativeLayout answerOptions) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerOptions = answerOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBasedAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBasedAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_based_answer, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBasedAnswerBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // answerOptions is the root itself, cast only after the answer lookup has succeeded.
      RelativeLayout answerOptions = (RelativeLayout) rootView;

      return new ItemVideoBasedAnswerBinding((RelativeLayout) rootView, answer, answerOptions);
    }
    // Only a missing answer reaches this point, so id is always R.id.answer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
