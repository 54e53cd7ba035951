/*
 * Gives typed access to the scholarship survey layout: its two buttons, two email inputs, the
 * image view, the scroll container and the objectives list. inflate creates the view tree and
 * always routes through bind. bind checks the eight views one by one and either returns a binding
 * holding all of them or throws a NullPointerException naming the first absent ID. The fields are
 * final, so each refers to the same view for the binding's whole life.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrito.R;

/**
 * Typed view references for R.layout.fragment_scholarship_survey: the scrolling survey (main)
 * and the button that scrolls it to the bottom.
 */
public final class FragmentScholarshipSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btMemCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etEmail;

  /**
   * Declared as TextInputEditText, unlike etEmail, which is a plain EditText. bind's generic
   * findChildViewById result is cast to this declared type on assignment, so a view of another
   * class under this ID fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextInputEditText etEmailAlt;

  @NonNull
  public final ImageView fbScroll;

  /**
   * main is a NestedScrollView found among rootView's descendants, not rootView itself; getRoot
   * returns the root as a LinearLayout.
   */
  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RecyclerView objectiveView;

  @NonNull
  public final TextInputLayout tilEmailAlt;

  private FragmentScholarshipSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btMemCancel, @NonNull MaterialButton btnSubmit,
      @NonNull EditText etEmail, @NonNull TextInputEditText etEmailAlt, @NonNull ImageView fbScroll,
      @NonNull NestedScrollView main, @NonNull RecyclerView objectiveView,
      @NonNull TextInputLayout tilEmailAlt) {
    this.rootView = rootView;
    this.btMemCancel = btMemCancel;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etEmailAlt = etEmailAlt;
    this.fbScroll = fbScroll;
    this.main = main;
    this.objectiveView = objectiveView;
    this.tilEmailAlt = tilEmailAlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScholarshipSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScholarshipSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so inflate returns the inflated root instead of the parent and
    // bind receives the layout's own root. Any attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_scholarship_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScholarshipSurveyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      id = R.id.btMemCancel;
      MaterialButton btMemCancel = ViewBindings.findChildViewById(rootView, id);
      if (btMemCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etEmailAlt;
      TextInputEditText etEmailAlt = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAlt == null) {
        break missingId;
      }

      id = R.id.fbScroll;
      ImageView fbScroll = ViewBindings.findChildViewById(rootView, id);
      if (fbScroll == null) {
        break missingId;
      }

      id = R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.objectiveView;
      RecyclerView objectiveView = ViewBindings.findChildViewById(rootView, id);
      if (objectiveView == null) {
        break missingId;
      }

      id = R.id.tilEmailAlt;
      TextInputLayout tilEmailAlt = ViewBindings.findChildViewById(rootView, id);
      if (tilEmailAlt == null) {
        break missingId;
      }

      // Reached only when none of the eight lookups broke out of the block. The cast needs the
      // view given to bind to be a LinearLayout, and any other root type throws ClassCastException
      // here.
      return new FragmentScholarshipSurveyBinding((LinearLayout) rootView, btMemCancel, btnSubmit,
          etEmail, etEmailAlt, fbScroll, main, objectiveView, tilEmailAlt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
