/*
 * Binds the check deposit nav host layout, a FrameLayout root holding one required
 * FragmentContainerView found by resource id. inflate builds the layout unattached, adds it to the
 * parent on request, and then binds it, so a returned holder always has a non-null container.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import com.brarario.feature.checkdeposit.CheckDepositResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentCheckDepositNavHostBinding implements ViewBinding {

    public final FragmentContainerView checkDepositNavHost;

    private final FrameLayout rootView;

    private FragmentCheckDepositNavHostBinding(FrameLayout rootView, FragmentContainerView checkDepositNavHost) {
        this.rootView = rootView;
        this.checkDepositNavHost = checkDepositNavHost;
    }

    public static FragmentCheckDepositNavHostBinding bind(View rootView) {
        // id is set before the single lookup, so the error message below can always name the
        // missing view.
        int id = CheckDepositResources.id.check_deposit_nav_host;
        FragmentContainerView checkDepositNavHost = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (checkDepositNavHost != null) {
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentCheckDepositNavHostBinding((FrameLayout) rootView, checkDepositNavHost);
        }
        // Reached when no child with that id exists under the root, and the message carries the
        // resource name resolved from the id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentCheckDepositNavHostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCheckDepositNavHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the FrameLayout root rather than the parent, so bind searches
        // the right view.
        View root = inflater.inflate(CheckDepositResources.layout.fragment_check_deposit_nav_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
