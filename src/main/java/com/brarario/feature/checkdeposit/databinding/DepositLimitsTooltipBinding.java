/*
 * Wraps the deposit limits tooltip layout, whose only bound view is its LinearLayout root. bind
 * checks that the view is non-null and casts it, while inflate creates the layout unattached, adds
 * it to the parent only on request, and then binds it.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarario.feature.checkdeposit.CheckDepositResources;

import viewbinding.ViewBinding;

public final class DepositLimitsTooltipBinding implements ViewBinding {

    private final LinearLayout rootView;

    private DepositLimitsTooltipBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static DepositLimitsTooltipBinding bind(View rootView) {
        // No child lookups happen here, so binding fails only on a null view, with the message
        // rootView, or on a root that is not a LinearLayout, through the cast.
        if (rootView != null) {
            return new DepositLimitsTooltipBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static DepositLimitsTooltipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DepositLimitsTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the tooltip root itself and not the
        // parent.
        View root = inflater.inflate(CheckDepositResources.layout.deposit_limits_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
