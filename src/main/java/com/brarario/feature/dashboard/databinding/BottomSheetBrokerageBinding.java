/*
 * Builds the brokerage bottom sheet view tree and wraps its ConstraintLayout root and required
 * content message TextView. Both inflate methods end in bind, which checks for the child view and
 * captures it.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class BottomSheetBrokerageBinding implements ViewBinding {
    public final TextView contentMessage;
    private final ConstraintLayout rootView;

    /**
     * Inflates with no parent and without attaching, so no container supplies layout params.
     */
    public static BottomSheetBrokerageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private BottomSheetBrokerageBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.contentMessage = textView;
    }

    public static BottomSheetBrokerageBinding bind(View view) {
        int id = DashboardResources.id.content_message;
        // Searches view's children for the id. If it is absent, a NullPointerException names the
        // resource, and a root that is not a ConstraintLayout throws on the cast.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new BottomSheetBrokerageBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BottomSheetBrokerageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The false flag keeps inflate returning the new layout root for bind, instead of the
        // parent, while the parent can still give layout params. attachToParent true needs a
        // non-null viewGroup, as addView is called on it.
        View inflate = layoutInflater.inflate(DashboardResources.layout.bottom_sheet_brokerage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
