/*
 * Wraps the item_answers layout: its root is a RelativeLayout with one required child, the answer
 * TextView. The inflate overloads only create the tree and hand it to bind. bind finds the child,
 * casts the root and builds the instance. The root is exposed through both getRoot and
 * answerOptions, which are the same object.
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

public final class ItemAnswersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final RelativeLayout answerOptions;

  private ItemAnswersBinding(@NonNull RelativeLayout rootView, @NonNull TextView answer,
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
  public static ItemAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. When attachToParent is true, a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswersBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This is the only required child, so a failure here always reports the resource name of
      // R.id.answer.
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a RelativeLayout is still searched
      // first and then fails here with ClassCastException.
      RelativeLayout answerOptions = (RelativeLayout) rootView;

      return new ItemAnswersBinding((RelativeLayout) rootView, answer, answerOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
