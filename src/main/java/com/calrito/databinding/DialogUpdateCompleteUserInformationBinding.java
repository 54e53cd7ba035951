/*
 * Binds the dialog_update_complete_user_information layout to typed references: a save button, a
 * country code picker, email and phone inputs with their TextInputLayout wrappers, two
 * LinearLayout sections and a skip label. Either inflate overload loads the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and builds the instance
 * through the private constructor. If a view is missing, the lookup stops and a
 * NullPointerException names that view's resource. On success every field is final and non-null.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.calrito.R;

public final class DialogUpdateCompleteUserInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, held as a FrameLayout so getRoot can return that type; bind does
   * the cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvSkipForNow;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private DialogUpdateCompleteUserInformationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnSaveProfile, @NonNull CountryCodePicker ccp, @NonNull EditText etEmail,
      @NonNull EditText etPhoneNumber, @NonNull LinearLayout llPhone, @NonNull LinearLayout llSummary,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPhone, @NonNull TextView tvSkipForNow) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.ccp = ccp;
    this.etEmail = etEmail;
    this.etPhoneNumber = etPhoneNumber;
    this.llPhone = llPhone;
    this.llSummary = llSummary;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.tvSkipForNow = tvSkipForNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateCompleteUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateCompleteUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, which is
    // the view bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_update_complete_user_information, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    DialogUpdateCompleteUserInformationBinding bind = DialogUpdateCompleteUserInformationBinding.bind(root);
    return bind;
  }

  @NonNull
  public static DialogUpdateCompleteUserInformationBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the missing one.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      View view;
      id = R.id.btnSaveProfile;
      // Searches the descendants of rootView. A found view of another class fails the cast below
      // with a ClassCastException and never reaches the null check.
      view = ViewBindings.findChildViewById(rootView, id);
      MaterialButton btnSaveProfile = (MaterialButton) view;
      if (btnSaveProfile == null) {
        break missingId;
      }
      id = R.id.ccp;
      view = ViewBindings.findChildViewById(rootView, id);
      CountryCodePicker ccp = (CountryCodePicker) view;
      if (ccp == null) {
        break missingId;
      }
      id = R.id.etEmail;
      view = ViewBindings.findChildViewById(rootView, id);
      EditText etEmail = (EditText) view;
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.etPhoneNumber;
      view = ViewBindings.findChildViewById(rootView, id);
      EditText etPhoneNumber = (EditText) view;
      if (etPhoneNumber == null) {
        break missingId;
      }
      id = R.id.llPhone;
      view = ViewBindings.findChildViewById(rootView, id);
      LinearLayout llPhone = (LinearLayout) view;
      if (llPhone == null) {
        break missingId;
      }
      id = R.id.llSummary;
      view = ViewBindings.findChildViewById(rootView, id);
      LinearLayout llSummary = (LinearLayout) view;
      if (llSummary == null) {
        break missingId;
      }
      id = R.id.tilEmail;
      view = ViewBindings.findChildViewById(rootView, id);
      TextInputLayout tilEmail = (TextInputLayout) view;
      if (tilEmail == null) {
        break missingId;
      }
      id = R.id.tilPhone;
      view = ViewBindings.findChildViewById(rootView, id);
      TextInputLayout tilPhone = (TextInputLayout) view;
      if (tilPhone == null) {
        break missingId;
      }
      id = R.id.tvSkipForNow;
      view = ViewBindings.findChildViewById(rootView, id);
      TextView tvSkipForNow = (TextView) view;
      if (tvSkipForNow == null) {
        break missingId;
      }
      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new DialogUpdateCompleteUserInformationBinding((FrameLayout) rootView, btnSaveProfile,
          ccp, etEmail, etPhoneNumber, llPhone, llSummary, tilEmail, tilPhone, tvSkipForNow);
    }
    // Example: if btnSaveProfile is found but ccp is not, id still holds R.id.ccp here, and the
    // message ends with that resource's full name in package:type/entry form.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
