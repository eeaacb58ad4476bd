/*
 * Adapts two-argument Kotlin callbacks to static methods on AccountSummaryFragment and its
 * autoPaymentsListener helper, passing along the fragment captured at construction. The id chosen
 * when the object is built fixes which target every later invoke call reaches.
 */
package com.brarario.feature.dashboard.ui.accountsummary;

import kotlin.jvm.functions.Function2;

import com.brarario.feature.dashboard.ui.dashboard.model.AccountSummaryAccountCardItem;

public final class AccountSummaryBiDispatchFunction implements Function2 {
    /**
     * Captured fragment, handed as the first argument to whichever target runs.
     */
    public final AccountSummaryFragment fragment;
    // Selects which callback invoke forwards to.
    public final int id;

    public AccountSummaryBiDispatchFunction(AccountSummaryFragment accountSummaryFragment, int id) {
        this.id = id;
        this.fragment = accountSummaryFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0: {
                return AccountSummaryFragment.onQuickActionSelected(this.fragment, (AccountSummaryAccountCardItem)first, (String)second);
            }
        }
        return AccountSummaryFragment$autoPaymentsListener$1.navigateToManage(this.fragment, (String)first, (String)second);
    }
}
