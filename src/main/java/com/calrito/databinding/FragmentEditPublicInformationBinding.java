/*
 * Binds the fragment_edit_public_information layout to seventeen typed final fields found beneath
 * a RelativeLayout root. Among them are EditTexts and SwitchCompats named for age, gender and
 * location, two ProgressBars, a CircleImageView and a RecyclerView. The inflate overloads create
 * the view tree and pass it to bind, which looks up every child by id in a fixed order. The
 * private constructor runs only when all seventeen are found. The first missing id aborts binding
 * with a NullPointerException naming it.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditPublicInformationBinding implements ViewBinding {
  /**
   * getRoot returns this; every public field is looked up by id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout blueview;

  @NonNull
  public final MaterialButton btupdate;

  @NonNull
  public final ImageView chooseimage;

  @NonNull
  public final ProgressBar ePprogressBar;

  @NonNull
  public final EditText etAge;

  @NonNull
  public final EditText etGender;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final LinearLayout llmain;

  /**
   * An EditText named name, distinct from the TextView nameView below, which is bound from the
   * layout id name_view.
   */
  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar pbEdit;

  /**
   * The generic lookup casts to CircleImageView, so the layout view with this id must be that
   * class.
   */
  @NonNull
  public final CircleImageView profileimage;

  @NonNull
  public final RelativeLayout profileview;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final SwitchCompat scAge;

  @NonNull
  public final SwitchCompat scGender;

  @NonNull
  public final SwitchCompat scLocation;

  /**
   * Private; bind calls it only after every lookup returned non-null, so each NonNull parameter
   * holds.
   */
  private FragmentEditPublicInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout blueview, @NonNull MaterialButton btupdate,
      @NonNull ImageView chooseimage, @NonNull ProgressBar ePprogressBar, @NonNull EditText etAge,
      @NonNull EditText etGender, @NonNull EditText etLocation, @NonNull LinearLayout llmain,
      @NonNull EditText name, @NonNull TextView nameView, @NonNull ProgressBar pbEdit,
      @NonNull CircleImageView profileimage, @NonNull RelativeLayout profileview,
      @NonNull RecyclerView rvAvatar, @NonNull SwitchCompat scAge, @NonNull SwitchCompat scGender,
      @NonNull SwitchCompat scLocation) {
    this.rootView = rootView;
    this.blueview = blueview;
    this.btupdate = btupdate;
    this.chooseimage = chooseimage;
    this.ePprogressBar = ePprogressBar;
    this.etAge = etAge;
    this.etGender = etGender;
    this.etLocation = etLocation;
    this.llmain = llmain;
    this.name = name;
    this.nameView = nameView;
    this.pbEdit = pbEdit;
    this.profileimage = profileimage;
    this.profileview = profileview;
    this.rvAvatar = rvAvatar;
    this.scAge = scAge;
    this.scGender = scGender;
    this.scLocation = scLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPublicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPublicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; the attachToParent flag is honored by the addView
    // below instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_public_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPublicInformationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Seventeen lookups run in field order; any null breaks out of this block and skips the
    // constructor.
    missingId: {
      id = R.id.blueview;
      LinearLayout blueview = ViewBindings.findChildViewById(rootView, id);
      if (blueview == null) {
        break missingId;
      }

      id = R.id.btupdate;
      MaterialButton btupdate = ViewBindings.findChildViewById(rootView, id);
      if (btupdate == null) {
        break missingId;
      }

      id = R.id.chooseimage;
      ImageView chooseimage = ViewBindings.findChildViewById(rootView, id);
      if (chooseimage == null) {
        break missingId;
      }

      id = R.id.ePprogressBar;
      ProgressBar ePprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (ePprogressBar == null) {
        break missingId;
      }

      id = R.id.etAge;
      EditText etAge = ViewBindings.findChildViewById(rootView, id);
      if (etAge == null) {
        break missingId;
      }

      id = R.id.etGender;
      EditText etGender = ViewBindings.findChildViewById(rootView, id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.etLocation;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.llmain;
      LinearLayout llmain = ViewBindings.findChildViewById(rootView, id);
      if (llmain == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout id keeps its underscore; only the field name is camel case.
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.pbEdit;
      ProgressBar pbEdit = ViewBindings.findChildViewById(rootView, id);
      if (pbEdit == null) {
        break missingId;
      }

      id = R.id.profileimage;
      CircleImageView profileimage = ViewBindings.findChildViewById(rootView, id);
      if (profileimage == null) {
        break missingId;
      }

      id = R.id.profileview;
      RelativeLayout profileview = ViewBindings.findChildViewById(rootView, id);
      if (profileview == null) {
        break missingId;
      }

      id = R.id.rvAvatar;
      RecyclerView rvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatar == null) {
        break missingId;
      }

      id = R.id.scAge;
      SwitchCompat scAge = ViewBindings.findChildViewById(rootView, id);
      if (scAge == null) {
        break missingId;
      }

      id = R.id.scGender;
      SwitchCompat scGender = ViewBindings.findChildViewById(rootView, id);
      if (scGender == null) {
        break missingId;
      }

      id = R.id.scLocation;
      SwitchCompat scLocation = ViewBindings.findChildViewById(rootView, id);
      if (scLocation == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new FragmentEditPublicInformationBinding((RelativeLayout) rootView, blueview, btupdate,
          chooseimage, ePprogressBar, etAge, etGender, etLocation, llmain, name, nameView, pbEdit,
          profileimage, profileview, rvAvatar, scAge, scGender, scLocation);
    }
    // Example: if the first fourteen lookups succeed and scAge is absent, id is R.id.scAge,
    // scGender and scLocation are never searched, and the message ends with scAge's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
