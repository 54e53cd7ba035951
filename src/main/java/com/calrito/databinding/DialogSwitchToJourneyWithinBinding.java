/*
 * Binds the dialog_switch_to_journey_within layout, a FrameLayout root holding a RelativeLayout,
 * two MaterialButtons and a TextView. inflate builds the view tree and passes its root to bind.
 * bind looks up the four ids in turn and returns an instance when all are found, or throws
 * NullPointerException with the resource name of the first missing one.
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

public final class DialogSwitchToJourneyWithinBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which passes four non-null views.
   */
  private DialogSwitchToJourneyWithinBinding(@NonNull FrameLayout rootView,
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
  public static DialogSwitchToJourneyWithinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchToJourneyWithinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root and not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_switch_to_journey_within, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchToJourneyWithinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups go ll_dashtotal, mBtnNo, mBtnYes, tvMain. For example, a missing mBtnYes after two
    // successful lookups leaves id as R.id.mBtnYes, and tvMain is never searched.
    missingId: {
      id = R.id.ll_dashtotal;
      RelativeLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogSwitchToJourneyWithinBinding((FrameLayout) rootView, llDashtotal, mBtnNo,
          mBtnYes, tvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
