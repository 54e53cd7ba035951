/*
 * Provides typed references to the nine child views of the edit-profile layout. They are the name,
 * email and phone inputs, a country-code picker, two image views, a progress bar, the email input
 * layout and the update button. Either inflate overload always ends in bind, which locates each
 * view by ID. bind returns a binding only when all nine exist and otherwise throws a
 * NullPointerException with the missing view's resource name.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.calrito.R;

/**
 * Typed view references for R.layout.fragment_update_profile, the edit-profile form.
 */
public final class FragmentUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView chooseimage;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * etemail is a TextInputEditText, while name and etPhoneNumber are plain EditTexts. bind casts
   * each found view to its declared type, so changing a widget's class in the layout without
   * changing its field here ends in ClassCastException.
   */
  @NonNull
  public final TextInputEditText etemail;

  @NonNull
  public final EditText name;

  @NonNull
  public final ProgressBar pbProgreess;

  @NonNull
  public final ImageView profileimage;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final MaterialButton update;

  /**
   * Private and called only from bind after all nine lookups succeeded, so each public field stays
   * non-null for the binding's lifetime.
   */
  private FragmentUpdateProfileBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull ImageView chooseimage,
      @NonNull EditText etPhoneNumber, @NonNull TextInputEditText etemail, @NonNull EditText name,
      @NonNull ProgressBar pbProgreess, @NonNull ImageView profileimage,
      @NonNull TextInputLayout tilEmail, @NonNull MaterialButton update) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.chooseimage = chooseimage;
    this.etPhoneNumber = etPhoneNumber;
    this.etemail = etemail;
    this.name = name;
    this.pbProgreess = pbProgreess;
    this.profileimage = profileimage;
    this.tilEmail = tilEmail;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root. The parent still shapes the root's
    // layout params, and addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // Checks start at ccp and follow field-name order. If pbProgreess and update were both
      // missing, id would hold R.id.pbProgreess at the break and the exception would name only
      // that view.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.chooseimage;
      ImageView chooseimage = ViewBindings.findChildViewById(rootView, id);
      if (chooseimage == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etemail;
      TextInputEditText etemail = ViewBindings.findChildViewById(rootView, id);
      if (etemail == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pbProgreess;
      ProgressBar pbProgreess = ViewBindings.findChildViewById(rootView, id);
      if (pbProgreess == null) {
        break missingId;
      }

      id = R.id.profileimage;
      ImageView profileimage = ViewBindings.findChildViewById(rootView, id);
      if (profileimage == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only after the last lookup, update, succeeds. The cast requires rootView to be a
      // LinearLayout.
      return new FragmentUpdateProfileBinding((LinearLayout) rootView, ccp, chooseimage,
          etPhoneNumber, etemail, name, pbProgreess, profileimage, tilEmail, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
