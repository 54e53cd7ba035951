/*
 * Binds the item_audio_files layout: a CardView root holding an ImageView and a TextView. The
 * inflate overloads create the tree and delegate to bind. bind casts the root, finds the two
 * children in order and builds the instance. cvAudioFiles and the root returned by getRoot are the
 * same CardView.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemAudioFilesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvAudioFiles;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final TextView tvAudioFiles;

  /**
   * Called only from bind, so both looked-up children are non-null here.
   */
  private ItemAudioFilesBinding(@NonNull CardView rootView, @NonNull CardView cvAudioFiles,
      @NonNull ImageView ivAudio, @NonNull TextView tvAudioFiles) {
    this.rootView = rootView;
    this.cvAudioFiles = cvAudioFiles;
    this.ivAudio = ivAudio;
    this.tvAudioFiles = tvAudioFiles;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. A true attachToParent requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemAudioFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CardView before any lookup, so a root of another type fails with
   * ClassCastException before children are checked.
   */
  @NonNull
  public static ItemAudioFilesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      CardView cvAudioFiles = (CardView) rootView;

      // If ivAudio is missing, tvAudioFiles is never searched and the error names ivAudio only.
      id = R.id.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.tvAudioFiles;
      TextView tvAudioFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFiles == null) {
        break missingId;
      }

      return new ItemAudioFilesBinding((CardView) rootView, cvAudioFiles, ivAudio, tvAudioFiles);
    }
    // The message is built from the resource name of whichever id stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
