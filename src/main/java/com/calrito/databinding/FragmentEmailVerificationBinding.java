/*
 * Wraps the email-verification layout in an object with typed references to its buttons, input
 * field, images, toolbar and text views, so callers need no id lookups of their own. Both inflate
 * methods create the view tree and end in bind, and callers that already have a root can call bind
 * directly. bind resolves all fifteen children by id in a fixed order. It either builds the
 * binding from them or throws, naming the first id it could not find. Every reference is final, so
 * a binding stays tied to the one view tree passed to bind.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * The constructor is private and bind is its only caller, so every public field below is non-null
 * on any instance.
 */
public final class FragmentEmailVerificationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivPointDown;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailVerification;

  @NonNull
  public final TextView tvIfNotLoggedIn;

  @NonNull
  public final TextView tvInvalidEmailText;

  @NonNull
  public final TextView tvTechnicalSuppor;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the references without checking them, because bind has already confirmed each one is
   * non-null before calling here.
   */
  private FragmentEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btSubmit, @NonNull MaterialButton btnResend,
      @NonNull EditText etEmail, @NonNull ImageView ivBannner, @NonNull ImageView ivPointDown,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivWaves, @NonNull RelativeLayout toolbar,
      @NonNull ConstraintLayout topView, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailVerification, @NonNull TextView tvIfNotLoggedIn,
      @NonNull TextView tvInvalidEmailText, @NonNull TextView tvTechnicalSuppor,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.btnResend = btnResend;
    this.etEmail = etEmail;
    this.ivBannner = ivBannner;
    this.ivPointDown = ivPointDown;
    this.ivRefresh = ivRefresh;
    this.ivWaves = ivWaves;
    this.toolbar = toolbar;
    this.topView = topView;
    this.tvEmail = tvEmail;
    this.tvEmailVerification = tvEmailVerification;
    this.tvIfNotLoggedIn = tvIfNotLoggedIn;
    this.tvInvalidEmailText = tvInvalidEmailText;
    this.tvTechnicalSuppor = tvTechnicalSuppor;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while leaving the view detached. The inflater would return parent itself if it
    // attached the view, so attaching happens separately below and bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_email_verification, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach step, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the one that failed. For
    // example, if btSubmit is found but btnResend is not, the block exits with id equal to
    // R.id.btnResend and skips the remaining thirteen lookups.
    missingId: {
      id = R.id.btSubmit;
      // Lookups search the descendants of rootView in the order listed here, and that order
      // decides which id is reported when several views are absent.
      MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.btnResend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivPointDown;
      ImageView ivPointDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPointDown == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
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

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailVerification;
      TextView tvEmailVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerification == null) {
        break missingId;
      }

      id = R.id.tvIfNotLoggedIn;
      TextView tvIfNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvIfNotLoggedIn == null) {
        break missingId;
      }

      id = R.id.tvInvalidEmailText;
      TextView tvInvalidEmailText = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidEmailText == null) {
        break missingId;
      }

      id = R.id.tvTechnicalSuppor;
      TextView tvTechnicalSuppor = ViewBindings.findChildViewById(rootView, id);
      if (tvTechnicalSuppor == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, and only when no required
      // view is missing.
      return new FragmentEmailVerificationBinding((ConstraintLayout) rootView, btSubmit, btnResend,
          etEmail, ivBannner, ivPointDown, ivRefresh, ivWaves, toolbar, topView, tvEmail,
          tvEmailVerification, tvIfNotLoggedIn, tvInvalidEmailText, tvTechnicalSuppor, tvTime);
    }
    // Reached only through a break. It turns the numeric id into its full resource name in
    // package:type/entry form, so the message ends in something like id/btnResend instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException carrying that name, and no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
