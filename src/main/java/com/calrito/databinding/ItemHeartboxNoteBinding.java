/*
 * Wraps the item_heartbox_note layout and gives typed access to its title, date, image and
 * image-labelled text. Both inflate overloads funnel into bind, which resolves four children by id
 * and throws for the first one missing. The LinearLayout root is also exposed as cvCardView, so
 * that field and getRoot() return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemHeartboxNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvCardView;

  /**
   * Typed as TextView, so the layout's image id must name a text view; an ImageView there would
   * fail in bind with ClassCastException.
   */
  @NonNull
  public final TextView image;

  @NonNull
  public final TextView listDate;

  @NonNull
  public final ImageView listImageView;

  @NonNull
  public final TextView listTitle;

  private ItemHeartboxNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvCardView, @NonNull TextView image, @NonNull TextView listDate,
      @NonNull ImageView listImageView, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.cvCardView = cvCardView;
    this.image = image;
    this.listDate = listDate;
    this.listImageView = listImageView;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartboxNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartboxNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the root take the parent's layout
    // params while being attached once. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_heartbox_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartboxNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the missing-view check. This alias cannot be missing.
      LinearLayout cvCardView = (LinearLayout) rootView;

      id = R.id.image;
      TextView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Layout ids use underscores, so list_date here maps to the listDate field; renaming the id
      // in the layout changes this constant and the field name together.
      id = R.id.list_date;
      TextView listDate = ViewBindings.findChildViewById(rootView, id);
      if (listDate == null) {
        break missingId;
      }

      id = R.id.list_image_view;
      ImageView listImageView = ViewBindings.findChildViewById(rootView, id);
      if (listImageView == null) {
        break missingId;
      }

      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // Reached only when image, listDate, listImageView and listTitle all resolved, so no field
      // is left null.
      return new ItemHeartboxNoteBinding((LinearLayout) rootView, cvCardView, image, listDate,
          listImageView, listTitle);
    }
    // id holds whichever constant was set last before the break. With list_title missing, the
    // message ends in com.calrito:id/list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
