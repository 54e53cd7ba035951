/*
 * Binds the fragment_end_of_questions layout to typed fields. inflate creates the view tree, and
 * bind resolves eleven child views by id in declaration order and also uses the root. bind either
 * returns a fully populated binding or throws a NullPointerException naming the first id it could
 * not find, so every public field is non-null once an instance exists. The root must be a
 * RelativeLayout, and it is exposed both through getRoot and as main.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentEndOfQuestionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final EditText etSubAns1;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivThumbUp;

  @NonNull
  public final LinearLayout llNewUserResponse;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView ques2;

  @NonNull
  public final TextView ques3;

  @NonNull
  public final TextView question;

  @NonNull
  public final RecyclerView rvEndOfJourney;

  /**
   * Typed ImageView. findChildViewById returns the type the caller asks for, so if the view with
   * this id is of another class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvNoReviewAv;

  /**
   * Private; instances are made only by bind, after all lookups have succeeded.
   */
  private FragmentEndOfQuestionsBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvMain,
      @NonNull EditText etSubAns1, @NonNull ImageView ivBanner, @NonNull ImageView ivIcon,
      @NonNull ImageView ivThumbUp, @NonNull LinearLayout llNewUserResponse,
      @NonNull RelativeLayout main, @NonNull TextView ques2, @NonNull TextView ques3,
      @NonNull TextView question, @NonNull RecyclerView rvEndOfJourney,
      @NonNull ImageView tvNoReviewAv) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.etSubAns1 = etSubAns1;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.ivThumbUp = ivThumbUp;
    this.llNewUserResponse = llNewUserResponse;
    this.main = main;
    this.ques2 = ques2;
    this.ques3 = ques3;
    this.question = question;
    this.rvEndOfJourney = rvEndOfJourney;
    this.tvNoReviewAv = tvNoReviewAv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndOfQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndOfQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attachToRoot is always false; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_end_of_questions, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEndOfQuestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Checks stop at the first missing view. If ivIcon and question are both absent, the error
      // names ivIcon.
      id = R.id.cvMain;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.etSubAns1;
      EditText etSubAns1 = ViewBindings.findChildViewById(rootView, id);
      if (etSubAns1 == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivThumbUp;
      ImageView ivThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbUp == null) {
        break missingId;
      }

      id = R.id.llNewUserResponse;
      LinearLayout llNewUserResponse = ViewBindings.findChildViewById(rootView, id);
      if (llNewUserResponse == null) {
        break missingId;
      }

      // main is the root itself, so it needs no lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, before ques2 is checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.ques2;
      TextView ques2 = ViewBindings.findChildViewById(rootView, id);
      if (ques2 == null) {
        break missingId;
      }

      id = R.id.ques3;
      TextView ques3 = ViewBindings.findChildViewById(rootView, id);
      if (ques3 == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.rvEndOfJourney;
      RecyclerView rvEndOfJourney = ViewBindings.findChildViewById(rootView, id);
      if (rvEndOfJourney == null) {
        break missingId;
      }

      id = R.id.tvNoReviewAv;
      ImageView tvNoReviewAv = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReviewAv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main, so getRoot() and main are the
      // same view.
      return new FragmentEndOfQuestionsBinding((RelativeLayout) rootView, cvMain, etSubAns1,
          ivBanner, ivIcon, ivThumbUp, llNewUserResponse, main, ques2, ques3, question,
          rvEndOfJourney, tvNoReviewAv);
    }
    // Converts the numeric id into its package:type/name resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the rule that every field of a binding is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
