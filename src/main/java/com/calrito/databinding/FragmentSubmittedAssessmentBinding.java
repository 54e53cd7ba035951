/*
 * Holds typed references to the views of the submitted assessment layout: a ConstraintLayout root,
 * a ScrollView and five TextViews. Both inflate methods inflate that layout and pass its root to
 * bind, which can also be called on an already inflated view. bind looks each view up by id and
 * builds the object through the private constructor only when all six are found, so every view
 * field of a returned instance is non-null.
 */
package com.calrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrito.R;

public final class FragmentSubmittedAssessmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView etSubAns1;

    @NonNull
    public final TextView etSubAns2;

    @NonNull
    public final TextView etSubAns3;

    @NonNull
    public final TextView question;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvDate;

    /**
     * Private, so the only way to get an instance is through bind, once every lookup has
     * succeeded.
     */
    private FragmentSubmittedAssessmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView etSubAns1,
            @NonNull TextView etSubAns2, @NonNull TextView etSubAns3, @NonNull TextView question,
            @NonNull ScrollView scrollView, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.etSubAns1 = etSubAns1;
        this.etSubAns2 = etSubAns2;
        this.etSubAns3 = etSubAns3;
        this.question = question;
        this.scrollView = scrollView;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubmittedAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubmittedAssessmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than
        // parent; attaching happens below. With attachToParent true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_submitted_assessment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubmittedAssessmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed null check breaks out of this block. That skips the return and falls through
        // to the throw, with id still naming the view that was not found.
        missingId: {
            id = R.id.etSubAns1;
            TextView etSubAns1 = ViewBindings.findChildViewById(rootView, id);
            if (etSubAns1 == null) {
                break missingId;
            }

            id = R.id.etSubAns2;
            TextView etSubAns2 = ViewBindings.findChildViewById(rootView, id);
            if (etSubAns2 == null) {
                break missingId;
            }

            id = R.id.etSubAns3;
            TextView etSubAns3 = ViewBindings.findChildViewById(rootView, id);
            if (etSubAns3 == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new FragmentSubmittedAssessmentBinding((ConstraintLayout) rootView, etSubAns1, etSubAns2,
                    etSubAns3, question, scrollView, tvDate);
        }
        // getResourceName returns the full name, so a missing tvDate would give a message ending
        // in the package name followed by :id/tvDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
