/*
 * Binds the fragment_e_v_notification layout: a RelativeLayout root plus four children (a
 * ChipGroup, a RecyclerView and two TextViews) held in typed final fields. Both inflate overloads
 * end in bind, which finds the four children by id in order. It builds the binding only if none is
 * missing; otherwise it throws a NullPointerException that names the first absent id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.calrito.R;

public final class FragmentEVNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup chipgroup;

  @NonNull
  public final RecyclerView rvEvNotification;

  @NonNull
  public final TextView tvNoEv;

  @NonNull
  public final TextView tvSelect;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private FragmentEVNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ChipGroup chipgroup, @NonNull RecyclerView rvEvNotification,
      @NonNull TextView tvNoEv, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.chipgroup = chipgroup;
    this.rvEvNotification = rvEvNotification;
    this.tvNoEv = tvNoEv;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEVNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEVNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; parent may be
    // null only when attachToParent is false, because addView dereferences it otherwise.
    View root = inflater.inflate(R.layout.fragment_e_v_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEVNotificationBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can report which id failed.
    int id;
    missingId: {
      id = R.id.chipgroup;
      ChipGroup chipgroup = ViewBindings.findChildViewById(rootView, id);
      if (chipgroup == null) {
        break missingId;
      }

      id = R.id.rvEvNotification;
      RecyclerView rvEvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvEvNotification == null) {
        break missingId;
      }

      id = R.id.tvNoEv;
      TextView tvNoEv = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEv == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException, even when all four children exist.
      return new FragmentEVNotificationBinding((RelativeLayout) rootView, chipgroup,
          rvEvNotification, tvNoEv, tvSelect);
    }
    // Example: if chipgroup and rvEvNotification are found but tvNoEv is not, id still holds
    // R.id.tvNoEv and its resource name ends the message, while tvSelf is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
