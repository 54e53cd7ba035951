/*
 * Binds fragment_previous_phases, whose RelativeLayout root must contain the RecyclerView
 * rvPreviousPhase. inflate builds the tree and delegates to bind. bind either wraps the root and
 * that list or throws an exception naming the missing ID.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentPreviousPhasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPreviousPhase;

  private FragmentPreviousPhasesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPreviousPhase) {
    this.rootView = rootView;
    this.rvPreviousPhase = rvPreviousPhase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviousPhasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviousPhasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, and the explicit addView below does the
    // attaching. A null parent is therefore valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_previous_phases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviousPhasesBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the block has only one break, so id can only hold
    // R.id.rvPreviousPhase when the exception is built.
    missingId: {
      id = R.id.rvPreviousPhase;
      RecyclerView rvPreviousPhase = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviousPhase == null) {
        break missingId;
      }

      return new FragmentPreviousPhasesBinding((RelativeLayout) rootView, rvPreviousPhase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
