/*
 * Returns one of three factory results, chosen by a fixed integer index, with no argument needed.
 */
package com.brarario.feature.cardmanagement.ui.carddetails;

import com.brarario.feature.dashboard.ui.identityAlert.IdentityAlertFragment;
import com.brarario.feature.pointofentry.support.fragment.FaqsFragment;

import J8.a_2;

/**
 * No-argument callback that returns the value of the factory selected by {@link #index}.
 */
public final class CardDetailsProvider implements a_2 {

    public final int index;

    public CardDetailsProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        // Index 0 gives CardListFragment's view-model factory and 1 gives IdentityAlertFragment's
        // provider; any other value gives FaqsFragment's. The factory is called again on each
        // invoke.
        return index != 0 ? index != 1 ? FaqsFragment.createAnalyticsProvider() : IdentityAlertFragment.createFlagProvider() : CardListFragment.createViewModelFactory();
    }
}
