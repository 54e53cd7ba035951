/*
 * Holds typed references to the views of the fragment_assessment_question layout, so callers avoid
 * repeated lookups. Both inflate overloads end in bind, which also accepts a root that was
 * inflated elsewhere. bind looks up each required child by id, stops at the first one that is
 * absent, and otherwise builds one instance with final fields. The subjectiveView child is wrapped
 * in its own LayoutSubjectiveAnswersBinding, so the views inside it are reached through that
 * nested object.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentAssessmentQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fbScroll;

  @NonNull
  public final MaterialButton mBtnNext;

  @NonNull
  public final MaterialButton mBtnSkip;

  @NonNull
  public final CustomNestedScrollView main;

  @NonNull
  public final TextView questionnumber;

  @NonNull
  public final LayoutSubjectiveAnswersBinding subjectiveView;

  private FragmentAssessmentQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fbScroll, @NonNull MaterialButton mBtnNext,
      @NonNull MaterialButton mBtnSkip, @NonNull CustomNestedScrollView main,
      @NonNull TextView questionnumber, @NonNull LayoutSubjectiveAnswersBinding subjectiveView) {
    this.rootView = rootView;
    this.fbScroll = fbScroll;
    this.mBtnNext = mBtnNext;
    this.mBtnSkip = mBtnSkip;
    this.main = main;
    this.questionnumber = questionnumber;
    this.subjectiveView = subjectiveView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than parent, while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_assessment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found. For example, if fbScroll and mBtnNext exist but mBtnSkip does not, the block exits
    // with id equal to R.id.mBtnSkip.
    missingId: {
      id = R.id.fbScroll;
      // findChildViewById searches only the descendants of rootView, and the assignment casts its
      // result, so a view with this id but of another type fails with ClassCastException.
      ImageView fbScroll = ViewBindings.findChildViewById(rootView, id);
      if (fbScroll == null) {
        break missingId;
      }

      id = R.id.mBtnNext;
      MaterialButton mBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (mBtnNext == null) {
        break missingId;
      }

      id = R.id.mBtnSkip;
      MaterialButton mBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSkip == null) {
        break missingId;
      }

      id = R.id.main;
      CustomNestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.questionnumber;
      TextView questionnumber = ViewBindings.findChildViewById(rootView, id);
      if (questionnumber == null) {
        break missingId;
      }

      id = R.id.subjectiveView;
      View subjectiveView = ViewBindings.findChildViewById(rootView, id);
      if (subjectiveView == null) {
        break missingId;
      }
      LayoutSubjectiveAnswersBinding binding_subjectiveView =
          LayoutSubjectiveAnswersBinding.bind(subjectiveView);

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentAssessmentQuestionBinding((RelativeLayout) rootView, fbScroll, mBtnNext,
          mBtnSkip, main, questionnumber, binding_subjectiveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
