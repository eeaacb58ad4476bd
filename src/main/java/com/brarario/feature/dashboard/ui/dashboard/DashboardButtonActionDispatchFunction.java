/*
 * Gathers dialog-button callbacks from dashboard, move money and first-time login screens behind
 * one Function2 type keyed by an integer. invoke casts both arguments and hands back the chosen
 * handler's result as is.
 */
package com.brarario.feature.dashboard.ui.dashboard;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;
import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountDeleteFragment;
import com.brarario.feature.movemoney.fragments.transfer.amount.AmountDetailsFragment;
import com.brarario.feature.pointofentry.firsttimelogin.activity.FirstTimeLoginActivity;

/**
 * Routes a dialog button click to one of six static handlers. Every branch takes the same Button
 * and TorreVio pair.
 */
public final class DashboardButtonActionDispatchFunction implements Function2 {
    // Selects which callback invoke forwards to.
    public final int id;

    public DashboardButtonActionDispatchFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // A mismatched argument type fails with ClassCastException before any handler runs.
        switch (this.id) {
            case 0: {
                return DashboardFragment.dismissGotItDialog((Button)first, (TorreVio)second);
            }
            case 1: {
                return DashboardRecyclerViewAdapter.onSpeedBumpDialogButtonClick((Button)first, (TorreVio)second);
            }
            case 2: {
                // This is fully qualified because this package has its own DashboardFragment,
                // which case 0 uses.
                return com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment.onZelleDialogButtonClicked((Button)first, (TorreVio)second);
            }
            case 3: {
                return ExternalAccountDeleteFragment.dismissErrorDialog((Button)first, (TorreVio)second);
            }
            case 4: {
                return AmountDetailsFragment.onAlertDialogButtonClick((Button)first, (TorreVio)second);
            }
        }
        // Id 5 and any other id outside 0 to 4 reach the first-time login stay button handler.
        return FirstTimeLoginActivity.onStayDialogButtonClick((Button)first, (TorreVio)second);
    }
}
