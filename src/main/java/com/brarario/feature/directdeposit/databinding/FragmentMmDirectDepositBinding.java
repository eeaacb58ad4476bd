/*
 * Wraps the fragment's inflated layout, whose root is a ComposeView, in a ViewBinding. inflate
 * builds the view and hands it to bind, which null-checks and casts it, and getRoot returns that
 * same view.
 */
package com.brarario.feature.directdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.directdeposit.AppResources;

public final class FragmentMmDirectDepositBinding implements ViewBinding {
    private final ComposeView rootView;

    public static FragmentMmDirectDepositBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMmDirectDepositBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach set to false and then added by hand, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(AppResources.layout.fragment_mm_direct_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ComposeView getRoot() {
        return this.rootView;
    }

    private FragmentMmDirectDepositBinding(ComposeView rootView) {
        this.rootView = rootView;
    }

    public static FragmentMmDirectDepositBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a ComposeView.
        return new FragmentMmDirectDepositBinding((ComposeView) rootView);
    }
}
