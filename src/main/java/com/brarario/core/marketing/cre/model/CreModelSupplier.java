/*
 * A zero-argument function whose behavior is fixed by an integer given at construction: each
 * invoke calls the one static factory that index selects and returns its result.
 */
package com.brarario.core.marketing.cre.model;

import kotlin.jvm.functions.Function0;

import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabEntryFragment;
import com.brarario.feature.movemoney.enums.ExternalAccountType;
import com.brarario.feature.movemoney.fragments.dashboard.DashboardFragment;
import com.brarario.feature.pointofentry.support.fragment.FaqsFragment;

public final class CreModelSupplier implements Function0 {
    public final int index;

    public CreModelSupplier(int i) {
        this.index = i;
    }

    // Dispatches to the supplier selected by index.
    @Override
    public final Object invoke() {
        // Indexes 0 to 3 map to specific calls; any other value, negative or 4 and above, falls to
        // the default branch, so no index is rejected, e.g. index 7 returns
        // FaqsFragment.createExpandedItemsState().
        switch (this.index) {
            case 0:
                return CREBannerColor.buildSerializer();
            case 1:
                return GoalsTabEntryFragment.createAnalytics();
            case 2:
                return ExternalAccountType.serializer4();
            case 3:
                return DashboardFragment.createSharedViewModelFactory();
            default:
                return FaqsFragment.createExpandedItemsState();
        }
    }
}
