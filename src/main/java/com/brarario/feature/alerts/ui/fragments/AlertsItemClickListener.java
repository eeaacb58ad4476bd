/*
 * Forwards clicks on list and sheet items to handlers that need both a container and the item's
 * data, chosen by the kind set at construction. Kinds 1 to 3 pass an adapter with its item, which
 * is a UnifiedTransactionProperties, a String or a ZelleTransaction. Kind 0 passes a bottom sheet
 * with a SubscribedAlertDetailsFragment. The default branch calls x on an o_2 with
 * CoBrowseMetadata inside Dynatrace's click enter and exit calls.
 */
package com.brarario.feature.alerts.ui.fragments;

import app.messaging.db.CoBrowseMetadata;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.brarario.feature.dashboard.ui.transactions.TransactionDetailsRecyclerViewAdapter;
import com.brarario.feature.dashboard.ui.transactions.UnifiedTransactionProperties;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountsRecyclerViewAdapter;
import com.brarario.feature.zelle.adapters.BaseTransactionRecyclerViewAdapter;
import com.brarario.feature.zelle.model.ZelleTransaction;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.o_2;

import sheet.FTDSBottomSheetDialogFragment;

/**
 * Click listener with two captured values that forwards to the handler selected by {@code kind}.
 */
public final class AlertsItemClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AlertsItemClickListener(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 3, such as 4, takes the default branch. Kind 0 reaches the call
        // after the switch through its empty case.
        switch (this.kind) {
            default: {
                o_2 viewHolder = (o_2)this.target;
                CoBrowseMetadata metadata = (CoBrowseMetadata)this.payload;
                Callback.onClick_ENTER(view);
                try {
                    // The finally block calls onClick_EXIT whether x returns or throws, keeping it
                    // paired with the onClick_ENTER call made just before the try.
                    viewHolder.x(metadata);
                    return;
                } finally {
                    Callback.onClick_EXIT();
                }
            }
            case 3: {
                BaseTransactionRecyclerViewAdapter.onDeclineRequestClicked((BaseTransactionRecyclerViewAdapter)this.target, (ZelleTransaction)this.payload, view);
                return;
            }
            case 2: {
                ExternalAccountsRecyclerViewAdapter.onAccountCardClicked((ExternalAccountsRecyclerViewAdapter)this.target, (String)this.payload, view);
                return;
            }
            case 1: {
                TransactionDetailsRecyclerViewAdapter.dispatchInfoItemClick((TransactionDetailsRecyclerViewAdapter)this.target, (UnifiedTransactionProperties)this.payload, view);
                return;
            }
            case 0: 
        }
        SubscribedAlertDetailsFragment.onOpenSettingsClicked((FTDSBottomSheetDialogFragment)this.target, (SubscribedAlertDetailsFragment)this.payload, view);
    }
}
