/*
 * A no-argument function whose result depends on an index fixed at construction: 0 builds a
 * NetworkFeatureFlagProvider from the shared NetworkClientProvider scope, while 1 and every other
 * value return static factory results.
 */
package com.brarario.core.network.providers;

import kotlin.jvm.functions.Function0;

import com.brarario.core.network.featureflags.NetworkFeatureFlagProvider;
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardNumberFragment;
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent;

public final class NetworkSupplier implements Function0 {
    public final int index;

    public NetworkSupplier(int i) {
        this.index = i;
    }

    // Dispatches to the supplier selected by index.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Every invoke with index 0 creates a new provider and reads the static scope as
                // it is at that moment.
                return new NetworkFeatureFlagProvider(NetworkClientProvider.scope);
            case 1:
                return ActivateCardNumberFragment.createActivateCardFlowFactory();
            default:
                return ShowDialogEvent.defaultSpanClickAction();
        }
    }
}
