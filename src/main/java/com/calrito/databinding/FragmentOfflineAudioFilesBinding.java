/*
 * Binds the fragment_offline_audio_files layout, whose root must be a RelativeLayout holding an
 * rvAudioFiles RecyclerView and a tvNoData TextView. Both inflate overloads end in bind. bind
 * either returns a binding with both children found or throws, so the public fields are never null
 * on a built instance.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentOfflineAudioFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvAudioFiles;

  @NonNull
  public final TextView tvNoData;

  private FragmentOfflineAudioFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvAudioFiles, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvAudioFiles = rvAudioFiles;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineAudioFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineAudioFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attachment gives the root the parent's layout params. The
    // addView call below then decides whether the root joins the parent.
    View root = inflater.inflate(R.layout.fragment_offline_audio_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineAudioFilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvAudioFiles;
      RecyclerView rvAudioFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioFiles == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Binding a view of another type
      // throws ClassCastException here, after both children were found.
      return new FragmentOfflineAudioFilesBinding((RelativeLayout) rootView, rvAudioFiles,
          tvNoData);
    }
    // Example: if tvNoData is absent, id still holds R.id.tvNoData, and the message ends with that
    // ID's resource name, in the form ending id/tvNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
