/*
 * Gives typed access to the views of the fragment_voice_note_list layout: a RelativeLayout root
 * with a RecyclerView and a TextView below it. inflate passes the new tree to bind, which resolves
 * both ids in order. bind throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never has a null reference.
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

public final class FragmentVoiceNoteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from audio_list_view, the same id name FragmentVentboxListBinding uses. The lookup here
   * searches only this binding's own tree.
   */
  @NonNull
  public final RecyclerView audioListView;

  @NonNull
  public final TextView tvNoVoiceNotes;

  private FragmentVoiceNoteListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView audioListView, @NonNull TextView tvNoVoiceNotes) {
    this.rootView = rootView;
    this.audioListView = audioListView;
    this.tvNoVoiceNotes = tvNoVoiceNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches the view only on request and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.fragment_voice_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceNoteListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the view being searched, so if audio_list_view is found and tvNoVoiceNotes is not,
    // the exception names tvNoVoiceNotes.
    missingId: {
      id = R.id.audio_list_view;
      RecyclerView audioListView = ViewBindings.findChildViewById(rootView, id);
      if (audioListView == null) {
        break missingId;
      }

      id = R.id.tvNoVoiceNotes;
      TextView tvNoVoiceNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVoiceNotes == null) {
        break missingId;
      }

      // Built only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentVoiceNoteListBinding((RelativeLayout) rootView, audioListView,
          tvNoVoiceNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
