/*
 * Binds the fragment_feedback_dev layout, whose root must be a ConstraintLayout, to a send button
 * and an ActionEditText. inflate creates the view tree. bind looks up btnSend and then etFeedback,
 * and throws a NullPointerException carrying the resource name of the first one missing, so a
 * constructed binding never holds a null view.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;
import com.calrito.customview.ActionEditText;

public final class FragmentFeedbackDevBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ActionEditText etFeedback;

  /**
   * Private; only bind creates instances, once both views are found.
   */
  private FragmentFeedbackDevBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull ActionEditText etFeedback) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etFeedback = etFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and the root is attached in the next step if requested.
    // That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feedback_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackDevBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      // The view with this id must be an ActionEditText or a subclass of it; otherwise the
      // assignment throws ClassCastException.
      ActionEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentFeedbackDevBinding((ConstraintLayout) rootView, btnSend, etFeedback);
    }
    // If btnSend is absent, the message reports btnSend's resource name and etFeedback is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
