/*
 * Binds the item_survey layout: a ConstraintLayout root holding a question TextView, an objective
 * RadioGroup and a subjectiveView that is wrapped by LayoutSubjectiveAnswerBinding. bind resolves
 * the three ids in order and stops at the first missing one, throwing with its resource name. The
 * nested binding is created only after its host view is found, and the raw host view is not kept.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView question;

  @NonNull
  public final RadioGroup radioGroupObjective;

  /**
   * Only the nested binding is stored; the View it was built from is not kept as a field.
   */
  @NonNull
  public final LayoutSubjectiveAnswerBinding subjectiveView;

  private ItemSurveyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView question,
      @NonNull RadioGroup radioGroupObjective, @NonNull LayoutSubjectiveAnswerBinding subjectiveView) {
    this.rootView = rootView;
    this.question = question;
    this.radioGroupObjective = radioGroupObjective;
    this.subjectiveView = subjectiveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurveyBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.radioGroupObjective;
      RadioGroup radioGroupObjective = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupObjective == null) {
        break missingId;
      }

      id = R.id.subjectiveView;
      // A null here breaks out before LayoutSubjectiveAnswerBinding.bind is called, so that call
      // always gets a non-null view.
      View subjectiveView = ViewBindings.findChildViewById(rootView, id);
      if (subjectiveView == null) {
        break missingId;
      }
      LayoutSubjectiveAnswerBinding binding_subjectiveView = LayoutSubjectiveAnswerBinding.bind(subjectiveView);

      return new ItemSurveyBinding((ConstraintLayout) rootView, question, radioGroupObjective,
          binding_subjectiveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
