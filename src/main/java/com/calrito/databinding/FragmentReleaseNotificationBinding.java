/*
 * Gives typed access to a RelativeLayout-rooted layout that holds a RecyclerView and a TextView.
 * inflate builds the view tree from the layout resource and hands it to bind. bind looks up both
 * children and throws before construction if either is absent, so instances always carry both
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

public final class FragmentReleaseNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvReleaseNotify;

  @NonNull
  public final TextView tvNoRelease;

  private FragmentReleaseNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvReleaseNotify, @NonNull TextView tvNoRelease) {
    this.rootView = rootView;
    this.rvReleaseNotify = rvReleaseNotify;
    this.tvNoRelease = tvNoRelease;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReleaseNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReleaseNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so bind receives the layout root. Attaching follows only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_release_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReleaseNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // With only two lookups, id at the throw is R.id.rvReleaseNotify when the list is absent,
    // whatever else is missing. It is R.id.tvNoRelease only when the list was found and the text
    // view was not.
    missingId: {
      id = R.id.rvReleaseNotify;
      RecyclerView rvReleaseNotify = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseNotify == null) {
        break missingId;
      }

      id = R.id.tvNoRelease;
      TextView tvNoRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRelease == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentReleaseNotificationBinding((RelativeLayout) rootView, rvReleaseNotify,
          tvNoRelease);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
