/*
 * Serves clicks that need two captured values, a target and a payload, and forwards them with the
 * clicked view to the handler selected by kind. Argument order differs by kind: kinds 0 and 1 pass
 * the captured model object first and the screen second, while kinds 2 to 4 pass the adapter or
 * fragment first. The default branch updates a FeedbackFragment inline between Dynatrace's click
 * enter and exit calls.
 */
package com.brarario.feature.alerts.ui.fragments;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.brarario.feature.alerts.network.model.AlertAction;
import com.brarario.feature.dashboard.network.model.Advisor;
import com.brarario.feature.dashboard.ui.accountdetail.ListItemsRecyclerViewAdapter;
import com.brarario.feature.gbs.model.Account;
import com.brarario.feature.gbs.ui.adapters.AccountRecyclerViewAdapter;
import com.brarario.feature.movemoney.adapters.BrokerageDataHolder;
import com.brarario.feature.movemoney.adapters.BrokerageTypeRecyclerViewAdapter;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountReviewViewModel;
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment;

/**
 * Click listener with two captured values that forwards to the handler selected by {@code kind}.
 */
public final class AlertsClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Second captured value, whose type depends on kind and ranges from a model object to a View.
     * The creator must pass the class that branch casts to.
     */
    public final Object payload;

    public AlertsClickListener(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                FeedbackFragment fragment = (FeedbackFragment)this.target;
                View taggedView = (View)this.payload;
                Callback.onClick_ENTER(view);
                try {
                    // The payload view's tag must hold an Integer. A null tag fails on unboxing
                    // and another type fails the cast, though onClick_EXIT still runs through
                    // finally.
                    int tagValue = (Integer)taggedView.getTag();
                    // Work happens only when the tag differs from the stored x. With x at 2, a tag
                    // of 2 leaves everything unchanged, while a tag of 3 stores 3 and then calls
                    // x() and v().
                    if (tagValue != fragment.x) {
                        fragment.x = tagValue;
                        fragment.x();
                        fragment.v();
                    }
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            }
            case 4: {
                ExternalAccountReviewFragment.onAccountNumberClick((ExternalAccountReviewFragment)this.target, (ExternalAccountReviewViewModel.ExternalAccountReviewViewData)this.payload, view);
                return;
            }
            case 3: {
                BrokerageTypeRecyclerViewAdapter.onCardClick((BrokerageTypeRecyclerViewAdapter)this.target, (BrokerageDataHolder)this.payload, view);
                return;
            }
            case 2: {
                AccountRecyclerViewAdapter.onRadioButtonClicked((AccountRecyclerViewAdapter)this.target, (Account)this.payload, view);
                return;
            }
            case 1: {
                ListItemsRecyclerViewAdapter.onAdvisorEmailClick((Advisor)this.target, (ListItemsRecyclerViewAdapter)this.payload, view);
                return;
            }
            case 0: 
        }
        AlertDetailsFragment.onRelatedActionClick((AlertAction)this.target, (AlertDetailsFragment)this.payload, view);
    }
}
