/*
 * Holds typed references to the sixteen child views of the technical-support form layout. They are
 * four TextInputEditTexts, four TextInputLayouts, a country-code picker, four image views, the
 * selected-images list, a custom scroll view and the submit button. Both inflate overloads end in
 * bind, which walks the IDs in alphabetical order of the field names. It constructs the binding
 * through the private constructor only after all sixteen were found. Any absent view aborts
 * binding with a NullPointerException whose message carries that view's resource name, so a layout
 * edit that drops or renames an ID shows up on first inflation.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

/**
 * Typed view references for R.layout.fragment_technical_support, the technical support form.
 */
public final class FragmentTechnicalSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * ccp's type comes from the com.hbb20 library. If the view under R.id.ccp is of another class,
   * bind fails with ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etIssue;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivNextContent;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final RecyclerView rvSelectedImages;

  /**
   * svText is typed as the app's CustomNestedScrollView, so the view declared under R.id.svText
   * must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final CustomNestedScrollView svText;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Private and reached only from bind, so callers cannot build a binding with null views. The
   * parameters follow field order, and swapping two same-typed arguments such as etEmail and
   * etName would compile yet wire the wrong views.
   */
  private FragmentTechnicalSupportBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull CountryCodePicker ccp,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etIssue,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhoneNumber,
      @NonNull ImageView ivBack, @NonNull ImageView ivGallery, @NonNull ImageView ivNextContent,
      @NonNull ImageView ivWaves, @NonNull RecyclerView rvSelectedImages,
      @NonNull CustomNestedScrollView svText, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ccp = ccp;
    this.etEmail = etEmail;
    this.etIssue = etIssue;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.ivBack = ivBack;
    this.ivGallery = ivGallery;
    this.ivNextContent = ivNextContent;
    this.ivWaves = ivWaves;
    this.rvSelectedImages = rvSelectedImages;
    this.svText = svText;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers get the root's real type
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attaching is deferred so the
    // inflater returns the layout root rather than the parent. Passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_technical_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalSupportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // If, say, both ccp and tilPhone are missing, the break happens at ccp and the message names
      // only that ID. tilPhone is reported only once ccp is present again.
      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etIssue;
      TextInputEditText etIssue = ViewBindings.findChildViewById(rootView, id);
      if (etIssue == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivNextContent;
      ImageView ivNextContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNextContent == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.rvSelectedImages;
      RecyclerView rvSelectedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedImages == null) {
        break missingId;
      }

      id = R.id.svText;
      CustomNestedScrollView svText = ViewBindings.findChildViewById(rootView, id);
      if (svText == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // All sixteen lookups succeeded by this point. The cast requires the root passed in to be a
      // LinearLayout.
      return new FragmentTechnicalSupportBinding((LinearLayout) rootView, btnSubmit, ccp, etEmail,
          etIssue, etName, etPhoneNumber, ivBack, ivGallery, ivNextContent, ivWaves,
          rvSelectedImages, svText, tilEmail, tilName, tilPassword, tilPhone);
    }
    // The root's Resources resolve the int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
