/*
 * Binds the delivery-method screen layout, exposing its FTDSLowerDrawer and the RecyclerView that
 * lists delivery methods under a ConstraintLayout root. bind finds the drawer first and the list
 * second, and the binding exists only when both are present.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import drawer.FTDSLowerDrawer;

import androidx.viewbinding.ViewBinding;

public final class FragmentMmDeliveryMethodBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FTDSLowerDrawer deliveryLowerDrawer;

    public final RecyclerView recyclerViewDeliveryMethods;

    private FragmentMmDeliveryMethodBinding(ConstraintLayout rootView, FTDSLowerDrawer deliveryLowerDrawer,
                                            RecyclerView recyclerViewDeliveryMethods) {
        this.rootView = rootView;
        this.deliveryLowerDrawer = deliveryLowerDrawer;
        this.recyclerViewDeliveryMethods = recyclerViewDeliveryMethods;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMmDeliveryMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMmDeliveryMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached with the parent used for layout params; attachment happens in the next
        // step only on request, and then requires a non-null parent.
        View view = inflater.inflate(MoveMoneyResources.layout.fragment_mm_delivery_method, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public static FragmentMmDeliveryMethodBinding bind(View rootView) {
        // The drawer is looked up first, so when both views are missing the error names
        // deliveryLowerDrawer.
        int id = MoveMoneyResources.id.deliveryLowerDrawer;
        FTDSLowerDrawer lowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(rootView, id);
        if (lowerDrawer != null) {
            // id is updated before this lookup so a missing list is reported under its own id.
            id = MoveMoneyResources.id.recyclerViewDeliveryMethods;
            RecyclerView deliveryMethodsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deliveryMethodsList != null) {
                return new FragmentMmDeliveryMethodBinding((ConstraintLayout) rootView, lowerDrawer, deliveryMethodsList);
            }
        }

        // Both failed checks fall through to here; the root is cast only when both children were
        // found.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
