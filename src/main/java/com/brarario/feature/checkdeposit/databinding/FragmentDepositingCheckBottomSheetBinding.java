/*
 * Wraps the depositing-check bottom sheet layout, whose only bound view is its LinearLayout root.
 * inflate creates the layout without attaching it, adds it to the parent when requested, and then
 * calls bind, which rejects a null view and casts the root.
 */
package com.brarario.feature.checkdeposit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brarario.feature.checkdeposit.CheckDepositResources;

import viewbinding.ViewBinding;

public final class FragmentDepositingCheckBottomSheetBinding implements ViewBinding {

    private final LinearLayout rootView;

    private FragmentDepositingCheckBottomSheetBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentDepositingCheckBottomSheetBinding bind(View rootView) {
        // There are no child lookups, so a non-null LinearLayout root is all this binding
        // requires.
        if (rootView != null) {
            return new FragmentDepositingCheckBottomSheetBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    public static FragmentDepositingCheckBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDepositingCheckBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the sheet's root and not the parent.
        // Attaching happens afterwards only when attachToParent is true.
        View root = inflater.inflate(CheckDepositResources.layout.fragment_depositing_check_bottom_sheet, parent, false);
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
