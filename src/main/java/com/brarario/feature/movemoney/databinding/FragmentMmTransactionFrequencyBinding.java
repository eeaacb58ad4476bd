/*
 * Binds the frequency picker layout, fragment_mm_transaction_frequency, which holds a lower drawer
 * and a RecyclerView for the options. inflate creates the tree, and bind looks up both children,
 * returning a holder or throwing if either one is absent.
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

import viewbinding.ViewBinding;

public final class FragmentMmTransactionFrequencyBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FTDSLowerDrawer frequencyLowerDrawer;
    public final RecyclerView recyclerViewFrequency;
    private FragmentMmTransactionFrequencyBinding(ConstraintLayout rootView, FTDSLowerDrawer frequencyLowerDrawer, RecyclerView recyclerViewFrequency) {
        this.rootView = rootView;
        this.frequencyLowerDrawer = frequencyLowerDrawer;
        this.recyclerViewFrequency = recyclerViewFrequency;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentMmTransactionFrequencyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added only when attachToParent is true, which then needs a non-null viewGroup;
     * attaching happens before binding.
     */
    public static FragmentMmTransactionFrequencyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_transaction_frequency, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * recyclerViewFrequency is looked up only after the drawer is found; if frequencyLowerDrawer
     * is missing, id still holds the drawer's id and the throw names it.
     */
    public static FragmentMmTransactionFrequencyBinding bind(View view) {
        int id = MoveMoneyResources.id.frequencyLowerDrawer;
        FTDSLowerDrawer frequencyLowerDrawer = (FTDSLowerDrawer) ViewBindings.findChildViewById(view, id);
        if (frequencyLowerDrawer != null) {
            id = MoveMoneyResources.id.recyclerViewFrequency;
            RecyclerView recyclerViewFrequency = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerViewFrequency != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new FragmentMmTransactionFrequencyBinding((ConstraintLayout) view, frequencyLowerDrawer, recyclerViewFrequency);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
