/*
 * Binds the dialog_not_to_upgrade layout, a FrameLayout root holding two MaterialButtons, an
 * EditText, a RadioGroup, a TextView and two layout containers. inflate creates the tree and
 * passes its root to bind. bind resolves all seven ids in a fixed order and builds the instance
 * only when every one is found; otherwise it throws NullPointerException with the resource name of
 * the first missing id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class DialogNotToUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final EditText etSubAns3;

  @NonNull
  public final RelativeLayout llDashtotal;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvMain;

  /**
   * Only bind reaches this private constructor, and only after every lookup has succeeded, so none
   * of the seven fields is ever null.
   */
  private DialogNotToUpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnSkip,
      @NonNull EditText etSubAns3, @NonNull RelativeLayout llDashtotal,
      @NonNull LinearLayout llOther, @NonNull RadioGroup radioGroup, @NonNull TextView tvMain) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.etSubAns3 = etSubAns3;
    this.llDashtotal = llDashtotal;
    this.llOther = llOther;
    this.radioGroup = radioGroup;
    this.tvMain = tvMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotToUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotToUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; with true it would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_not_to_upgrade, parent, false);
    // attachToParent true requires a non-null parent; a null one throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotToUpgradeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order is btnNext, btnSkip, etSubAns3, ll_dashtotal, llOther, radioGroup, tvMain. For
    // example, if only llOther is missing, four lookups succeed, the fifth breaks out, and
    // radioGroup and tvMain are never searched.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.etSubAns3;
      EditText etSubAns3 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns3 == null) {
        break missingId;
      }

      id = R.id.ll_dashtotal;
      RelativeLayout llDashtotal = ViewBindings.findChildViewById(rootView, id);
      if (llDashtotal == null) {
        break missingId;
      }

      id = R.id.llOther;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new DialogNotToUpgradeBinding((FrameLayout) rootView, btnNext, btnSkip, etSubAns3,
          llDashtotal, llOther, radioGroup, tvMain);
    }
    // id holds the id of the lookup that failed, so the message names exactly one view even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
