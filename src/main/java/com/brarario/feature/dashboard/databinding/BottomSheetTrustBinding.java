/*
 * Builds the trust bottom sheet view tree and wraps its ConstraintLayout root and required content
 * message TextView. Both inflate methods end in bind, which checks and captures the child.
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

public final class BottomSheetTrustBinding implements ViewBinding {
    public final TextView contentMessage;
    private final ConstraintLayout rootView;

    /**
     * Inflates with no parent and without attaching, so no container supplies layout params.
     */
    public static BottomSheetTrustBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private BottomSheetTrustBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootView = constraintLayout;
        this.contentMessage = textView;
    }

    public static BottomSheetTrustBinding bind(View view) {
        int id = DashboardResources.id.content_message;
        // Searches view's children for the id. A missing child throws NullPointerException naming
        // the resource, and a root that is not a ConstraintLayout throws on the cast.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new BottomSheetTrustBinding((ConstraintLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BottomSheetTrustBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the new layout root, which bind needs, rather than
        // the parent. The parent still supplies layout params. With attachToParent true, viewGroup
        // must be non-null, because addView is called on it.
        View inflate = layoutInflater.inflate(DashboardResources.layout.bottom_sheet_trust, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
