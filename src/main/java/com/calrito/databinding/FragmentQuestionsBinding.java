/*
 * Binds fragment_questions, whose root is a ConstraintLayout, to 12 required child views. These
 * are a RecyclerView, five TextViews, three ImageViews, a ConstraintLayout Group, a RelativeLayout
 * and a nested ConstraintLayout. inflate creates the tree and forwards the root to bind. bind
 * resolves each ID in turn and returns a binding only when all are present; otherwise it throws
 * with the name of the first missing ID. Callers get the root through getRoot and reach the
 * children through the public final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentQuestionsBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and getRoot returns that narrower type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView answers;

  @NonNull
  public final TextView chooseBetter;

  @NonNull
  public final ImageView gifbackground;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionnumber;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view; setting its visibility changes all the
   * views it references together.
   */
  @NonNull
  public final Group questionsGroup;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * A second ConstraintLayout nested inside the root, separate from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSwitchRoute;

  /**
   * Takes the children in the order bind resolves them. Many share the TextView or ImageView type,
   * so the call in bind must keep its argument order aligned with these parameters.
   */
  private FragmentQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView answers, @NonNull TextView chooseBetter,
      @NonNull ImageView gifbackground, @NonNull ImageView ivBannner, @NonNull ImageView ivWaves,
      @NonNull TextView question, @NonNull TextView questionnumber, @NonNull Group questionsGroup,
      @NonNull RelativeLayout toolbar, @NonNull ConstraintLayout topView,
      @NonNull TextView tvHeader, @NonNull TextView tvSwitchRoute) {
    this.rootView = rootView;
    this.answers = answers;
    this.chooseBetter = chooseBetter;
    this.gifbackground = gifbackground;
    this.ivBannner = ivBannner;
    this.ivWaves = ivWaves;
    this.question = question;
    this.questionnumber = questionnumber;
    this.questionsGroup = questionsGroup;
    this.toolbar = toolbar;
    this.topView = topView;
    this.tvHeader = tvHeader;
    this.tvSwitchRoute = tvSwitchRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done by addView below. With attachToRoot true,
    // inflate would return the parent instead of the layout's root, and bind would then cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one exit. id is assigned before each search, so after a
    // break it names exactly the view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.answers;
      RecyclerView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      id = R.id.chooseBetter;
      TextView chooseBetter = ViewBindings.findChildViewById(rootView, id);
      if (chooseBetter == null) {
        break missingId;
      }

      id = R.id.gifbackground;
      ImageView gifbackground = ViewBindings.findChildViewById(rootView, id);
      if (gifbackground == null) {
        break missingId;
      }

      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionnumber;
      TextView questionnumber = ViewBindings.findChildViewById(rootView, id);
      if (questionnumber == null) {
        break missingId;
      }

      id = R.id.questionsGroup;
      // The assignment casts the found view to Group. If the ID belongs to another view type, this
      // throws ClassCastException instead of reaching the null check.
      Group questionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (questionsGroup == null) {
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

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSwitchRoute;
      TextView tvSwitchRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchRoute == null) {
        break missingId;
      }

      return new FragmentQuestionsBinding((ConstraintLayout) rootView, answers, chooseBetter,
          gifbackground, ivBannner, ivWaves, question, questionnumber, questionsGroup, toolbar,
          topView, tvHeader, tvSwitchRoute);
    }
    // Example: if question and tvHeader are both missing, the break at question fires first. The
    // message then names question, and tvHeader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
