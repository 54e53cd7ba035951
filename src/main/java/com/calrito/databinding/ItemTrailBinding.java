/*
 * Wraps the item_trail layout, whose root is a single TextView exposed as tvList; there are no
 * child lookups, so bind only checks for null and casts.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrito.R;

public final class ItemTrailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvList;

  private ItemTrailBinding(@NonNull TextView rootView, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailBinding bind(@NonNull View rootView) {
    // A null rootView fails with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvList is the root cast to TextView, the same object getRoot returns; any other root type
    // throws ClassCastException.
    TextView tvList = (TextView) rootView;

    return new ItemTrailBinding((TextView) rootView, tvList);
  }
}
