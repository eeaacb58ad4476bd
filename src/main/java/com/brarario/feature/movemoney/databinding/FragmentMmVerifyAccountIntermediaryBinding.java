/*
 * Binds the account-verification container layout, whose FrameLayout root holds a loading
 * indicator and a FragmentContainerView. inflate builds the tree and passes the root to bind,
 * which requires both children by id and throws NullPointerException naming the first one missing.
 * Unlike the other bindings here, the root is stored only as rootView.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentMmVerifyAccountIntermediaryBinding implements ViewBinding {
    public final RelativeLayout layoutLoadingIndicator;
    private final FrameLayout rootView;
    public final FragmentContainerView verifyNavHostFragment;

    public static FragmentMmVerifyAccountIntermediaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent supplies only layout parameters during inflation; attaching is a separate addView
     * when z is true and needs a non-null viewGroup.
     */
    public static FragmentMmVerifyAccountIntermediaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_verify_account_intermediary, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentMmVerifyAccountIntermediaryBinding bind(View view) {
        // id tracks the child being looked up so the throw can name it; layoutLoadingIndicator is
        // checked before verifyNavHostFragment.
        int id = MoveMoneyResources.id.layoutLoadingIndicator;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = MoveMoneyResources.id.verifyNavHostFragment;
            FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (fragmentContainerView != null) {
                // The root is cast to FrameLayout here, only after both children are found; a
                // different root type throws ClassCastException.
                return new FragmentMmVerifyAccountIntermediaryBinding((FrameLayout) view, relativeLayout, fragmentContainerView);
            }
        }
        // Reached if either child is missing. For example, a layout without verifyNavHostFragment
        // produces the message with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private FragmentMmVerifyAccountIntermediaryBinding(FrameLayout frameLayout, RelativeLayout relativeLayout, FragmentContainerView fragmentContainerView) {
        this.rootView = frameLayout;
        this.layoutLoadingIndicator = relativeLayout;
        this.verifyNavHostFragment = fragmentContainerView;
    }
}
