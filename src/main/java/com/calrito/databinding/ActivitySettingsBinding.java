/*
 * Holds typed references to twenty-six views of the settings layout plus its root, so screen code
 * can reach profile text, settings rows, cards and the progress indicator through fields instead
 * of lookups. inflate builds the tree from the layout and hands it to bind, which can also be used
 * on its own for a view that is already inflated. bind checks every required view in turn and
 * either returns one fully built binding or throws before any instance exists, so a caller never
 * receives a partly filled one.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Typed view references for R.layout.activity_settings: the profile fields, the settings rows
 * inside the scrolling main view and the progress bar shown while the profile loads.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is separate from main, the ScrollView found
   * among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout about;

  @NonNull
  public final CardView cvPublicInformation;

  @NonNull
  public final CardView cvReminder;

  @NonNull
  public final LinearLayout deleteaccount;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditPublicInformation;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFAQ;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llReminderList;

  @NonNull
  public final LinearLayout lvSignout;

  /**
   * Scrolling container looked up inside the root. It is not the root itself, so code that needs
   * the whole screen should use getRoot.
   */
  @NonNull
  public final ScrollView main;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout privacypolicy;

  /**
   * A platform ProgressBar here, unlike ActivtyOpenPdfBinding, where progressBar is the binding of
   * an included layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView reminder;

  @NonNull
  public final LinearLayout resetpassword;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout termsofuse;

  @NonNull
  public final TextView tvReminderTime;

  @NonNull
  public final TextView tvUniqueCustomerId;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout about,
      @NonNull CardView cvPublicInformation, @NonNull CardView cvReminder,
      @NonNull LinearLayout deleteaccount, @NonNull ImageView edit, @NonNull TextView email,
      @NonNull LinearLayout feedback, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditPublicInformation, @NonNull ImageView ivWaves,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llFAQ, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llReminderList, @NonNull LinearLayout lvSignout,
      @NonNull ScrollView main, @NonNull TextView name, @NonNull TextView phone,
      @NonNull LinearLayout privacypolicy, @NonNull ProgressBar progressBar,
      @NonNull ImageView reminder, @NonNull LinearLayout resetpassword, @NonNull LinearLayout share,
      @NonNull LinearLayout termsofuse, @NonNull TextView tvReminderTime,
      @NonNull TextView tvUniqueCustomerId) {
    this.rootView = rootView;
    this.about = about;
    this.cvPublicInformation = cvPublicInformation;
    this.cvReminder = cvReminder;
    this.deleteaccount = deleteaccount;
    this.edit = edit;
    this.email = email;
    this.feedback = feedback;
    this.ivBack = ivBack;
    this.ivEditPublicInformation = ivEditPublicInformation;
    this.ivWaves = ivWaves;
    this.llEmail = llEmail;
    this.llFAQ = llFAQ;
    this.llPhone = llPhone;
    this.llReminderList = llReminderList;
    this.lvSignout = lvSignout;
    this.main = main;
    this.name = name;
    this.phone = phone;
    this.privacypolicy = privacypolicy;
    this.progressBar = progressBar;
    this.reminder = reminder;
    this.resetpassword = resetpassword;
    this.share = share;
    this.termsofuse = termsofuse;
    this.tvReminderTime = tvReminderTime;
    this.tvUniqueCustomerId = tvUniqueCustomerId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root's layout_* attributes go unused until the
    // caller attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than the parent, since bind
    // expects the top view of this layout.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Manual attach, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // With twenty-six lookups in a row, a layout that lacks only termsofuse passes the first
      // twenty-three checks and breaks with id equal to R.id.termsofuse. tvReminderTime and
      // tvUniqueCustomerId are then never looked up.
      id = R.id.about;
      LinearLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.cvPublicInformation;
      CardView cvPublicInformation = ViewBindings.findChildViewById(rootView, id);
      if (cvPublicInformation == null) {
        break missingId;
      }

      id = R.id.cvReminder;
      CardView cvReminder = ViewBindings.findChildViewById(rootView, id);
      if (cvReminder == null) {
        break missingId;
      }

      id = R.id.deleteaccount;
      LinearLayout deleteaccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteaccount == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEditPublicInformation;
      ImageView ivEditPublicInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPublicInformation == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFAQ;
      LinearLayout llFAQ = ViewBindings.findChildViewById(rootView, id);
      if (llFAQ == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llReminderList;
      LinearLayout llReminderList = ViewBindings.findChildViewById(rootView, id);
      if (llReminderList == null) {
        break missingId;
      }

      id = R.id.lvSignout;
      LinearLayout lvSignout = ViewBindings.findChildViewById(rootView, id);
      if (lvSignout == null) {
        break missingId;
      }

      id = R.id.main;
      // findChildViewById is generic, so the cast to ScrollView happens at this assignment.
      // Another widget type under this id would throw ClassCastException here rather than reach
      // the missing-view message.
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.privacypolicy;
      LinearLayout privacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicy == null) {
        break missingId;
      }

      // The lookup does not depend on visibility, so this view must exist in the layout even while
      // it is hidden.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reminder;
      ImageView reminder = ViewBindings.findChildViewById(rootView, id);
      if (reminder == null) {
        break missingId;
      }

      id = R.id.resetpassword;
      LinearLayout resetpassword = ViewBindings.findChildViewById(rootView, id);
      if (resetpassword == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.termsofuse;
      LinearLayout termsofuse = ViewBindings.findChildViewById(rootView, id);
      if (termsofuse == null) {
        break missingId;
      }

      id = R.id.tvReminderTime;
      TextView tvReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTime == null) {
        break missingId;
      }

      id = R.id.tvUniqueCustomerId;
      TextView tvUniqueCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueCustomerId == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The root cast is the last check, and a
      // non-LinearLayout root fails here with ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, about, cvPublicInformation,
          cvReminder, deleteaccount, edit, email, feedback, ivBack, ivEditPublicInformation,
          ivWaves, llEmail, llFAQ, llPhone, llReminderList, lvSignout, main, name, phone,
          privacypolicy, progressBar, reminder, resetpassword, share, termsofuse, tvReminderTime,
          tvUniqueCustomerId);
    }
    // The message carries the full resource name, for example one ending in id/llFAQ when that row
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here surfaces a bad layout at binding time with the id named, instead of later as a
    // null field read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
