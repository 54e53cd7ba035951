/*
 * Gives typed access to a RelativeLayout-rooted layout with one RecyclerView and one TextView.
 * inflate builds the tree from the layout resource and passes it to bind. bind finds both children
 * by id and throws before construction if either is absent, so an instance always holds both
 * references.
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

import com.calrito.R;

public final class FragmentReminderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvReminderList;

  @NonNull
  public final TextView tvNoReminders;

  private FragmentReminderListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvReminderList, @NonNull TextView tvNoReminders) {
    this.rootView = rootView;
    this.rvReminderList = rvReminderList;
    this.tvNoReminders = tvNoReminders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so that bind receives the layout root. When attachToParent is
    // true, it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Only two checks exist, so the throw names R.id.rvReminderList whenever the list is absent.
    // It names R.id.tvNoReminders only when the list was found and the text view was not.
    missingId: {
      id = R.id.rvReminderList;
      RecyclerView rvReminderList = ViewBindings.findChildViewById(rootView, id);
      if (rvReminderList == null) {
        break missingId;
      }

      id = R.id.tvNoReminders;
      TextView tvNoReminders = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReminders == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentReminderListBinding((RelativeLayout) rootView, rvReminderList,
          tvNoReminders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
