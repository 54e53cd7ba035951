/*
 * Binds the dialog_daily_session_start layout, whose FrameLayout root holds a RelativeLayout, a
 * MaterialButton and a TextView. The inflate overloads create the tree and delegate to bind, which
 * looks up the three children in turn and builds the binding only when all are present; otherwise
 * it throws with the name of the first missing ID.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class DialogDailySessionStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llDashtotal;

  @NonNull
  public final MaterialButton mBtnYes;

  @NonNull
  public final TextView tvMain;

  /**
   * Only bind calls this, once all three views are known to be non-null.
   */
  private DialogDailySessionStartBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llDashtotal, @NonNull MaterialButton mBtnYes,
      @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.llDashtotal = llDashtotal;
    this.mBtnYes = mBtnYes;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailySessionStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailySessionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; any attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.dialog_daily_session_start, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailySessionStartBinding bind(@NonNull View rootView) {
    // Records the ID currently being searched so the error after the labeled block can name it.
    int id;
    missingId: {
      // Lookups stop at the first missing view, so later IDs are not checked once one fails.
      id = R.id.ll_dashtotal;
      RelativeLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

      id = R.id.mBtnYes;
      MaterialButton mBtnYes = ViewBindings.findChildViewById(rootView, id);
      if (mBtnYes == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new DialogDailySessionStartBinding((FrameLayout) rootView, llDashtotal, mBtnYes,
          tvMain);
    }
    // Converts the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
