/*
 * Binds the fragment_login layout: a RelativeLayout root plus seventeen typed child references,
 * among them a button, two EditTexts, two TextInputLayouts, six image views, a RelativeLayout, a
 * ConstraintLayout and three text labels. inflate builds the tree and hands the root to bind,
 * which searches for each child in declaration order and only then calls the private constructor.
 * A single missing id stops the search at that point and ends in a NullPointerException naming it,
 * so a returned binding always has every field set.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calrito.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNotSureLogin;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivLoginFacebook;

  @NonNull
  public final ImageView ivLoginGoogle;

  @NonNull
  public final ImageView ivLoginLinkedIn;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivWaves;

  /**
   * Kept apart from etEmail: each is found by its own id, so the layout must give both of them an
   * id.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Typed as RelativeLayout, so only RelativeLayout methods apply to it.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvSignup;

  /**
   * Private; bind is its only caller and passes the eighteen views in the same order as the
   * fields.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNotSureLogin, @NonNull EditText etEmail, @NonNull EditText etPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivBannner, @NonNull ImageView ivLoginFacebook,
      @NonNull ImageView ivLoginGoogle, @NonNull ImageView ivLoginLinkedIn,
      @NonNull ImageView ivNext, @NonNull ImageView ivWaves, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilPassword, @NonNull RelativeLayout toolbar,
      @NonNull ConstraintLayout topView, @NonNull TextView tvFooter,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvSignup) {
    this.rootView = rootView;
    this.btnNotSureLogin = btnNotSureLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivBannner = ivBannner;
    this.ivLoginFacebook = ivLoginFacebook;
    this.ivLoginGoogle = ivLoginGoogle;
    this.ivLoginLinkedIn = ivLoginLinkedIn;
    this.ivNext = ivNext;
    this.ivWaves = ivWaves;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.toolbar = toolbar;
    this.topView = topView;
    this.tvFooter = tvFooter;
    this.tvForgetPassword = tvForgetPassword;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching, when asked, is done by the
    // addView call below, so root is always the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the throw can report which view
    // failed.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call at its end.
    missingId: {
      id = R.id.btnNotSureLogin;
      Button btnNotSureLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnNotSureLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // findChildViewById walks the root's descendants, not the root itself, and returns null if
      // no view has this id.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivLoginFacebook;
      ImageView ivLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginFacebook == null) {
        break missingId;
      }

      id = R.id.ivLoginGoogle;
      ImageView ivLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGoogle == null) {
        break missingId;
      }

      id = R.id.ivLoginLinkedIn;
      ImageView ivLoginLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLinkedIn == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      // The generic lookup casts to the assigned type. A view with this id that is not a
      // TextInputLayout therefore raises ClassCastException rather than the missing-view error.
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvSignup;
      TextView tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a RelativeLayout.
      return new FragmentLoginBinding((RelativeLayout) rootView, btnNotSureLogin, etEmail,
          etPassword, ivBack, ivBannner, ivLoginFacebook, ivLoginGoogle, ivLoginLinkedIn, ivNext,
          ivWaves, tilEmail, tilPassword, toolbar, topView, tvFooter, tvForgetPassword, tvSignup);
    }
    // Example: with ivLoginGoogle found and ivLoginLinkedIn absent, id still holds the
    // ivLoginLinkedIn constant. ivNext through tvSignup are never searched, and the message ends
    // with ivLoginLinkedIn's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
