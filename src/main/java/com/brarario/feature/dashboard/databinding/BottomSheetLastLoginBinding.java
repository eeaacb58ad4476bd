/*
 * Builds the last-login bottom sheet view tree and wraps only its ConstraintLayout root, since
 * this layout has no required child view. Inflating always ends in bind.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;

import viewbinding.ViewBinding;

public final class BottomSheetLastLoginBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Inflates with no parent and without attaching, so no container supplies layout params.
     */
    public static BottomSheetLastLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private BottomSheetLastLoginBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static BottomSheetLastLoginBinding bind(View view) {
        // No child lookup is made here: only a null view is rejected, with NullPointerException,
        // and a root that is not a ConstraintLayout throws on the cast.
        if (view != null) {
            return new BottomSheetLastLoginBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static BottomSheetLastLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The false flag keeps inflate returning the new root for bind rather than the parent.
        // attachToParent true needs a non-null viewGroup, as addView is called on it.
        View inflate = layoutInflater.inflate(DashboardResources.layout.bottom_sheet_last_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
