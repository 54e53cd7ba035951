/*
 * Gives typed access to the fragment_forget_password layout, whose root must be a LinearLayout.
 * The bound views are a send button, an email EditText with a separate TextInputLayout, three
 * images, a RelativeLayout toolbar and a ConstraintLayout topView. inflate builds the view tree,
 * and bind resolves the eight children by id in field order. bind returns a binding only when
 * every child is found, and otherwise throws with the resource name of the first missing id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.calrito.R;

public final class FragmentForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivWaves;

  /**
   * Looked up separately from etEmail, so bind requires both ids to be present in the tree. It
   * does not check how the two views are nested.
   */
  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Private; bind is the only caller, and it calls this only after all eight lookups succeed.
   */
  private FragmentForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSend, @NonNull EditText etEmail, @NonNull ImageView ivBack,
      @NonNull ImageView ivBannner, @NonNull ImageView ivWaves, @NonNull TextInputLayout tilEmail,
      @NonNull RelativeLayout toolbar, @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.etEmail = etEmail;
    this.ivBack = ivBack;
    this.ivBannner = ivBannner;
    this.ivWaves = ivWaves;
    this.tilEmail = tilEmail;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; with attachToRoot false the root is attached below
    // or not at all.
    View root = inflater.inflate(R.layout.fragment_forget_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Lookups stop at the first miss. If ivBannner and toolbar are both absent, the error names
      // ivBannner, and toolbar and topView are never checked.
      id = R.id.buttonSend;
      MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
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

      // The LinearLayout cast happens only after all eight children are found. A root of another
      // type throws ClassCastException here.
      return new FragmentForgetPasswordBinding((LinearLayout) rootView, buttonSend, etEmail, ivBack,
          ivBannner, ivWaves, tilEmail, toolbar, topView);
    }
    // Builds the error text from the resource name of the id that failed, not from the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
