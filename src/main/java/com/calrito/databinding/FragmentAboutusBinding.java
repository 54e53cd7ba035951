/*
 * Binds the fragment_aboutus layout to a ConstraintLayout root plus a button, two image views and
 * two text views. bind looks each one up by id in order and throws a NullPointerException for the
 * first one missing. Otherwise it returns an instance whose five fields are all non-null.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentAboutusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button hlMore;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvReserved;

  @NonNull
  public final TextView version;

  private FragmentAboutusBinding(@NonNull ConstraintLayout rootView, @NonNull Button hlMore,
      @NonNull ImageView imLogo, @NonNull ImageView ivBanner, @NonNull TextView tvReserved,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.hlMore = hlMore;
    this.imLogo = imLogo;
    this.ivBanner = ivBanner;
    this.tvReserved = tvReserved;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself; attaching, when asked for,
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_aboutus, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAboutusBinding bind = FragmentAboutusBinding.bind(root);
    return bind;
  }

  @NonNull
  public static FragmentAboutusBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      View view;
      id = R.id.hlMore;
      // A view found under this id but not a Button throws ClassCastException here, before the
      // null check.
      view = ViewBindings.findChildViewById(rootView, id);
      Button hlMore = (Button) view;
      if (hlMore == null) {
        break missingId;
      }
      id = R.id.imLogo;
      view = ViewBindings.findChildViewById(rootView, id);
      ImageView imLogo = (ImageView) view;
      if (imLogo == null) {
        break missingId;
      }
      id = R.id.ivBanner;
      view = ViewBindings.findChildViewById(rootView, id);
      ImageView ivBanner = (ImageView) view;
      if (ivBanner == null) {
        break missingId;
      }
      id = R.id.tvReserved;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvReserved = (TextView) view;
      if (tvReserved == null) {
        break missingId;
      }
      // Last lookup; reaching the constructor means all five views were found.
      id = R.id.version;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView version = (TextView) view;
      if (version == null) {
        break missingId;
      }
      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentAboutusBinding((ConstraintLayout) rootView, hlMore, imLogo, ivBanner,
          tvReserved, version);
    }
    // Example: with hlMore and imLogo present and ivBanner missing, id holds R.id.ivBanner, and
    // the message names that resource.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
