/*
 * Binds the item_assesment_response layout: a LinearLayout root with three answer views and a
 * question TextView, all typed as TextView. The inflate overloads create the tree and pass it to
 * bind. bind resolves the children in a fixed order and throws naming the first one missing. Since
 * EditText extends TextView, a tree that uses editable views under these ids still binds here, but
 * the fields only expose the TextView interface.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemAssesmentResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etSubAns1;

  @NonNull
  public final TextView etSubAns2;

  @NonNull
  public final TextView etSubAns3;

  @NonNull
  public final TextView question;

  /**
   * Private, and called only by bind after every lookup returned a view.
   */
  private ItemAssesmentResponseBinding(@NonNull LinearLayout rootView, @NonNull TextView etSubAns1,
      @NonNull TextView etSubAns2, @NonNull TextView etSubAns3, @NonNull TextView question) {
    this.rootView = rootView;
    this.etSubAns1 = etSubAns1;
    this.etSubAns2 = etSubAns2;
    this.etSubAns3 = etSubAns3;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssesmentResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout parameters. A true attachToParent with a
   * null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemAssesmentResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assesment_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails with ClassCastException only at the constructor call,
   * after all lookups.
   */
  @NonNull
  public static ItemAssesmentResponseBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order is etSubAns1, etSubAns2, etSubAns3, then question. The first id that is not
      // found ends the search and stays in id.
      id = R.id.etSubAns1;
      TextView etSubAns1 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns1 == null) {
        break missingId;
      }

      id = R.id.etSubAns2;
      TextView etSubAns2 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns2 == null) {
        break missingId;
      }

      id = R.id.etSubAns3;
      TextView etSubAns3 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns3 == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      return new ItemAssesmentResponseBinding((LinearLayout) rootView, etSubAns1, etSubAns2,
          etSubAns3, question);
    }
    // getResourceName turns the saved id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
