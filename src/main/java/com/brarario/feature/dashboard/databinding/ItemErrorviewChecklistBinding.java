/*
 * Wraps the item_errorview_checklist layout: inflate builds the view tree and hands it to bind,
 * which looks up the alertsContainer child and stores it with the root in a holder whose fields
 * are all final. Both inflate paths end in bind, so a layout without that child fails the same way
 * however the binding is made.
 */
package com.brarario.feature.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarario.feature.dashboard.DashboardResources;
import androidx.viewbinding.ViewBindings;

public final class ItemErrorviewChecklistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout alertsContainer;

    @NonNull
    public static ItemErrorviewChecklistBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent layout params and nothing is
        // attached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ItemErrorviewChecklistBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // False is passed even when attaching, because LayoutInflater returns the parent rather
        // than the inflated view when told to attach; the parent still supplies layout params
        // here.
        View inflate = layoutInflater.inflate(DashboardResources.layout.item_errorview_checklist, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ItemErrorviewChecklistBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.alertsContainer = linearLayout;
    }

    @NonNull
    public static ItemErrorviewChecklistBinding bind(@NonNull View view) {
        int id = DashboardResources.id.alertsContainer;
        // A null look-up ends binding with a NullPointerException naming the id, for example
        // "Missing required view with ID: <package>:id/alertsContainer".
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            return new ItemErrorviewChecklistBinding((ConstraintLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
