/*
 * Binds R.layout.activity_journey_questions to two FrameLayouts, a ProgressBar and an included
 * layout under a LinearLayout root. bind looks up the three plain views first. It then finds the
 * include's root by R.id.topView and builds a LayoutCommonWavesJourneyQuestionsBinding from it, so
 * topView holds that nested binding rather than a View. Any missing id, including topView itself,
 * ends in a NullPointerException naming it.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_journey_questions: the included top bar, the
 * question and video container (framelayout) and the container of the video-based questions.
 */
public final class ActivityJourneyQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout questionContainer;

  /**
   * A nested binding; the included layout's own views are reached through it, not through fields
   * of this class.
   */
  @NonNull
  public final LayoutCommonWavesJourneyQuestionsBinding topView;

  private ActivityJourneyQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout questionContainer,
      @NonNull LayoutCommonWavesJourneyQuestionsBinding topView) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.progressBar = progressBar;
    this.questionContainer = questionContainer;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; attachToParent
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_journey_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // framelayout is checked first, so a root missing several views reports framelayout.
      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.topView;
      // Looked up as a plain View because the include's root type belongs to the other layout;
      // only its presence is checked here.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives a non-null view; anything it
      // throws comes from the nested class, not from this block's missingId path.
      LayoutCommonWavesJourneyQuestionsBinding binding_topView =
          LayoutCommonWavesJourneyQuestionsBinding.bind(topView);

      // The cast requires a LinearLayout root.
      return new ActivityJourneyQuestionsBinding((LinearLayout) rootView, framelayout, progressBar,
          questionContainer, binding_topView);
    }
    // Reached only by a break, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
