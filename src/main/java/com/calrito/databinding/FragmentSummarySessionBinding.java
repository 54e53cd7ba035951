/*
 * Gives typed access to the views of the summary session layout: three MaterialButtons, an inner
 * ConstraintLayout, an ImageView, two LinearLayouts, a NestedScrollView, a RecyclerView and a
 * TextView under a ConstraintLayout root. Both inflate methods inflate fragment_summary_session
 * and pass the result to bind, which resolves the ten ids one after another. A binding is built
 * only when every lookup returns a view. The first absent id instead produces a
 * NullPointerException carrying its resource name.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calrito.R;

public final class FragmentSummarySessionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton bTnJAllPreviousSessions;

    @NonNull
    public final MaterialButton btRewatchLastVideo;

    @NonNull
    public final MaterialButton btStartTodaySession;

    @NonNull
    public final ConstraintLayout clButtons;

    @NonNull
    public final ImageView fbScroll;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llSummary;

    /**
     * Despite its name, this is a NestedScrollView found under the root. The root itself is a
     * ConstraintLayout and is reached through getRoot.
     */
    @NonNull
    public final NestedScrollView main;

    @NonNull
    public final RecyclerView rvCalritoSummary;

    @NonNull
    public final TextView tvheader;

    /**
     * Receives the root followed by the ten child views, in the order bind resolves them.
     */
    private FragmentSummarySessionBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton bTnJAllPreviousSessions, @NonNull MaterialButton btRewatchLastVideo,
            @NonNull MaterialButton btStartTodaySession, @NonNull ConstraintLayout clButtons,
            @NonNull ImageView fbScroll, @NonNull LinearLayout llHeader, @NonNull LinearLayout llSummary,
            @NonNull NestedScrollView main, @NonNull RecyclerView rvCalritoSummary, @NonNull TextView tvheader) {
        this.rootView = rootView;
        this.bTnJAllPreviousSessions = bTnJAllPreviousSessions;
        this.btRewatchLastVideo = btRewatchLastVideo;
        this.btStartTodaySession = btStartTodaySession;
        this.clButtons = clButtons;
        this.fbScroll = fbScroll;
        this.llHeader = llHeader;
        this.llSummary = llSummary;
        this.main = main;
        this.rvCalritoSummary = rvCalritoSummary;
        this.tvheader = tvheader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummarySessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummarySessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the return value is the layout root that bind expects.
        // If attachToParent is true, the root is added to parent afterwards, which throws
        // NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.fragment_summary_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummarySessionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Ten lookups run in sequence. The first null breaks out with id set to that lookup, so
        // later views are not searched and only one missing id is reported.
        missingId: {
            id = R.id.bTnJAllPreviousSessions;
            MaterialButton bTnJAllPreviousSessions = ViewBindings.findChildViewById(rootView, id);
            if (bTnJAllPreviousSessions == null) {
                break missingId;
            }

            id = R.id.btRewatchLastVideo;
            MaterialButton btRewatchLastVideo = ViewBindings.findChildViewById(rootView, id);
            if (btRewatchLastVideo == null) {
                break missingId;
            }

            id = R.id.btStartTodaySession;
            MaterialButton btStartTodaySession = ViewBindings.findChildViewById(rootView, id);
            if (btStartTodaySession == null) {
                break missingId;
            }

            id = R.id.clButtons;
            ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
            if (clButtons == null) {
                break missingId;
            }

            id = R.id.fbScroll;
            ImageView fbScroll = ViewBindings.findChildViewById(rootView, id);
            if (fbScroll == null) {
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

            id = R.id.main;
            // The cast to NestedScrollView happens at this assignment, so a view of another type
            // under this id throws ClassCastException.
            NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = R.id.rvCalritoSummary;
            RecyclerView rvCalritoSummary = ViewBindings.findChildViewById(rootView, id);
            if (rvCalritoSummary == null) {
                break missingId;
            }

            id = R.id.tvheader;
            TextView tvheader = ViewBindings.findChildViewById(rootView, id);
            if (tvheader == null) {
                break missingId;
            }

            // Reached only after all ten checks pass; the root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new FragmentSummarySessionBinding((ConstraintLayout) rootView, bTnJAllPreviousSessions,
                    btRewatchLastVideo, btStartTodaySession, clButtons, fbScroll, llHeader, llSummary, main,
                    rvCalritoSummary, tvheader);
        }
        // If bTnJAllPreviousSessions is missing, for instance, id is R.id.bTnJAllPreviousSessions.
        // The message then reads Missing required view with ID: followed by the package name and
        // :id/bTnJAllPreviousSessions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
