/*
 * Exposes twelve child views of a LinearLayout-rooted layout as typed fields: a MaterialButton,
 * seven CheckBoxes, two EditTexts, a RadioButton and a TextView. Both inflate overloads end in
 * bind, which looks up every id in declaration order and builds the instance only after all twelve
 * are found. Every public field is therefore non-null once an instance exists. Callers reach the
 * root only through getRoot.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btReminder;

  /**
   * The seven CheckBox fields are found and checked one by one, with nothing grouping them. If any
   * single one is absent, bind fails.
   */
  @NonNull
  public final CheckBox cbFriday;

  @NonNull
  public final CheckBox cbMonday;

  @NonNull
  public final CheckBox cbSaturday;

  @NonNull
  public final CheckBox cbSunday;

  @NonNull
  public final CheckBox cbThursday;

  @NonNull
  public final CheckBox cbTuesday;

  @NonNull
  public final CheckBox cbWednesday;

  @NonNull
  public final EditText etReminder;

  @NonNull
  public final RadioButton rbRecurrence;

  @NonNull
  public final TextView tvCustomRecurrence;

  @NonNull
  public final EditText tvTime;

  private FragmentReminderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btReminder,
      @NonNull CheckBox cbFriday, @NonNull CheckBox cbMonday, @NonNull CheckBox cbSaturday,
      @NonNull CheckBox cbSunday, @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday,
      @NonNull CheckBox cbWednesday, @NonNull EditText etReminder, @NonNull RadioButton rbRecurrence,
      @NonNull TextView tvCustomRecurrence, @NonNull EditText tvTime) {
    this.rootView = rootView;
    this.btReminder = btReminder;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.etReminder = etReminder;
    this.rbRecurrence = rbRecurrence;
    this.tvCustomRecurrence = tvCustomRecurrence;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind sees the layout's own root. A non-null parent still
    // provides layout parameters. Attaching by hand follows and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // A failed check exits this block to the throw, leaving id at the resource not found. Reaching
    // the return means all twelve views were found.
    missingId: {
      id = R.id.btReminder;
      MaterialButton btReminder = ViewBindings.findChildViewById(rootView, id);
      if (btReminder == null) {
        break missingId;
      }

      // Lookups run in declaration order, and only the first failure is reported. For example,
      // with cbMonday and cbFriday both absent, the error names cbFriday, because its lookup comes
      // earlier.
      id = R.id.cbFriday;
      CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
      if (cbFriday == null) {
        break missingId;
      }

      id = R.id.cbMonday;
      CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbMonday == null) {
        break missingId;
      }

      id = R.id.cbSaturday;
      CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (cbSaturday == null) {
        break missingId;
      }

      id = R.id.cbSunday;
      CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
      if (cbSunday == null) {
        break missingId;
      }

      id = R.id.cbThursday;
      CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
      if (cbThursday == null) {
        break missingId;
      }

      id = R.id.cbTuesday;
      CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (cbTuesday == null) {
        break missingId;
      }

      id = R.id.cbWednesday;
      CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (cbWednesday == null) {
        break missingId;
      }

      id = R.id.etReminder;
      EditText etReminder = ViewBindings.findChildViewById(rootView, id);
      if (etReminder == null) {
        break missingId;
      }

      id = R.id.rbRecurrence;
      RadioButton rbRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (rbRecurrence == null) {
        break missingId;
      }

      id = R.id.tvCustomRecurrence;
      TextView tvCustomRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomRecurrence == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // tvTime is assigned as an EditText, and that type is checked on assignment. A view of
      // another class under this id throws ClassCastException instead of reaching the missing-id
      // throw.
      EditText tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentReminderBinding((LinearLayout) rootView, btReminder, cbFriday, cbMonday,
          cbSaturday, cbSunday, cbThursday, cbTuesday, cbWednesday, etReminder, rbRecurrence,
          tvCustomRecurrence, tvTime);
    }
    // getResourceName gives the id's full name in package:type/entry form, and that name is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
