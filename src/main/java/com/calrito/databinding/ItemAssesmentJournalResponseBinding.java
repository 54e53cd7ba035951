/*
 * Binds the item_assesment_journal_response layout: a LinearLayout root holding three editable
 * answer fields and a question TextView. The inflate overloads create the tree and delegate to
 * bind. bind looks up the four children in a fixed order and builds the instance only if all of
 * them are present. Because the fields are EditText, a caller can read typed input through
 * etSubAns1 to etSubAns3 as well as set text on them.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemAssesmentJournalResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSubAns1;

  @NonNull
  public final EditText etSubAns2;

  @NonNull
  public final EditText etSubAns3;

  @NonNull
  public final TextView question;

  /**
   * Reached only from bind, once all four lookups have produced non-null views.
   */
  private ItemAssesmentJournalResponseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSubAns1, @NonNull EditText etSubAns2, @NonNull EditText etSubAns3,
      @NonNull TextView question) {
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
  public static ItemAssesmentJournalResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; addView does it afterwards, and it needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static ItemAssesmentJournalResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assesment_journal_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only when the constructor is called, so a root of another
   * type fails with ClassCastException after all four lookups have already succeeded.
   */
  @NonNull
  public static ItemAssesmentJournalResponseBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup casts its result to EditText, so a plain TextView found under one of these ids
      // throws ClassCastException instead of binding.
      id = R.id.etSubAns1;
      EditText etSubAns1 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns1 == null) {
        break missingId;
      }

      id = R.id.etSubAns2;
      EditText etSubAns2 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns2 == null) {
        break missingId;
      }

      id = R.id.etSubAns3;
      EditText etSubAns3 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns3 == null) {
        break missingId;
      }

      // question is checked last. If the three answer fields exist but question does not, id holds
      // R.id.question when the search stops.
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      return new ItemAssesmentJournalResponseBinding((LinearLayout) rootView, etSubAns1, etSubAns2,
          etSubAns3, question);
    }
    // Only the first missing id in search order reaches the message, even when several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
