/*
 * Binds the onboarding_fragment_ventbox layout, which has eleven required child views under a
 * ConstraintLayout root. These include a Chronometer, a ShapeableImageView, two MaterialButtons, a
 * RelativeLayout and five TextViews. inflate builds the tree and passes its root to bind. bind
 * resolves each id in a fixed order and constructs the holder only when all eleven are present. A
 * missing id makes bind throw with that id's resource name, so every public field of a returned
 * instance is non-null.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

/**
 * Immutable holder: all view references are final and set in one constructor call, so the binding
 * always reflects the tree it was built from.
 */
public final class OnboardingFragmentVentboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final RelativeLayout llNavigation;

  @NonNull
  public final MaterialButton mBtnNext;

  @NonNull
  public final MaterialButton mBtnSkip;

  /**
   * Bound from the id record_filename; ids with underscores map to camelCase field names, so
   * recordFilename and recordTimer come from record_filename and record_timer.
   */
  @NonNull
  public final ShapeableImageView recordFilename;

  @NonNull
  public final Chronometer recordTimer;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvRecordings;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvVentBoxTutorialText;

  /**
   * Private, with eleven view arguments plus the root; bind must pass them in this exact order,
   * since several share the type TextView and a swap would not be caught by the type checker.
   */
  private OnboardingFragmentVentboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecord, @NonNull RelativeLayout llNavigation,
      @NonNull MaterialButton mBtnNext, @NonNull MaterialButton mBtnSkip,
      @NonNull ShapeableImageView recordFilename, @NonNull Chronometer recordTimer,
      @NonNull TextView tvHeading, @NonNull TextView tvRecordings, @NonNull TextView tvText,
      @NonNull TextView tvText2, @NonNull TextView tvVentBoxTutorialText) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.llNavigation = llNavigation;
    this.mBtnNext = mBtnNext;
    this.mBtnSkip = mBtnSkip;
    this.recordFilename = recordFilename;
    this.recordTimer = recordTimer;
    this.tvHeading = tvHeading;
    this.tvRecordings = tvRecordings;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvVentBoxTutorialText = tvVentBoxTutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentVentboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentVentboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed on purpose so the inflater never attaches. A non-null parent only provides
    // layout params, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.onboarding_fragment_ventbox, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentVentboxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to the id that failed. For example, if
    // record_timer is missing, id equals R.id.record_timer. The message then names that view, and
    // tvHeading through tvVentBoxTutorialText are not searched.
    missingId: {
      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.llNavigation;
      RelativeLayout llNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.mBtnNext;
      MaterialButton mBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (mBtnNext == null) {
        break missingId;
      }

      id = R.id.mBtnSkip;
      MaterialButton mBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSkip == null) {
        break missingId;
      }

      // The lookup type is inferred from the local variable, so if the view under this id is not a
      // ShapeableImageView the assignment fails with ClassCastException rather than returning
      // null.
      id = R.id.record_filename;
      ShapeableImageView recordFilename = ViewBindings.findChildViewById(rootView, id);
      if (recordFilename == null) {
        break missingId;
      }

      id = R.id.record_timer;
      Chronometer recordTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordTimer == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tvRecordings;
      TextView tvRecordings = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordings == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvVentBoxTutorialText;
      TextView tvVentBoxTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tvVentBoxTutorialText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another type passed into
      // bind throws ClassCastException.
      return new OnboardingFragmentVentboxBinding((ConstraintLayout) rootView, ivRecord,
          llNavigation, mBtnNext, mBtnSkip, recordFilename, recordTimer, tvHeading, tvRecordings,
          tvText, tvText2, tvVentBoxTutorialText);
    }
    // Turns the failed id into its full resource name for the exception text; an id that cannot be
    // resolved makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
