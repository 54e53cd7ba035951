/*
 * Binds the onboarding_fragment_socreats_offerning layout: five MaterialButtons and one TextView
 * under a ConstraintLayout root. inflate creates the tree and always ends in bind. bind resolves
 * each required id in turn and builds the holder only when all six are found. Otherwise it throws
 * with the resource name of the first absent id, so the public fields are never null on a returned
 * instance.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Each public field is final and set once by the constructor, so re-inflating the layout means
 * building a new binding rather than updating this one.
 */
public final class OnboardingFragmentSocreatsOfferningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btExpressGratitude;

  @NonNull
  public final MaterialButton btFlow;

  @NonNull
  public final MaterialButton btStartJourney;

  @NonNull
  public final MaterialButton btTuneUp;

  @NonNull
  public final MaterialButton btVentout;

  @NonNull
  public final TextView textView1;

  /**
   * Reached only from bind after all six lookups succeed; argument order must match the field
   * order listed in bind's return statement.
   */
  private OnboardingFragmentSocreatsOfferningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btExpressGratitude, @NonNull MaterialButton btFlow,
      @NonNull MaterialButton btStartJourney, @NonNull MaterialButton btTuneUp,
      @NonNull MaterialButton btVentout, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btExpressGratitude = btExpressGratitude;
    this.btFlow = btFlow;
    this.btStartJourney = btStartJourney;
    this.btTuneUp = btTuneUp;
    this.btVentout = btVentout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentSocreatsOfferningBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: there is no parent for layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentSocreatsOfferningBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself here; with a non-null parent it only uses that parent
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.onboarding_fragment_socreats_offerning, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentSocreatsOfferningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // with id still holding the id that failed. If btFlow is missing, for example, btStartJourney,
    // btTuneUp, btVentout and textView1 are not checked.
    missingId: {
      id = R.id.btExpressGratitude;
      MaterialButton btExpressGratitude = ViewBindings.findChildViewById(rootView, id);
      if (btExpressGratitude == null) {
        break missingId;
      }

      id = R.id.btFlow;
      MaterialButton btFlow = ViewBindings.findChildViewById(rootView, id);
      if (btFlow == null) {
        break missingId;
      }

      id = R.id.btStartJourney;
      MaterialButton btStartJourney = ViewBindings.findChildViewById(rootView, id);
      if (btStartJourney == null) {
        break missingId;
      }

      id = R.id.btTuneUp;
      MaterialButton btTuneUp = ViewBindings.findChildViewById(rootView, id);
      if (btTuneUp == null) {
        break missingId;
      }

      id = R.id.btVentout;
      MaterialButton btVentout = ViewBindings.findChildViewById(rootView, id);
      if (btVentout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new OnboardingFragmentSocreatsOfferningBinding((ConstraintLayout) rootView,
          btExpressGratitude, btFlow, btStartJourney, btTuneUp, btVentout, textView1);
    }
    // The message carries the full resource name rather than the raw integer, so the absent view
    // can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
