/*
 * Wraps the fragment_my_library layout. The inflate overloads turn the layout resource into a view
 * tree and pass its root to bind. bind looks up 23 child views by ID in a fixed order and either
 * builds an instance holding them all or throws, naming the first ID it could not find. The root
 * must be a RelativeLayout, because bind casts it once every lookup has succeeded. Every view
 * reference is a final field set once by the private constructor, so a caller reaches the views
 * only through the public fields and getRoot.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

/**
 * Only bind can create an instance, since the constructor is private, so a returned instance never
 * holds a null view reference.
 */
public final class FragmentMyLibraryBinding implements ViewBinding {
  /**
   * Holds the exact view bind received, narrowed to RelativeLayout by bind's cast; getRoot is its
   * only exit.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and each public view field below is assigned once, and bind rejects any null lookup
   * before constructing, so none is ever null on a returned instance.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar pbAlignment;

  @NonNull
  public final ProgressBar pbBonus;

  @NonNull
  public final ProgressBar pbFlows;

  @NonNull
  public final ProgressBar pbInsight;

  @NonNull
  public final RecyclerView rvAlignmentVideos;

  @NonNull
  public final RecyclerView rvBonusVideos;

  @NonNull
  public final RecyclerView rvExplainer;

  @NonNull
  public final RecyclerView rvMyLibrary;

  @NonNull
  public final ScrollView sVLibrary;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAlignmentTotal;

  @NonNull
  public final TextView tvBonusHeader;

  @NonNull
  public final TextView tvBonusTotal;

  @NonNull
  public final TextView tvFlowsTotal;

  @NonNull
  public final TextView tvHeartFulNessFlows;

  @NonNull
  public final TextView tvInsightHeader;

  @NonNull
  public final TextView tvInsightTotal;

  @NonNull
  public final TextView tvNoAlignmentVideo;

  @NonNull
  public final TextView tvNoBonusVideo;

  @NonNull
  public final TextView tvNoExplainerVideo;

  @NonNull
  public final TextView tvNoFlowVideo;

  @NonNull
  public final TextView tvSecondTuneUp;

  /**
   * Stores the references without checking them, because bind has already verified each one. Many
   * parameters share a type, so reordering them here without matching bind's argument list would
   * silently swap views.
   */
  private FragmentMyLibraryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMain,
      @NonNull ProgressBar pbAlignment, @NonNull ProgressBar pbBonus,
      @NonNull ProgressBar pbFlows, @NonNull ProgressBar pbInsight,
      @NonNull RecyclerView rvAlignmentVideos, @NonNull RecyclerView rvBonusVideos,
      @NonNull RecyclerView rvExplainer, @NonNull RecyclerView rvMyLibrary,
      @NonNull ScrollView sVLibrary, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvAlignmentTotal, @NonNull TextView tvBonusHeader,
      @NonNull TextView tvBonusTotal, @NonNull TextView tvFlowsTotal,
      @NonNull TextView tvHeartFulNessFlows, @NonNull TextView tvInsightHeader,
      @NonNull TextView tvInsightTotal, @NonNull TextView tvNoAlignmentVideo,
      @NonNull TextView tvNoBonusVideo, @NonNull TextView tvNoExplainerVideo,
      @NonNull TextView tvNoFlowVideo, @NonNull TextView tvSecondTuneUp) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.pbAlignment = pbAlignment;
    this.pbBonus = pbBonus;
    this.pbFlows = pbFlows;
    this.pbInsight = pbInsight;
    this.rvAlignmentVideos = rvAlignmentVideos;
    this.rvBonusVideos = rvBonusVideos;
    this.rvExplainer = rvExplainer;
    this.rvMyLibrary = rvMyLibrary;
    this.sVLibrary = sVLibrary;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAlignmentTotal = tvAlignmentTotal;
    this.tvBonusHeader = tvBonusHeader;
    this.tvBonusTotal = tvBonusTotal;
    this.tvFlowsTotal = tvFlowsTotal;
    this.tvHeartFulNessFlows = tvHeartFulNessFlows;
    this.tvInsightHeader = tvInsightHeader;
    this.tvInsightTotal = tvInsightTotal;
    this.tvNoAlignmentVideo = tvNoAlignmentVideo;
    this.tvNoBonusVideo = tvNoBonusVideo;
    this.tvNoExplainerVideo = tvNoExplainerVideo;
    this.tvNoFlowVideo = tvNoFlowVideo;
    this.tvSecondTuneUp = tvSecondTuneUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance bind was given, typed as RelativeLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout parameters from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing true would make inflate return the parent
    // instead of the layout root, and bind needs the root. The parent is still passed so that the
    // root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.fragment_my_library, parent, false);
    // Attachment is done by hand; when attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated and stops at the first missing ID. For
   * example, if llMain and pbAlignment are found but pbBonus is not, id still holds R.id.pbBonus
   * when the block is left, and the remaining 20 views are never looked up.
   */
  @NonNull
  public static FragmentMyLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed check to one shared error path with a single break;
    // only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.llMain;
      // A null result means no view under rootView carries this ID. A view with the ID but of
      // another class would instead fail here with a ClassCastException.
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.pbAlignment;
      ProgressBar pbAlignment = ViewBindings.findChildViewById(rootView, id);
      if (pbAlignment == null) {
        break missingId;
      }

      id = R.id.pbBonus;
      ProgressBar pbBonus = ViewBindings.findChildViewById(rootView, id);
      if (pbBonus == null) {
        break missingId;
      }

      id = R.id.pbFlows;
      ProgressBar pbFlows = ViewBindings.findChildViewById(rootView, id);
      if (pbFlows == null) {
        break missingId;
      }

      id = R.id.pbInsight;
      ProgressBar pbInsight = ViewBindings.findChildViewById(rootView, id);
      if (pbInsight == null) {
        break missingId;
      }

      id = R.id.rvAlignmentVideos;
      RecyclerView rvAlignmentVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvAlignmentVideos == null) {
        break missingId;
      }

      id = R.id.rvBonusVideos;
      RecyclerView rvBonusVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvBonusVideos == null) {
        break missingId;
      }

      id = R.id.rvExplainer;
      RecyclerView rvExplainer = ViewBindings.findChildViewById(rootView, id);
      if (rvExplainer == null) {
        break missingId;
      }

      id = R.id.rvMyLibrary;
      RecyclerView rvMyLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rvMyLibrary == null) {
        break missingId;
      }

      id = R.id.sVLibrary;
      ScrollView sVLibrary = ViewBindings.findChildViewById(rootView, id);
      if (sVLibrary == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAlignmentTotal;
      TextView tvAlignmentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAlignmentTotal == null) {
        break missingId;
      }

      id = R.id.tvBonusHeader;
      TextView tvBonusHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusHeader == null) {
        break missingId;
      }

      id = R.id.tvBonusTotal;
      TextView tvBonusTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTotal == null) {
        break missingId;
      }

      id = R.id.tvFlowsTotal;
      TextView tvFlowsTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvFlowsTotal == null) {
        break missingId;
      }

      id = R.id.tvHeartFulNessFlows;
      TextView tvHeartFulNessFlows = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartFulNessFlows == null) {
        break missingId;
      }

      id = R.id.tvInsightHeader;
      TextView tvInsightHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightHeader == null) {
        break missingId;
      }

      id = R.id.tvInsightTotal;
      TextView tvInsightTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvInsightTotal == null) {
        break missingId;
      }

      id = R.id.tvNoAlignmentVideo;
      TextView tvNoAlignmentVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlignmentVideo == null) {
        break missingId;
      }

      id = R.id.tvNoBonusVideo;
      TextView tvNoBonusVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBonusVideo == null) {
        break missingId;
      }

      id = R.id.tvNoExplainerVideo;
      TextView tvNoExplainerVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoExplainerVideo == null) {
        break missingId;
      }

      id = R.id.tvNoFlowVideo;
      TextView tvNoFlowVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFlowVideo == null) {
        break missingId;
      }

      id = R.id.tvSecondTuneUp;
      TextView tvSecondTuneUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTuneUp == null) {
        break missingId;
      }

      // The root cast runs last, so a root of the wrong type shows up as a ClassCastException only
      // after every child ID has been found.
      return new FragmentMyLibraryBinding((RelativeLayout) rootView, llMain, pbAlignment, pbBonus,
          pbFlows, pbInsight, rvAlignmentVideos, rvBonusVideos, rvExplainer, rvMyLibrary, sVLibrary,
          swipeRefreshLayout, tvAlignmentTotal, tvBonusHeader, tvBonusTotal, tvFlowsTotal,
          tvHeartFulNessFlows, tvInsightHeader, tvInsightTotal, tvNoAlignmentVideo, tvNoBonusVideo,
          tvNoExplainerVideo, tvNoFlowVideo, tvSecondTuneUp);
    }
    // Reached only through a break, with id holding the first ID, in lookup order, that was not
    // found; getResourceName turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
