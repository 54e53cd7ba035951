/*
 * Binds the item_summary_session_text layout: a LinearLayout root, exposed both as the root and as
 * llMain, and two TextViews looked up by id. inflate builds the tree and passes its root to bind,
 * which casts the root, checks the two text views in turn and constructs the binding only when
 * both are found.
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

public final class ItemSummarySessionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvCalritoSummary;

  @NonNull
  public final TextView tvSummary;

  private ItemSummarySessionTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull TextView tvCalritoSummary,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvCalritoSummary = tvCalritoSummary;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummarySessionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummarySessionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_summary_session_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummarySessionTextBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      // llMain is the cast root, so a root of another type fails here with ClassCastException
      // before any child lookup.
      LinearLayout llMain = (LinearLayout) rootView;

      // tvCalritoSummary is checked before tvSummary, so when both are missing the message names
      // tvCalritoSummary.
      id = R.id.tvCalritoSummary;
      TextView tvCalritoSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCalritoSummary == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      return new ItemSummarySessionTextBinding((LinearLayout) rootView, llMain, tvCalritoSummary,
          tvSummary);
    }
    // id still names the view whose lookup returned null, so the message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
