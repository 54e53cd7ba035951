/*
 * Binds the onboarding_fragment_journey_questions layout to a RecyclerView and two text views
 * under a ConstraintLayout root. inflate builds the tree and calls bind, which finds the three
 * children by id and hands them to the private constructor, or throws if one is missing.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class OnboardingFragmentJourneyQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id only; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView answers;

  @NonNull
  public final TextView chooseBetter;

  @NonNull
  public final TextView question;

  private OnboardingFragmentJourneyQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView answers, @NonNull TextView chooseBetter, @NonNull TextView question) {
    this.rootView = rootView;
    this.answers = answers;
    this.chooseBetter = chooseBetter;
    this.question = question;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentJourneyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentJourneyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. With attachToParent true, the root is added with
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fragment_journey_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentJourneyQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if chooseBetter is missing, the break leaves id at
    // R.id.chooseBetter and question is not searched.
    missingId: {
      id = R.id.answers;
      RecyclerView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.chooseBetter;
      TextView chooseBetter = ViewBindings.findChildViewById(rootView, id);
      if (chooseBetter == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      return new OnboardingFragmentJourneyQuestionsBinding((ConstraintLayout) rootView, answers,
          chooseBetter, question);
    }
    // Turns that id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
