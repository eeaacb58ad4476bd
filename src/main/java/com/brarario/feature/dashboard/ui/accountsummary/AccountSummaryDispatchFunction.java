/*
 * Bridges a two-argument callback to a static handler that also needs two values fixed when the
 * callback was created. The captured pair and the call-time pair are passed through in that order,
 * captures first.
 */
package com.brarario.feature.dashboard.ui.accountsummary;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;
import com.brarario.core.contract.dto.MyAdvanceAccount;
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment;
import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem;

import kotlin.Pair;

public final class AccountSummaryDispatchFunction implements Function2 {
    /**
     * The meaning and type of both captures depend on id. They are stored as Object and cast only
     * inside invoke.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    // Selects which callback invoke forwards to.
    public final int id;

    public AccountSummaryDispatchFunction(int id, Object firstCapture, Object secondCapture) {
        this.id = id;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0: {
                return AccountSummaryFragment.onMyAdvancePayment((AccountSummaryFragment)this.firstCapture, (AccountSummaryAccountCardItem)this.secondCapture, (MyAdvanceAccount)first, (MyAdvanceAccount)second);
            }
        }
        // For any id but 0, the first capture must be a kotlin Pair and the second a
        // DashboardBaseFragment.
        return DashboardBaseFragment.dialogClickAction((Pair)this.firstCapture, (DashboardBaseFragment)this.secondCapture, (Button)first, (TorreVio)second);
    }
}
