/*
 * Wraps the item_insight card layout and gives typed access to its share icon, library info block,
 * video container, texts and image. Both inflate overloads funnel into bind, which checks six
 * required children in a fixed order and either returns a full holder or throws for the first
 * absent id. The root CardView is held twice, as rootView and cvCardView, and both refer to one
 * object. Its id set matches part of the flows item: llLibraryInfo, llVideo, tvLastViewed,
 * tvVideoName and webView.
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

public final class ItemInsightBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind sets it from a cast, so it cannot be reported missing.
   */
  @NonNull
  public final CardView cvCardView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llLibraryInfo;

  @NonNull
  public final RelativeLayout llVideo;

  @NonNull
  public final TextView tvLastViewed;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final ImageView webView;

  private ItemInsightBinding(@NonNull CardView rootView, @NonNull CardView cvCardView,
      @NonNull ImageView ivShare, @NonNull LinearLayout llLibraryInfo,
      @NonNull RelativeLayout llVideo, @NonNull TextView tvLastViewed,
      @NonNull TextView tvVideoName, @NonNull ImageView webView) {
    this.rootView = rootView;
    this.cvCardView = cvCardView;
    this.ivShare = ivShare;
    this.llLibraryInfo = llLibraryInfo;
    this.llVideo = llVideo;
    this.tvLastViewed = tvLastViewed;
    this.tvVideoName = tvVideoName;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView applies the parent's layout params and
    // attaches the root once. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast comes first, so a non-CardView root throws ClassCastException before any lookup
      // and no missing-view message is built.
      CardView cvCardView = (CardView) rootView;

      // Lookups stop at the first failure. If ivShare and webView are both absent, only ivShare is
      // named.
      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llLibraryInfo;
      LinearLayout llLibraryInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLibraryInfo == null) {
        break missingId;
      }

      id = R.id.llVideo;
      // llVideo must be a RelativeLayout in the layout, because the lookup is typed by this local;
      // another view type throws ClassCastException.
      RelativeLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.tvLastViewed;
      TextView tvLastViewed = ViewBindings.findChildViewById(rootView, id);
      if (tvLastViewed == null) {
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

      // Reached only after all six lookups returned views, so every @NonNull field holds a real
      // view.
      return new ItemInsightBinding((CardView) rootView, cvCardView, ivShare, llLibraryInfo, llVideo,
          tvLastViewed, tvVideoName, webView);
    }
    // id is still the constant of the failed lookup, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
