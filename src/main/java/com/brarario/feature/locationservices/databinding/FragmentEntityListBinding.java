/*
 * Binds the entity list layout, rooted in a FrameLayout, to a RecyclerView, a progress spinner and
 * the ConstraintLayout that wraps the spinner. All three are required: bind finds them in that
 * order and throws NullPointerException naming the first missing one. Both inflate overloads end
 * in bind.
 */
package com.brarario.feature.locationservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.locationservices.AppResourceIds;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentEntityListBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView list;

    public final ProgressBar listSpinner;

    public final ConstraintLayout listSpinnerContainer;

    /**
     * The root is cast to FrameLayout only after all three lookups succeed, so a wrong root type
     * throws ClassCastException rather than the missing-view exception.
     */
    public static FragmentEntityListBinding bind(View view) {
        int i = AppResourceIds.id.list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = AppResourceIds.id.listSpinner;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = AppResourceIds.id.listSpinnerContainer;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    return new FragmentEntityListBinding((FrameLayout) view, recyclerView, progressBar, constraintLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and the view stays
     * detached.
     */
    public static FragmentEntityListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentEntityListBinding(FrameLayout frameLayout, RecyclerView recyclerView, ProgressBar progressBar, ConstraintLayout constraintLayout) {
        this.rootView = frameLayout;
        this.list = recyclerView;
        this.listSpinner = progressBar;
        this.listSpinnerContainer = constraintLayout;
    }

    /**
     * The parent provides layout params during inflation. The view is added to it only when z is
     * true, which needs viewGroup to be non-null.
     */
    public static FragmentEntityListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResourceIds.layout.fragment_entity_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
