/*
 * Wraps the blank fragment layout, which exposes only its FrameLayout root. inflate creates the
 * layout unattached, optionally adds it to the parent, and passes the root to bind, which
 * null-checks and casts it.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarario.feature.checkdeposit.CheckDepositResources;

import viewbinding.ViewBinding;

public final class FragmentBlankBinding implements ViewBinding {

    private final FrameLayout rootView;

    private FragmentBlankBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentBlankBinding bind(View rootView) {
        // Only null and the cast can fail here, since this layout has no required child views.
        if (rootView != null) {
            return new FragmentBlankBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static FragmentBlankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBlankBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the FrameLayout itself, so
        // the cast in bind holds.
        View root = inflater.inflate(CheckDepositResources.layout.fragment_blank, parent, false);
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
