/*
 * Binds the item_summary_history layout, whose RelativeLayout root doubles as cvSummaryHistory,
 * and a TextView found by id beneath it. inflate creates the root view and hands it to bind, which
 * casts the root and then looks up the text view, throwing with the missing id's resource name if
 * it is absent.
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

public final class ItemSummaryHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cvSummaryHistory;

  @NonNull
  public final TextView tvSummaryHistory;

  private ItemSummaryHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cvSummaryHistory, @NonNull TextView tvSummaryHistory) {
    this.rootView = rootView;
    this.cvSummaryHistory = cvSummaryHistory;
    this.tvSummaryHistory = tvSummaryHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_summary_history, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryHistoryBinding bind(@NonNull View rootView) {
    // id holds the view that was not found when the block is left early.
    int id;
    missingId: {
      // cvSummaryHistory is the root itself, not a lookup, so it is the same object getRoot
      // returns; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout cvSummaryHistory = (RelativeLayout) rootView;

      id = R.id.tvSummaryHistory;
      TextView tvSummaryHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryHistory == null) {
        break missingId;
      }

      return new ItemSummaryHistoryBinding((RelativeLayout) rootView, cvSummaryHistory,
          tvSummaryHistory);
    }
    // Reached only through the break, when id still holds R.id.tvSummaryHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
