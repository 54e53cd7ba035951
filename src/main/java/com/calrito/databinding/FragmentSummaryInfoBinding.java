/*
 * Wraps the summary info layout: a ConstraintLayout root holding a button, an image, two
 * LinearLayouts, a RecyclerView, a CustomNestedScrollView and a header TextView. Instances are
 * built only by bind, called either directly on an existing view or through the inflate methods,
 * which inflate the layout first. bind checks the seven views in field order and stops at the
 * first one not found, reporting it by resource name in a NullPointerException. The fields refer
 * to the same view objects as the inflated hierarchy.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;
import com.calrito.base.CustomNestedScrollView;

public final class FragmentSummaryInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btRewatchLastVideo;

    @NonNull
    public final ImageView ivNextContent;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llSummary;

    @NonNull
    public final RecyclerView rvCalritoSummary;

    /**
     * Typed as CustomNestedScrollView, so the view with id svText must be of that class or a
     * subclass. If it is not, the assignment in bind throws ClassCastException instead of taking
     * the missing-view path.
     */
    @NonNull
    public final CustomNestedScrollView svText;

    @NonNull
    public final TextView tvheader;

    private FragmentSummaryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRewatchLastVideo,
            @NonNull ImageView ivNextContent, @NonNull LinearLayout llHeader, @NonNull LinearLayout llSummary,
            @NonNull RecyclerView rvCalritoSummary, @NonNull CustomNestedScrollView svText,
            @NonNull TextView tvheader) {
        this.rootView = rootView;
        this.btRewatchLastVideo = btRewatchLastVideo;
        this.ivNextContent = ivNextContent;
        this.llHeader = llHeader;
        this.llSummary = llSummary;
        this.rvCalritoSummary = rvCalritoSummary;
        this.svText = svText;
        this.tvheader = tvheader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root has no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the layout root itself instead of parent, which
        // is what bind needs. The parent is still used to build layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_summary_info, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummaryInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this block, leaving id at the view that was not found;
        // only a full pass reaches the return.
        missingId: {
            id = R.id.btRewatchLastVideo;
            Button btRewatchLastVideo = ViewBindings.findChildViewById(rootView, id);
            if (btRewatchLastVideo == null) {
                break missingId;
            }

            id = R.id.ivNextContent;
            ImageView ivNextContent = ViewBindings.findChildViewById(rootView, id);
            if (ivNextContent == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llSummary;
            LinearLayout llSummary = ViewBindings.findChildViewById(rootView, id);
            if (llSummary == null) {
                break missingId;
            }

            id = R.id.rvCalritoSummary;
            RecyclerView rvCalritoSummary = ViewBindings.findChildViewById(rootView, id);
            if (rvCalritoSummary == null) {
                break missingId;
            }

            id = R.id.svText;
            CustomNestedScrollView svText = ViewBindings.findChildViewById(rootView, id);
            if (svText == null) {
                break missingId;
            }

            id = R.id.tvheader;
            TextView tvheader = ViewBindings.findChildViewById(rootView, id);
            if (tvheader == null) {
                break missingId;
            }

            // rootView must be the ConstraintLayout root of this layout; binding any other kind of
            // view fails at this cast.
            return new FragmentSummaryInfoBinding((ConstraintLayout) rootView, btRewatchLastVideo, ivNextContent,
                    llHeader, llSummary, rvCalritoSummary, svText, tvheader);
        }
        // Example: if llSummary is absent, id holds R.id.llSummary and the message names it in
        // package:id/llSummary form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
