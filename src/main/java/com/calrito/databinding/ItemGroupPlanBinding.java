/*
 * Wraps the item_group_plan card layout and gives typed access to its name and email inputs, their
 * TextInputLayout wrappers and the member label. Both inflate overloads end in bind, which looks
 * up the five children in order and returns a holder only when all are present. No field aliases
 * the root, which is reached only through getRoot().
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.calrito.R;

public final class ItemGroupPlanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tlName;

  @NonNull
  public final TextView tvMember;

  private ItemGroupPlanBinding(@NonNull MaterialCardView rootView, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tlName,
      @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etName = etName;
    this.tilEmail = tilEmail;
    this.tlName = tlName;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the flag below decides whether addView
    // attaches the root. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_group_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order sets the reported id: if etEmail and tvMember are both missing, only etEmail
      // appears in the message.
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      // Both input wrappers are required, so removing tlName or tilEmail from the layout makes
      // bind throw even if the EditTexts are still present.
      id = R.id.tlName;
      TextInputLayout tlName = ViewBindings.findChildViewById(rootView, id);
      if (tlName == null) {
        break missingId;
      }

      id = R.id.tvMember;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // MaterialCardView throws ClassCastException only when all five children exist.
      return new ItemGroupPlanBinding((MaterialCardView) rootView, etEmail, etName, tilEmail, tlName,
          tvMember);
    }
    // id keeps the value assigned just before the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
