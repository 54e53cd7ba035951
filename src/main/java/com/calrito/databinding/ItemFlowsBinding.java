/*
 * Wraps the item_flows card layout and gives typed access to its lock overlay, action row, library
 * info block, texts and images. Both inflate overloads funnel into bind, which checks the eleven
 * required children in a fixed order. If all are present it returns one holder; otherwise it
 * throws for the first id that is absent. The root CardView is held twice, as rootView and as
 * cvCardView, and both name the same object, so a change through either is seen through the other.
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

public final class ItemFlowsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as the root. bind fills it by casting the root, not by a lookup, so it can never
     * be reported missing.
     */
    @NonNull
    public final CardView cvCardView;

    @NonNull
    public final ImageView icLock;

    @NonNull
    public final ImageView ivMore;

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
    public final TextView tvLastViewed;

    @NonNull
    public final TextView tvReadMore;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final ImageView webView;

    private ItemFlowsBinding(@NonNull CardView rootView, @NonNull CardView cvCardView,
            @NonNull ImageView icLock, @NonNull ImageView ivMore, @NonNull LinearLayout llAction,
            @NonNull LinearLayout llLibraryInfo, @NonNull RelativeLayout llVideo,
            @NonNull RelativeLayout rlLockView, @NonNull TextView tvAvailable,
            @NonNull TextView tvLastViewed, @NonNull TextView tvReadMore,
            @NonNull TextView tvVideoName, @NonNull ImageView webView) {
        this.rootView = rootView;
        this.cvCardView = cvCardView;
        this.icLock = icLock;
        this.ivMore = ivMore;
        this.llAction = llAction;
        this.llLibraryInfo = llLibraryInfo;
        this.llVideo = llVideo;
        this.rlLockView = rlLockView;
        this.tvAvailable = tvAvailable;
        this.tvLastViewed = tvLastViewed;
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
    public static ItemFlowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView attaches the root once while it
        // still takes its layout params from the parent. With attachToParent true the parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_flows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlowsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The cast runs first, so a root that is not a CardView throws ClassCastException
            // before any child lookup and no missing-view message is built.
            CardView cvCardView = (CardView) rootView;

            // Lookups run in this order and stop at the first failure. If icLock and webView are
            // both absent, the message names only icLock, and the ids after the failure are not
            // checked at all.
            id = R.id.icLock;
            ImageView icLock = ViewBindings.findChildViewById(rootView, id);
            if (icLock == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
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
            // The lookup is typed by the local variable, so llVideo must be a RelativeLayout in
            // the layout despite its ll prefix, or the assignment fails with ClassCastException.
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

            id = R.id.tvLastViewed;
            TextView tvLastViewed = ViewBindings.findChildViewById(rootView, id);
            if (tvLastViewed == null) {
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
            // webView is looked up as an ImageView. A view with this id of any other type fails
            // here with ClassCastException rather than the missing-view exception.
            ImageView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null views, so every public field
            // of the holder is set and matches its @NonNull mark.
            return new ItemFlowsBinding((CardView) rootView, cvCardView, icLock, ivMore, llAction,
                    llLibraryInfo, llVideo, rlLockView, tvAvailable, tvLastViewed, tvReadMore,
                    tvVideoName, webView);
        }
        // At this point id still holds the failed lookup's value, because each step assigns id
        // before it searches.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
