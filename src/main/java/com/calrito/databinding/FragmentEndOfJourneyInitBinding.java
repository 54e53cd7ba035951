/*
 * Wraps the end-of-journey-init layout, whose root is a RelativeLayout, in typed references to its
 * button, two images, two question texts, an inner RelativeLayout and a CustomNestedScrollView.
 * inflate builds the tree and hands it to bind, which finds the children by id in order and throws
 * if one is missing. The root is stored twice, as rootView and as the public field main, and main
 * needs no id lookup.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

/**
 * The private constructor is called only from bind, so all public fields are non-null on any
 * instance.
 */
public final class FragmentEndOfJourneyInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView gifbackground;

  @NonNull
  public final ImageView ivNextContent;

  /**
   * Refers to the same object as rootView, so main and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView question2;

  @NonNull
  public final RelativeLayout scrollContent;

  @NonNull
  public final CustomNestedScrollView svText;

  private FragmentEndOfJourneyInitBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView gifbackground,
      @NonNull ImageView ivNextContent, @NonNull RelativeLayout main, @NonNull TextView question,
      @NonNull TextView question2, @NonNull RelativeLayout scrollContent,
      @NonNull CustomNestedScrollView svText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.gifbackground = gifbackground;
    this.ivNextContent = ivNextContent;
    this.main = main;
    this.question = question;
    this.question2 = question2;
    this.scrollContent = scrollContent;
    this.svText = svText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndOfJourneyInitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndOfJourneyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout params. It is attached below as a separate step so
    // that bind gets the layout root, and that step needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_end_of_journey_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndOfJourneyInitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id changes before each lookup, so a break reports the view that failed. If btnNext,
    // gifbackground and ivNextContent are found but question is not, id ends as R.id.question.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gifbackground;
      ImageView gifbackground = ViewBindings.findChildViewById(rootView, id);
      if (gifbackground == null) {
        break missingId;
      }

      id = R.id.ivNextContent;
      ImageView ivNextContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNextContent == null) {
        break missingId;
      }

      // main is taken from the root rather than looked up, so id keeps its last value and this
      // step cannot break out. The cast throws ClassCastException for a root that is not a
      // RelativeLayout, after the first three lookups have already passed.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      RelativeLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.svText;
      CustomNestedScrollView svText = ViewBindings.findChildViewById(rootView, id);
      if (svText == null) {
        break missingId;
      }

      // By this point the same cast has already succeeded for main, so this one cannot fail.
      return new FragmentEndOfJourneyInitBinding((RelativeLayout) rootView, btnNext, gifbackground,
          ivNextContent, main, question, question2, scrollContent, svText);
    }
    // Builds the message from the full resource name of the id that failed, rather than from the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
