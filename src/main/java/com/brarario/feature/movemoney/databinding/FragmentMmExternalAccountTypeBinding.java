/*
 * Binds the external-account type layout: a RelativeLayout root with five required child views,
 * each exposed only as a plain View. inflate builds the tree from the layout resource and hands
 * the root to bind. bind checks the five ids in declaration order and constructs the binding only
 * when all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.brarario.feature.movemoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brarario.feature.movemoney.MoveMoneyResources;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class FragmentMmExternalAccountTypeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * The five fields are typed View, so bind performs no casts on them, and callers must cast
     * before using any subtype method.
     */
    public final View brokerageButton;

    public final View checkingButton;

    public final View moneyMarketCheckingButton;

    public final View moneyMarketSavingsButton;

    public final View savingsButton;

    public static FragmentMmExternalAccountTypeBinding inflate(LayoutInflater inflater) {
        // A null parent gives the root no container layout parameters and does not attach it; the
        // caller must add getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static FragmentMmExternalAccountTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the inflater returns the layout root, not parent, as bind
        // requires.
        View root = inflater.inflate(MoveMoneyResources.layout.fragment_mm_external_account_type, parent, false);
        // A true flag requires a non-null parent; the root is attached before bind runs, so it
        // stays attached if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentMmExternalAccountTypeBinding.bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private FragmentMmExternalAccountTypeBinding(RelativeLayout rootView,
                                                 View brokerageButton,
                                                 View checkingButton,
                                                 View moneyMarketCheckingButton,
                                                 View moneyMarketSavingsButton,
                                                 View savingsButton) {
        this.rootView = rootView;
        this.brokerageButton = brokerageButton;
        this.checkingButton = checkingButton;
        this.moneyMarketCheckingButton = moneyMarketCheckingButton;
        this.moneyMarketSavingsButton = moneyMarketSavingsButton;
        this.savingsButton = savingsButton;
    }

    /**
     * rootView must be this layout's root; the only cast, to RelativeLayout, happens at
     * construction after all five lookups succeed.
     */
    public static FragmentMmExternalAccountTypeBinding bind(View rootView) {
        // id holds the last looked-up view id so the error names the first missing view.
        int id;
        // A break skips the return, leaving id at the failing lookup; for example, a layout
        // lacking checkingButton is reported by that name, and the last three ids are not checked.
        missingId: {
            id = MoveMoneyResources.id.brokerageButton;
            View brokerageButton = ViewBindings.findChildViewById(rootView, id);
            if (brokerageButton == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.checkingButton;
            View checkingButton = ViewBindings.findChildViewById(rootView, id);
            if (checkingButton == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.moneyMarketCheckingButton;
            View moneyMarketCheckingButton = ViewBindings.findChildViewById(rootView, id);
            if (moneyMarketCheckingButton == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.moneyMarketSavingsButton;
            View moneyMarketSavingsButton = ViewBindings.findChildViewById(rootView, id);
            if (moneyMarketSavingsButton == null) {
                break missingId;
            }
            id = MoveMoneyResources.id.savingsButton;
            View savingsButton = ViewBindings.findChildViewById(rootView, id);
            if (savingsButton == null) {
                break missingId;
            }
            return new FragmentMmExternalAccountTypeBinding((RelativeLayout) rootView, brokerageButton,
                    checkingButton, moneyMarketCheckingButton, moneyMarketSavingsButton,
                    savingsButton);
        }
        // The id is resolved to its package:id/entry resource name for the message, and no partial
        // binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
