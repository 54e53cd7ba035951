/*
 * Binds fragment_progress, a RelativeLayout root holding 19 required views: eight ImageViews, four
 * RelativeLayout containers, a LinearLayout, a CustomNestedScrollView and five TextViews. inflate
 * creates the tree and passes its root to bind. bind resolves the IDs one after another, in the
 * same order as the fields, and stops at the first absent one. A binding is made only after all 19
 * lookups succeed, so callers can use any field without null checks. getRoot returns the same
 * RelativeLayout that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so the view with ID fbScroll must be an ImageView or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final ImageView fbScroll;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView ivshare;

  @NonNull
  public final RelativeLayout layoutPercentage;

  @NonNull
  public final RelativeLayout layoutPhase;

  @NonNull
  public final RelativeLayout layoutSessionName;

  @NonNull
  public final RelativeLayout layoutSessions;

  /**
   * Holds the CustomNestedScrollView whose ID is main. It is a child found by lookup, not the root
   * of this binding; the root is the RelativeLayout.
   */
  @NonNull
  public final CustomNestedScrollView main;

  /**
   * Bound as a LinearLayout, unlike the four RelativeLayout containers. The layout must declare
   * this ID on a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlShare;

  @NonNull
  public final TextView tvKeepGoing;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPhase;

  @NonNull
  public final TextView tvSessionName;

  @NonNull
  public final TextView tvSessions;

  /**
   * Receives all 19 child views in the order bind finds them. Several parameters share a type, so
   * swapped arguments would still compile and assign views to the wrong fields.
   */
  private FragmentProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fbScroll,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView iv4, @NonNull ImageView iv5, @NonNull ImageView iv6,
      @NonNull ImageView ivshare, @NonNull RelativeLayout layoutPercentage,
      @NonNull RelativeLayout layoutPhase, @NonNull RelativeLayout layoutSessionName,
      @NonNull RelativeLayout layoutSessions, @NonNull CustomNestedScrollView main,
      @NonNull LinearLayout rlShare, @NonNull TextView tvKeepGoing, @NonNull TextView tvPercent,
      @NonNull TextView tvPhase, @NonNull TextView tvSessionName, @NonNull TextView tvSessions) {
    this.rootView = rootView;
    this.fbScroll = fbScroll;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.ivshare = ivshare;
    this.layoutPercentage = layoutPercentage;
    this.layoutPhase = layoutPhase;
    this.layoutSessionName = layoutSessionName;
    this.layoutSessions = layoutSessions;
    this.main = main;
    this.rlShare = rlShare;
    this.tvKeepGoing = tvKeepGoing;
    this.tvPercent = tvPercent;
    this.tvPhase = tvPhase;
    this.tvSessionName = tvSessionName;
    this.tvSessions = tvSessions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent's layout params
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from that
    // parent without adding it. The addView call then attaches the root only on request.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first failure, so when several views are
    // missing only the earliest in this sequence is reported. For example, with both iv3 and
    // tvPercent absent, the message names iv3.
    missingId: {
      id = R.id.fbScroll;
      ImageView fbScroll = ViewBindings.findChildViewById(rootView, id);
      if (fbScroll == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.ivshare;
      ImageView ivshare = ViewBindings.findChildViewById(rootView, id);
      if (ivshare == null) {
        break missingId;
      }

      id = R.id.layoutPercentage;
      RelativeLayout layoutPercentage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPercentage == null) {
        break missingId;
      }

      id = R.id.layoutPhase;
      RelativeLayout layoutPhase = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhase == null) {
        break missingId;
      }

      id = R.id.layoutSessionName;
      RelativeLayout layoutSessionName = ViewBindings.findChildViewById(rootView, id);
      if (layoutSessionName == null) {
        break missingId;
      }

      id = R.id.layoutSessions;
      RelativeLayout layoutSessions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSessions == null) {
        break missingId;
      }

      id = R.id.main;
      // The lookup result is cast on assignment. An element with ID main that is not a
      // CustomNestedScrollView therefore throws ClassCastException rather than reaching the null
      // check.
      CustomNestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rlShare;
      LinearLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tvKeepGoing;
      TextView tvKeepGoing = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepGoing == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPhase;
      TextView tvPhase = ViewBindings.findChildViewById(rootView, id);
      if (tvPhase == null) {
        break missingId;
      }

      id = R.id.tvSessionName;
      TextView tvSessionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionName == null) {
        break missingId;
      }

      id = R.id.tvSessions;
      TextView tvSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvSessions == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a root of another
      // type is detected last.
      return new FragmentProgressBinding((RelativeLayout) rootView, fbScroll, iv1, iv2, iv3, iv4,
          iv5, iv6, ivshare, layoutPercentage, layoutPhase, layoutSessionName, layoutSessions, main,
          rlShare, tvKeepGoing, tvPercent, tvPhase, tvSessionName, tvSessions);
    }
    // Reached only through a break. id then holds the ID of the view just looked up, and
    // getResourceName turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
