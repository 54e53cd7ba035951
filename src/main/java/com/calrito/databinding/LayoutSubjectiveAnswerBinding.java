/*
 * Binds layout_subjective_answer, a LinearLayout holding one ActionEditText, etSubAns1. inflate
 * builds the tree and calls bind, which finds that field by id and constructs the binding, or
 * throws an exception naming the id when it is absent.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;
import com.calrito.customview.ActionEditText;

public final class LayoutSubjectiveAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionEditText etSubAns1;

  private LayoutSubjectiveAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ActionEditText etSubAns1) {
    this.rootView = rootView;
    this.etSubAns1 = etSubAns1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectiveAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubjectiveAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attachment happens in the next step when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_subjective_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubjectiveAnswerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block without returning is a missing
    // etSubAns1, so the message below always names that id.
    missingId: {
      id = R.id.etSubAns1;
      ActionEditText etSubAns1 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns1 == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookup, so a root of another type fails with
      // ClassCastException only after etSubAns1 has been found.
      return new LayoutSubjectiveAnswerBinding((LinearLayout) rootView, etSubAns1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
