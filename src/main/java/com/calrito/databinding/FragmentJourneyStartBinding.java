/*
 * Binds the fragment_journey_start layout. inflate creates the view tree and hands its root to
 * bind, which finds the five required children by id, in order, and wraps them with the root
 * ConstraintLayout in a binding whose fields never change. If any child is absent, bind throws a
 * NullPointerException naming the first one not found, so a caller either gets every reference
 * non-null or no binding at all.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentJourneyStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getstarted;

  @NonNull
  public final ImageView gifImageView;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView user;

  private FragmentJourneyStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getstarted, @NonNull ImageView gifImageView, @NonNull ImageView home,
      @NonNull ProgressBar progressBar, @NonNull TextView user) {
    this.rootView = rootView;
    this.getstarted = getstarted;
    this.gifImageView = gifImageView;
    this.home = home;
    this.progressBar = progressBar;
    this.user = user;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_journey_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyStartBinding bind(@NonNull View rootView) {
    int id;
    // The first null result breaks out of this block, skipping the constructor call; id then still
    // names the view that failed.
    missingId: {
      id = R.id.getstarted;
      // The lookup searches below the root only, so the root's own id is never matched here.
      Button getstarted = ViewBindings.findChildViewById(rootView, id);
      if (getstarted == null) {
        break missingId;
      }

      id = R.id.gifImageView;
      ImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentJourneyStartBinding((ConstraintLayout) rootView, getstarted, gifImageView,
          home, progressBar, user);
    }
    // getResourceName turns the numeric id into its readable package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
