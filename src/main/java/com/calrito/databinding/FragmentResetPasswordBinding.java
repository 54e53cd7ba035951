/*
 * Binds the reset-password layout's three password fields and its image to typed fields. The
 * inflate overloads inflate R.layout.fragment_reset_password and hand the root to bind. bind
 * resolves each view by ID in a fixed order and builds the binding only when all four are present.
 * A missing view ends in a NullPointerException that names its resource.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Typed view references for R.layout.fragment_reset_password. The root is a LinearLayout, which
 * ResetPassword returns from onCreateView.
 */
public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPreviousPassword;

  @NonNull
  public final ImageView ivReset;

  /**
   * Only bind calls this, and only after all four lookups have returned a view, so no field is
   * ever null.
   */
  private FragmentResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword,
      @NonNull EditText etPreviousPassword, @NonNull ImageView ivReset) {
    this.rootView = rootView;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etPreviousPassword = etPreviousPassword;
    this.ivReset = ivReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's parent-dependent layout attributes are not turned into layout
    // params, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the
      // earliest. For example, with both etNewPassword and ivReset absent, id still holds
      // R.id.etNewPassword at the break.
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etPreviousPassword;
      EditText etPreviousPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPreviousPassword == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      return new FragmentResetPasswordBinding((LinearLayout) rootView, etConfirmPassword,
          etNewPassword, etPreviousPassword, ivReset);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, so the message
    // names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
