/*
 * Wraps the disclosure layout, whose only bound view is its ScrollView root. inflate builds the
 * layout without attaching it, adds it to the parent when asked, and hands the root to bind, which
 * rejects null and casts the view.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.brarario.feature.checkdeposit.CheckDepositResources;

import viewbinding.ViewBinding;

public final class DisclosureLayoutBinding implements ViewBinding {

    private final ScrollView rootView;

    private DisclosureLayoutBinding(ScrollView rootView) {
        this.rootView = rootView;
    }

    public static DisclosureLayoutBinding bind(View rootView) {
        if (rootView != null) {
            // A root that is not a ScrollView throws ClassCastException here. There are no child
            // views to verify.
            return new DisclosureLayoutBinding((ScrollView) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static DisclosureLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DisclosureLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root, which bind needs, instead of the parent.
        View root = inflater.inflate(CheckDepositResources.layout.disclosure_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public ScrollView getRoot() {
        return this.rootView;
    }
}
