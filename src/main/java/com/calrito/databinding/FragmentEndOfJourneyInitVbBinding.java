/*
 * Wraps the end-of-journey-init-vb layout, with a RelativeLayout root, in typed references to its
 * button, three images, a question text, an inner RelativeLayout and a CustomNestedScrollView.
 * inflate produces the tree and passes it to bind. bind looks the children up by id in a fixed
 * order and throws, naming the first one absent. The root is held both as rootView and as the
 * public field main.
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
 * Instances come only from bind through the private constructor, so each public field is non-null
 * on any instance.
 */
public final class FragmentEndOfJourneyInitVbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageView gifbackground;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivNextContent;

  /**
   * The same view as rootView, taken by cast rather than by id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView question;

  @NonNull
  public final RelativeLayout scrollContent;

  @NonNull
  public final CustomNestedScrollView svText;

  private FragmentEndOfJourneyInitVbBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull ImageView gifbackground, @NonNull ImageView img,
      @NonNull ImageView ivNextContent, @NonNull RelativeLayout main, @NonNull TextView question,
      @NonNull RelativeLayout scrollContent, @NonNull CustomNestedScrollView svText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.gifbackground = gifbackground;
    this.img = img;
    this.ivNextContent = ivNextContent;
    this.main = main;
    this.question = question;
    this.scrollContent = scrollContent;
    this.svText = svText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndOfJourneyInitVbBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndOfJourneyInitVbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here. Attaching is done separately so that bind sees
    // the layout root, and attachToParent set true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_end_of_journey_init_vb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndOfJourneyInitVbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first sets id, so a break leaves the failing one in id. If btnNext and
    // gifbackground are found but img is not, id ends as R.id.img and the later lookups never run.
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

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivNextContent;
      ImageView ivNextContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNextContent == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged. A root that is not a RelativeLayout
      // throws ClassCastException here, after four views have been found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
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

      // The root was already cast successfully for main, so this cast cannot fail.
      return new FragmentEndOfJourneyInitVbBinding((RelativeLayout) rootView, btnNext, gifbackground,
          img, ivNextContent, main, question, scrollContent, svText);
    }
    // Resolves the failing id to its full resource name so that the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
