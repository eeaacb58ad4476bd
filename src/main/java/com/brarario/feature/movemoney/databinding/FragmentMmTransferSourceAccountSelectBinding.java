/*
 * Binds the source-account selection layout in the same shape as the destination binding, with a
 * loading indicator, a recycler view and a swipe-refresh layout as required children. bind looks
 * each one up by id and fails with NullPointerException naming the first one missing. The passed
 * view, cast to LinearLayout, serves as the root and as mmTransferSourceAccountFragment.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentMmTransferSourceAccountSelectBinding implements ViewBinding {
    public final RelativeLayout layoutLoadingIndicator;
    public final LinearLayout mmTransferSourceAccountFragment;
    public final RecyclerView recyclerSelectSourceAccount;
    private final LinearLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public static FragmentMmTransferSourceAccountSelectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is used only for layout parameters during inflation. Adding to the parent happens
     * separately when z is true, which needs a non-null viewGroup.
     */
    public static FragmentMmTransferSourceAccountSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(MoveMoneyResources.layout.fragment_mm_transfer_source_account_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static FragmentMmTransferSourceAccountSelectBinding bind(View view) {
        // Lookups run in a fixed order: layoutLoadingIndicator, then recyclerSelectSourceAccount,
        // then swipeRefreshLayout. The first null stops the chain with id left on that child.
        int id = MoveMoneyResources.id.layoutLoadingIndicator;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            // Casting the passed view makes a non-LinearLayout root fail with ClassCastException,
            // not the NullPointerException used for missing children.
            LinearLayout linearLayout = (LinearLayout) view;
            id = MoveMoneyResources.id.recyclerSelectSourceAccount;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = MoveMoneyResources.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeRefreshLayout != null) {
                    // The same root object fills both the rootView and
                    // mmTransferSourceAccountFragment parameters.
                    return new FragmentMmTransferSourceAccountSelectBinding(linearLayout, relativeLayout, linearLayout, recyclerView, swipeRefreshLayout);
                }
            }
        }
        // If swipeRefreshLayout alone is missing, the two earlier lookups succeeded and the
        // message names swipeRefreshLayout's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores the arguments in parameter order; nothing is copied, so the fields refer to the
     * inflated views themselves.
     */
    private FragmentMmTransferSourceAccountSelectBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = linearLayout;
        this.layoutLoadingIndicator = relativeLayout;
        this.mmTransferSourceAccountFragment = linearLayout2;
        this.recyclerSelectSourceAccount = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
