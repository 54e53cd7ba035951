/*
 * Binds layout_subjective_answers under a LinearLayout root: three TextViews question1 to
 * question3, three ActionEditText fields etSubAns1 to etSubAns3, and two Buttons, btnNext and
 * tvSkipForNow. inflate creates the tree and passes it to bind. bind resolves all eight children
 * by id in a fixed order and then calls the private constructor. Callers read the views from the
 * returned object's fields; no other state is held.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;
import com.calrito.customview.ActionEditText;

public final class LayoutSubjectiveAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ActionEditText etSubAns1;

  @NonNull
  public final ActionEditText etSubAns2;

  @NonNull
  public final ActionEditText etSubAns3;

  @NonNull
  public final TextView question1;

  @NonNull
  public final TextView question2;

  @NonNull
  public final TextView question3;

  /**
   * bind assigns the found view to a Button variable, so the view with id tvSkipForNow must be a
   * Button or a subclass of it, or the assignment throws ClassCastException.
   */
  @NonNull
  public final Button tvSkipForNow;

  private LayoutSubjectiveAnswersBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ActionEditText etSubAns1, @NonNull ActionEditText etSubAns2,
      @NonNull ActionEditText etSubAns3, @NonNull TextView question1, @NonNull TextView question2,
      @NonNull TextView question3, @NonNull Button tvSkipForNow) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etSubAns1 = etSubAns1;
    this.etSubAns2 = etSubAns2;
    this.etSubAns3 = etSubAns3;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.tvSkipForNow = tvSkipForNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubjectiveAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubjectiveAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the LayoutParams. attachToParent set
    // to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_subjective_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubjectiveAnswersBinding bind(@NonNull View rootView) {
    int id;
    // The order is btnNext, the three ActionEditText fields, the three questions, then
    // tvSkipForNow. The first null leaves its id in id and ends the block; for example, a layout
    // with no etSubAns2 reports that id even if question3 is absent too.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etSubAns1;
      ActionEditText etSubAns1 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns1 == null) {
        break missingId;
      }

      id = R.id.etSubAns2;
      ActionEditText etSubAns2 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns2 == null) {
        break missingId;
      }

      id = R.id.etSubAns3;
      ActionEditText etSubAns3 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns3 == null) {
        break missingId;
      }

      // Every ActionEditText is checked before any question, so a missing question is reported
      // only when all three answer fields exist.
      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      TextView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.tvSkipForNow;
      Button tvSkipForNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipForNow == null) {
        break missingId;
      }

      return new LayoutSubjectiveAnswersBinding((LinearLayout) rootView, btnNext, etSubAns1,
          etSubAns2, etSubAns3, question1, question2, question3, tvSkipForNow);
    }
    // Reached only by a break. The resource name, such as com.calrito:id/btnNext, replaces the
    // bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
