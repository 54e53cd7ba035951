/*
 * Binds the onboarding_fragment_heartbox2 layout to typed fields for its ten required child views,
 * among them a nested ConstraintLayout, two LinearLayouts, a ShapeableImageView, two buttons and
 * four text views. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order; the private constructor then stores the results next to the root. A missing child aborts
 * with a NullPointerException naming its id.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrito.R;

public final class OnboardingFragmentHeartbox2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found below the root, not the root itself. The lookup in bind
   * searches only the root's descendants, so getRoot and this field are different views.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView ivHeartboxGif;

  @NonNull
  public final LinearLayout llVoiceNotes;

  @NonNull
  public final LinearLayout llWriteNotes;

  @NonNull
  public final MaterialButton mBtnNext;

  @NonNull
  public final MaterialButton mBtnSkip;

  @NonNull
  public final TextView tvHeartBoxTutorialText;

  @NonNull
  public final TextView tvPositivity;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTry;

  /**
   * Private, so only bind creates instances, after every argument has been checked for null.
   */
  private OnboardingFragmentHeartbox2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView ivHeartboxGif,
      @NonNull LinearLayout llVoiceNotes, @NonNull LinearLayout llWriteNotes,
      @NonNull MaterialButton mBtnNext, @NonNull MaterialButton mBtnSkip,
      @NonNull TextView tvHeartBoxTutorialText, @NonNull TextView tvPositivity,
      @NonNull TextView tvText, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivHeartboxGif = ivHeartboxGif;
    this.llVoiceNotes = llVoiceNotes;
    this.llWriteNotes = llWriteNotes;
    this.mBtnNext = mBtnNext;
    this.mBtnSkip = mBtnSkip;
    this.tvHeartBoxTutorialText = tvHeartBoxTutorialText;
    this.tvPositivity = tvPositivity;
    this.tvText = tvText;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentHeartbox2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentHeartbox2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that attaching is done by the explicit addView below, while the parent
    // still lets the inflater give the root matching layout params. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.onboarding_fragment_heartbox2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentHeartbox2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into one exit, because id is set before each
    // search and so holds the first missing id after a break. With all ten views found, the return
    // below leaves the method and the throw is skipped. With tvText absent, id ends as R.id.tvText
    // and tvTry is never searched.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivHeartboxGif;
      ShapeableImageView ivHeartboxGif = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartboxGif == null) {
        break missingId;
      }

      id = R.id.llVoiceNotes;
      LinearLayout llVoiceNotes = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceNotes == null) {
        break missingId;
      }

      id = R.id.llWriteNotes;
      LinearLayout llWriteNotes = ViewBindings.findChildViewById(rootView, id);
      if (llWriteNotes == null) {
        break missingId;
      }

      id = R.id.mBtnNext;
      MaterialButton mBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (mBtnNext == null) {
        break missingId;
      }

      id = R.id.mBtnSkip;
      MaterialButton mBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSkip == null) {
        break missingId;
      }

      id = R.id.tvHeartBoxTutorialText;
      TextView tvHeartBoxTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBoxTutorialText == null) {
        break missingId;
      }

      id = R.id.tvPositivity;
      TextView tvPositivity = ViewBindings.findChildViewById(rootView, id);
      if (tvPositivity == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTry;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new OnboardingFragmentHeartbox2Binding((ConstraintLayout) rootView,
          constraintLayout, ivHeartboxGif, llVoiceNotes, llWriteNotes, mBtnNext, mBtnSkip,
          tvHeartBoxTutorialText, tvPositivity, tvText, tvTry);
    }
    // getResourceName gives the full package:id/entry name of the id left by the break, so the
    // message points at the view to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
