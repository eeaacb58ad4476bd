/*
 * Routes one View click to a static handler in another screen, picked by the kind fixed at
 * construction, and passes the clicked view as the last argument to every handler. Target and
 * payload are stored as Object and cast inside onClick to the types the chosen handler expects. A
 * wrong pairing therefore compiles and constructs without error, but throws ClassCastException on
 * the first click.
 */
package com.brarario.feature.gbs.ui.adapters;

import android.view.View;
import android.widget.CheckBox;

import com.brarario.feature.gbs.model.Account;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountReviewViewModel;
import com.brarario.feature.preconditionsui.fragment.DRPIIFragment;
import com.brarario.feature.zelle.adapters.QrCodeRecyclerViewAdapter;
import com.brarario.feature.zelle.fragments.BaseFragment;

/**
 * Click listener that dispatches to a handler method selected by kind.
 */
public final class DispatchClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 3 each select a named handler. Any other value, negative ones included, falls
        // to the default, which expects target to be a CheckBox and payload a View. For example,
        // kind 2 needs a DRPIIFragment target and a String payload.
        switch (kind) {
            case 0:
                AccountRecyclerViewAdapter.onCardClicked((AccountRecyclerViewAdapter) target, (Account) payload, view);
                break;
            case 1:
                ExternalAccountReviewFragment.onRoutingNumberClick(
                        (ExternalAccountReviewFragment) target,
                        (ExternalAccountReviewViewModel.ExternalAccountReviewViewData) payload,
                        view
                );
                break;
            case 2:
                DRPIIFragment.lowerDrawerSSNClick(
                        (DRPIIFragment) target,
                        (String) payload,
                        view
                );
                break;
            case 3:
                QrCodeRecyclerViewAdapter.onShareClicked((QrCodeRecyclerViewAdapter) target, (QrCodeRecyclerViewAdapter.ViewHolder) payload, view);
                break;
            default:
                BaseFragment.hideScamAwarenessError((CheckBox) target, (View) payload, view);
                break;
        }
    }
}
