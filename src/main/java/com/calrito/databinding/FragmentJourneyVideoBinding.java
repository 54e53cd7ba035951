/*
 * Wraps the fragment_journey_video layout, whose top view is a RelativeLayout, in a binding with
 * ten typed child references. Either inflate overload creates the view tree and passes its root to
 * bind. bind checks the children in declaration order and constructs the binding only when all ten
 * are found; otherwise it throws with the first absent id. The fields are final, so a binding
 * keeps pointing at the same views.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentJourneyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView phaseInfo;

  /**
   * Declared as a TextView despite its name, so only TextView methods are available through it.
   */
  @NonNull
  public final TextView progressBar;

  @NonNull
  public final TextView questionnumber;

  /**
   * Declared as a CardView. findChildViewById takes its type from the assignment in bind, so the
   * view with this id must be a CardView or bind throws ClassCastException.
   */
  @NonNull
  public final CardView relativeLayout2;

  @NonNull
  public final ImageView rvPlay;

  @NonNull
  public final TextView videoName;

  private FragmentJourneyVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView ivBack, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout main, @NonNull TextView phaseInfo, @NonNull TextView progressBar,
      @NonNull TextView questionnumber, @NonNull CardView relativeLayout2,
      @NonNull ImageView rvPlay, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.main = main;
    this.phaseInfo = phaseInfo;
    this.progressBar = progressBar;
    this.questionnumber = questionnumber;
    this.relativeLayout2 = relativeLayout2;
    this.rvPlay = rvPlay;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached below, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_journey_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyVideoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as an early exit: the first null lookup breaks past the return and
    // reaches the throw, with id left on that view.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.phaseInfo;
      TextView phaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (phaseInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      TextView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.questionnumber;
      TextView questionnumber = ViewBindings.findChildViewById(rootView, id);
      if (questionnumber == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      CardView relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rvPlay;
      ImageView rvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rvPlay == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // Succeeds only if the layout's top view is a RelativeLayout.
      return new FragmentJourneyVideoBinding((RelativeLayout) rootView, btnNext, ivBack, ivPlay,
          main, phaseInfo, progressBar, questionnumber, relativeLayout2, rvPlay, videoName);
    }
    // Example: if the first eight lookups succeed and rvPlay is absent, id holds the rvPlay
    // constant. videoName is then never searched, and the message gives rvPlay's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
