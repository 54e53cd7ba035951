/*
 * Binds the circle variant of the summary info layout to typed fields. It resolves the same seven
 * ids as FragmentSummaryInfoBinding but inflates fragment_summary_info_circle. The inflate methods
 * inflate that layout and hand its root to bind, and bind also works on a view inflated elsewhere.
 * Lookups run in field order, and the first id that cannot be found ends binding with a
 * NullPointerException naming it, so a returned instance has all seven views set.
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

public final class FragmentSummaryInfoCircleBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
     */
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
     * Must be a CustomNestedScrollView in the layout; a view of another class under svText makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final CustomNestedScrollView svText;

    @NonNull
    public final TextView tvheader;

    private FragmentSummaryInfoCircleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRewatchLastVideo,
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
    public static FragmentSummaryInfoCircleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attachment, the same as inflate(inflater, null,
        // false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryInfoCircleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the inflated root instead of parent,
        // which is what bind must receive. When a parent is given, it only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_summary_info_circle, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummaryInfoCircleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Order matters only for reporting: if btRewatchLastVideo and tvheader are both absent,
        // only btRewatchLastVideo's id reaches the exception.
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

            // Passing a view whose class is not ConstraintLayout makes this cast throw
            // ClassCastException.
            return new FragmentSummaryInfoCircleBinding((ConstraintLayout) rootView, btRewatchLastVideo, ivNextContent,
                    llHeader, llSummary, rvCalritoSummary, svText, tvheader);
        }
        // id holds the lookup that failed just before the break; for a missing ivNextContent, the
        // message ends with :id/ivNextContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
