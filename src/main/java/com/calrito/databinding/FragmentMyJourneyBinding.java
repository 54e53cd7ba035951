/*
 * Binds the fragment_my_journey layout to its RelativeLayout root and eight children: five
 * MaterialButtons, a ConstraintLayout, a LinearLayout and a TextView. Either inflate overload
 * creates the tree and passes the root to bind, which looks the children up in order and
 * constructs the binding only when every lookup succeeds. The first absent id ends bind with a
 * NullPointerException naming it, so a partly filled binding is never returned.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentMyJourneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final ConstraintLayout cl;

  @NonNull
  public final LinearLayout llMyJourney;

  @NonNull
  public final TextView tvUser;

  /**
   * Private; instances come only from bind, after all eight lookups have returned non-null views.
   */
  private FragmentMyJourneyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btExpressGratitude, @NonNull MaterialButton btFlow,
      @NonNull MaterialButton btStartJourney, @NonNull MaterialButton btTuneUp,
      @NonNull MaterialButton btVentout, @NonNull ConstraintLayout cl,
      @NonNull LinearLayout llMyJourney, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btExpressGratitude = btExpressGratitude;
    this.btFlow = btFlow;
    this.btStartJourney = btStartJourney;
    this.btTuneUp = btTuneUp;
    this.btVentout = btVentout;
    this.cl = cl;
    this.llMyJourney = llMyJourney;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root equal to the layout's top view in
    // both cases, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_my_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyJourneyBinding bind(@NonNull View rootView) {
    // Last id attempted; when the block is left by a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btExpressGratitude;
      // The lookup searches the root's descendants only and returns null for an id it cannot find.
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

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.llMyJourney;
      LinearLayout llMyJourney = ViewBindings.findChildViewById(rootView, id);
      if (llMyJourney == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast requires a RelativeLayout root.
      return new FragmentMyJourneyBinding((RelativeLayout) rootView, btExpressGratitude, btFlow,
          btStartJourney, btTuneUp, btVentout, cl, llMyJourney, tvUser);
    }
    // Example: if btExpressGratitude and btFlow are found but btStartJourney is not, id holds the
    // btStartJourney constant and the message names it. btTuneUp onward are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
