/*
 * Collects typed references to the nine views of the question screen layout: a rewatch button, two
 * image views, five text views and the answers list. The inflate overloads build the view tree and
 * delegate to bind. bind resolves the views by ID in a fixed order and either returns a complete
 * binding or throws a NullPointerException naming the first view it could not find. The fields are
 * public and final, so callers read views directly and a binding never changes which view it
 * points to.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

/**
 * Typed view references for R.layout.fragment_through_the_vell_questions, the question screen of
 * a video-based journey.
 */
public final class FragmentThroughTheVellQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btRewatchVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivViewBackground;

  @NonNull
  public final TextView journeyName;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView tvCurrentSessionProgress;

  @NonNull
  public final TextView tvSessionLength;

  @NonNull
  public final TextView tvSwitchRoute;

  private FragmentThroughTheVellQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btRewatchVideo, @NonNull ImageView ivBack,
      @NonNull ImageView ivViewBackground, @NonNull TextView journeyName,
      @NonNull RecyclerView rvAnswers, @NonNull TextView textView8,
      @NonNull TextView tvCurrentSessionProgress, @NonNull TextView tvSessionLength,
      @NonNull TextView tvSwitchRoute) {
    this.rootView = rootView;
    this.btRewatchVideo = btRewatchVideo;
    this.ivBack = ivBack;
    this.ivViewBackground = ivViewBackground;
    this.journeyName = journeyName;
    this.rvAnswers = rvAnswers;
    this.textView8 = textView8;
    this.tvCurrentSessionProgress = tvCurrentSessionProgress;
    this.tvSessionLength = tvSessionLength;
    this.tvSwitchRoute = tvSwitchRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThroughTheVellQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root gets no parent-specific layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThroughTheVellQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This false is independent of attachToParent. Inflating detached makes the inflater return
    // the layout root, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.fragment_through_the_vell_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThroughTheVellQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view that was not found.
    missingId: {
      // The order of checks decides the error. With btRewatchVideo present but both ivBack and
      // tvSwitchRoute absent, the block breaks at ivBack and the message reports R.id.ivBack.
      id = R.id.btRewatchVideo;
      MaterialButton btRewatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btRewatchVideo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivViewBackground;
      ImageView ivViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivViewBackground == null) {
        break missingId;
      }

      id = R.id.journeyName;
      TextView journeyName = ViewBindings.findChildViewById(rootView, id);
      if (journeyName == null) {
        break missingId;
      }

      id = R.id.rvAnswers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tvCurrentSessionProgress;
      TextView tvCurrentSessionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSessionProgress == null) {
        break missingId;
      }

      id = R.id.tvSessionLength;
      TextView tvSessionLength = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionLength == null) {
        break missingId;
      }

      id = R.id.tvSwitchRoute;
      TextView tvSwitchRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchRoute == null) {
        break missingId;
      }

      return new FragmentThroughTheVellQuestionsBinding((LinearLayout) rootView, btRewatchVideo,
          ivBack, ivViewBackground, journeyName, rvAnswers, textView8, tvCurrentSessionProgress,
          tvSessionLength, tvSwitchRoute);
    }
    // getResourceName converts the failing int ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
