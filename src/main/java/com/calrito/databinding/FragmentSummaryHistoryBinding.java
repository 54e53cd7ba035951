/*
 * Binds the summary history layout, whose RelativeLayout root holds a ProgressBar and a
 * RecyclerView, to typed fields. Both inflate methods inflate the layout and hand its root to
 * bind. bind resolves each view by id and builds the binding only when both are present; otherwise
 * it throws with the missing id's resource name.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentSummaryHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvSummaryHistory;

    private FragmentSummaryHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rvSummaryHistory) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rvSummaryHistory = rvSummaryHistory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummaryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand below rather than by the inflater. A true value with a
        // null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_summary_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummaryHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // progressBar is checked first, so if both views are absent only its id is reported.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvSummaryHistory;
            RecyclerView rvSummaryHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvSummaryHistory == null) {
                break missingId;
            }

            // Requires the layout root to be a RelativeLayout; otherwise the cast throws
            // ClassCastException.
            return new FragmentSummaryHistoryBinding((RelativeLayout) rootView, progressBar, rvSummaryHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
