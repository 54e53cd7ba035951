/*
 * Wraps the views of layout_common_waves in one object with a typed field per view, so callers
 * reach the toolbar, the header text, the eight ImageViews and the llView container without doing
 * their own lookups. Both inflate overloads build the view tree and pass it to bind, which finds
 * each child by id, stops at the first absent one and otherwise calls the private constructor.
 * bind can also wrap a tree that was inflated elsewhere. The binding holds only these references,
 * and getRoot returns the ConstraintLayout that all the fields sit under.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class LayoutCommonWavesBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to ConstraintLayout only after every child lookup
   * succeeds, so a root of another type fails with ClassCastException once all ids have been
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannner;

  @NonNull
  public final ImageView ivGlossary;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivUpdates;

  @NonNull
  public final ImageView ivWaves;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvHeader;

  private LayoutCommonWavesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBannner,
      @NonNull ImageView ivGlossary, @NonNull ImageView ivHome, @NonNull ImageView ivMore,
      @NonNull ImageView ivMusic, @NonNull ImageView ivSettings, @NonNull ImageView ivUpdates,
      @NonNull ImageView ivWaves, @NonNull LinearLayout llView, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivBannner = ivBannner;
    this.ivGlossary = ivGlossary;
    this.ivHome = ivHome;
    this.ivMore = ivMore;
    this.ivMusic = ivMusic;
    this.ivSettings = ivSettings;
    this.ivUpdates = ivUpdates;
    this.ivWaves = ivWaves;
    this.llView = llView;
    this.toolbar = toolbar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonWavesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to derive LayoutParams from, so the root's
    // own layout_ attributes are dropped; use the three-argument form when the target container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonWavesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent is passed
    // only so the inflater builds LayoutParams for it, and the view is added by hand on the next
    // line. parent must be non-null whenever attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.layout_common_waves, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonWavesBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break out of the block the code
    // below can name exactly that view.
    int id;
    // The lookups run in declared order and the first null jumps past the constructor call. For
    // example, with ivGlossary absent, id is R.id.ivGlossary and the nine later lookups never run,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.ivBannner;
      ImageView ivBannner = ViewBindings.findChildViewById(rootView, id);
      if (ivBannner == null) {
        break missingId;
      }

      id = R.id.ivGlossary;
      ImageView ivGlossary = ViewBindings.findChildViewById(rootView, id);
      if (ivGlossary == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivUpdates;
      ImageView ivUpdates = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdates == null) {
        break missingId;
      }

      id = R.id.ivWaves;
      ImageView ivWaves = ViewBindings.findChildViewById(rootView, id);
      if (ivWaves == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new LayoutCommonWavesBinding((ConstraintLayout) rootView, ivBannner, ivGlossary,
          ivHome, ivMore, ivMusic, ivSettings, ivUpdates, ivWaves, llView, toolbar, tvHeader);
    }
    // getResourceName gives the package:type/entry form, for example com.calrito:id/ivHome, so the
    // message names the view the layout lacks. It throws Resources.NotFoundException instead if
    // the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
