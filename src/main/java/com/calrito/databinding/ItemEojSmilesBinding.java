/*
 * Binds the item_eoj_smiles layout: a RelativeLayout root with an ImageView and a nested
 * RelativeLayout. The inflate overloads create the tree and pass it to bind, which finds both
 * children in order and builds the instance. It throws, naming the first one missing. layoutEOJ is
 * found by lookup beneath the root, so it is a separate view from rootView.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemEojSmilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layoutEOJ;

  /**
   * Private, and reached only through bind once both lookups succeed.
   */
  private ItemEojSmilesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layoutEOJ) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutEOJ = layoutEOJ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEojSmilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. A true attachToParent with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemEojSmilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_eoj_smiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast to RelativeLayout happens only at the constructor call, after both lookups, so a
   * root of another type fails there.
   */
  @NonNull
  public static ItemEojSmilesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      // ivIcon is searched first. If it is absent, layoutEOJ is never checked and the error names
      // ivIcon.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // A view found under this id that is not a RelativeLayout throws ClassCastException at this
      // assignment.
      id = R.id.layoutEOJ;
      RelativeLayout layoutEOJ = ViewBindings.findChildViewById(rootView, id);
      if (layoutEOJ == null) {
        break missingId;
      }

      return new ItemEojSmilesBinding((RelativeLayout) rootView, ivIcon, layoutEOJ);
    }
    // The missing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
