/*
 * Binds the fragment_feedback_dev_with_circle layout with the same two fields and the same lookup
 * order as FragmentFeedbackDevBinding: a Button btnSend and an ActionEditText etFeedback under a
 * ConstraintLayout root. inflate builds the tree, and bind resolves both ids. bind either returns
 * a complete binding or throws a NullPointerException with the resource name of the first missing
 * view.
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

public final class FragmentFeedbackDevWithCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ActionEditText etFeedback;

  /**
   * Reachable only from bind, so btnSend and etFeedback are always non-null in a constructed
   * instance.
   */
  private FragmentFeedbackDevWithCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSend, @NonNull ActionEditText etFeedback) {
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
  public static FragmentFeedbackDevWithCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the layout are not resolved against any
    // container, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackDevWithCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent is used only for layout params. Attaching
    // is done by hand below, and only when a non-null parent is given.
    View root = inflater.inflate(R.layout.fragment_feedback_dev_with_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackDevWithCircleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // btnSend is checked before etFeedback, so if both are missing the error names btnSend.
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      ActionEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after both lookups, so a root of another type throws
      // ClassCastException only once both children are found.
      return new FragmentFeedbackDevWithCircleBinding((ConstraintLayout) rootView, btnSend,
          etFeedback);
    }
    // The id still holds the value of the lookup that failed, and it is turned into a resource
    // name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
