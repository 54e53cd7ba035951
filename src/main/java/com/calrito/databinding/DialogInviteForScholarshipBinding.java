/*
 * Wraps the dialog_invite_for_scholarship view tree in typed, final references that stay valid for
 * as long as the binding lives. Control runs from either inflate overload into bind, which
 * resolves the children one by one and calls the private constructor only when all are found. On
 * the first missing child it stops and throws a NullPointerException that carries the child's
 * resource name.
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

/**
 * Holds the views of the dialog_invite_for_scholarship layout. Its set of views is the same as in
 * DialogEnjoyingCalritoBinding, but it uses its own layout resource.
 */
public final class DialogInviteForScholarshipBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout llDashtotal;

  @NonNull
  public final MaterialButton mBtnNo;

  @NonNull
  public final MaterialButton mBtnYes;

  @NonNull
  public final TextView tvMain;

  /**
   * Callable only from bind, which guarantees each argument is non-null.
   */
  private DialogInviteForScholarshipBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout llDashtotal, @NonNull MaterialButton mBtnNo,
      @NonNull MaterialButton mBtnYes, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.llDashtotal = llDashtotal;
    this.mBtnNo = mBtnNo;
    this.mBtnYes = mBtnYes;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteForScholarshipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container or
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteForScholarshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the dialog root; attaching is
    // done separately by addView.
    View root = inflater.inflate(R.layout.dialog_invite_for_scholarship, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteForScholarshipBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips construction and falls through to the error path, with id
    // still holding the ID that failed.
    missingId: {
      id = R.id.ll_dashtotal;
      RelativeLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

      // The order of the checks decides which ID is reported when several are missing: the
      // earliest in this sequence wins.
      id = R.id.mBtnNo;
      MaterialButton mBtnNo = ViewBindings.findChildViewById(rootView, id);
      if (mBtnNo == null) {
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

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new DialogInviteForScholarshipBinding((FrameLayout) rootView, llDashtotal, mBtnNo,
          mBtnYes, tvMain);
    }
    // Converts the failing ID to its resource name so the message identifies the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
