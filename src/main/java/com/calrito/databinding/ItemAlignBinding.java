/*
 * Gathers typed references to the views of the item_align layout into one object. Either inflate
 * overload builds the view tree and passes it to bind, or a caller hands an already inflated tree
 * straight to bind. bind resolves each required child in a fixed order and creates an instance
 * only when every lookup succeeds; otherwise it throws. The root must be a CardView and is held
 * twice, as rootView and as cvCardView. Every field is final, so an instance stays tied to the one
 * tree it was built from.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class ItemAlignBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as cvCardView because bind passes the root view for
   * both.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCardView;

  @NonNull
  public final ImageView icLock;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llLibraryInfo;

  @NonNull
  public final RelativeLayout llVideo;

  @NonNull
  public final RelativeLayout rlLockView;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ImageView webView;

  private ItemAlignBinding(@NonNull CardView rootView, @NonNull CardView cvCardView,
      @NonNull ImageView icLock, @NonNull ImageView ivShare, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llLibraryInfo, @NonNull RelativeLayout llVideo,
      @NonNull RelativeLayout rlLockView, @NonNull TextView tvAvailable,
      @NonNull TextView tvReadMore, @NonNull TextView tvVideoName, @NonNull ImageView webView) {
    this.rootView = rootView;
    this.cvCardView = cvCardView;
    this.icLock = icLock;
    this.ivShare = ivShare;
    this.llAction = llAction;
    this.llLibraryInfo = llLibraryInfo;
    this.llVideo = llVideo;
    this.rlLockView = rlLockView;
    this.tvAvailable = tvAvailable;
    this.tvReadMore = tvReadMore;
    this.tvVideoName = tvVideoName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToRoot false, so parent only supplies layout
   * parameters, and attaching is done afterwards by addView. If attachToParent is true, parent
   * must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_align, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a CardView, or if a child carrying a matching id
   * has a different view class than its field.
   */
  @NonNull
  public static ItemAlignBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      CardView cvCardView = (CardView) rootView;

      // Lookups run in field order and stop at the first id not found. If icLock is found but
      // ivShare is not, id is left as R.id.ivShare and the later ids are never checked, so one
      // call reports only one missing view.
      id = R.id.icLock;
      ImageView icLock = ViewBindings.findChildViewById(rootView, id);
      if (icLock == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llLibraryInfo;
      LinearLayout llLibraryInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLibraryInfo == null) {
        break missingId;
      }

      id = R.id.llVideo;
      RelativeLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rlLockView;
      RelativeLayout rlLockView = ViewBindings.findChildViewById(rootView, id);
      if (rlLockView == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvReadMore;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.webView;
      ImageView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast again here instead of reusing cvCardView; both arguments are the same
      // view.
      return new ItemAlignBinding((CardView) rootView, cvCardView, icLock, ivShare, llAction,
          llLibraryInfo, llVideo, rlLockView, tvAvailable, tvReadMore, tvVideoName, webView);
    }
    // getResourceName returns the package:type/entry form, so the message names the entry that
    // failed, such as id/ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
