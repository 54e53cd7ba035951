/*
 * Gathers typed references to the views of the item_bonus layout, whose root is a CardView. The
 * inflate overloads create the tree and pass it to bind. bind finds the required children in a
 * fixed order and creates the instance only if all are present; otherwise it throws, naming the
 * first missing id. Besides the root, which is held as both rootView and cvCardView, it exposes
 * lock, share, action, info, video and text views plus rlMain. All fields are final and refer to
 * views inside the bound tree.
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

public final class ItemBonusBinding implements ViewBinding {
  /**
   * The object getRoot returns. bind passes the same root for cvCardView, so the two fields refer
   * to one view.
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
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ImageView webView;

  private ItemBonusBinding(@NonNull CardView rootView, @NonNull CardView cvCardView,
      @NonNull ImageView icLock, @NonNull ImageView ivShare, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llLibraryInfo, @NonNull RelativeLayout llVideo,
      @NonNull RelativeLayout rlLockView, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvAvailable, @NonNull TextView tvVideoName, @NonNull ImageView webView) {
    this.rootView = rootView;
    this.cvCardView = cvCardView;
    this.icLock = icLock;
    this.ivShare = ivShare;
    this.llAction = llAction;
    this.llLibraryInfo = llLibraryInfo;
    this.llVideo = llVideo;
    this.rlLockView = rlLockView;
    this.rlMain = rlMain;
    this.tvAvailable = tvAvailable;
    this.tvVideoName = tvVideoName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, and attaching is a separate addView call. A null
   * parent with attachToParent true throws NullPointerException there.
   */
  @NonNull
  public static ItemBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a CardView throws ClassCastException at the first cast. A child whose class
   * differs from its field throws at its own assignment.
   */
  @NonNull
  public static ItemBonusBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which is reported below.
    int id;
    missingId: {
      CardView cvCardView = (CardView) rootView;

      // Ten children are searched in field order. If, for example, the first five exist but rlMain
      // does not, id ends as R.id.rlMain and the three later lookups are skipped.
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

      // rlMain is resolved like every other child, beneath the root, so it is a separate view from
      // rootView.
      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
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

      // The root is cast a second time for the rootView argument; it is the same object already
      // passed as cvCardView.
      return new ItemBonusBinding((CardView) rootView, cvCardView, icLock, ivShare, llAction,
          llLibraryInfo, llVideo, rlLockView, rlMain, tvAvailable, tvVideoName, webView);
    }
    // getResourceName converts the id into package:type/entry text, so the message shows which
    // layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
