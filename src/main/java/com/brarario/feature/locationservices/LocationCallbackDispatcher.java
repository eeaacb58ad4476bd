/*
 * Lets one Function1 class stand in for several callbacks, selected by an int id fixed at
 * construction. Each case casts the two stored objects and the single invoke argument to what its
 * static handler needs, and returns that handler's result. Id 0 handles a progress visibility
 * flag, id 1 renders a list of locations on the map, and any other id handles an external account
 * validation result.
 */
package com.brarario.feature.locationservices;

import maps.ConnectionLog;

import android.view.View;

import androidx.lifecycle.D_2;

import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountBrokerageModifyViewModel;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.viewdata.ExternalAccountValidationErrorViewData;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Shared one-argument callback; id selects which target method is called.
public final class LocationCallbackDispatcher implements Function1 {
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * first and second must match the types expected by the chosen id; a mismatch shows up only
     * later, as a ClassCastException inside invoke.
     */
    public LocationCallbackDispatcher(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LocationServicesFragment.onProgressVisibilityChanged((LocationServicesFragment) this.first, (View) this.second, (Boolean) obj);
            case 1:
                return MapsFragment.renderLocations((MapsFragment) this.first, (ConnectionLog) this.second, (List) obj);
            // Any id other than 0 or 1 lands here; first is cast to D_2 and second to the
            // brokerage view model, the reverse pairing from the fragment-first cases above.
            default:
                return ExternalAccountBrokerageModifyViewModel.updateCheckingNumberViewFromValidation((D_2) this.first, (ExternalAccountBrokerageModifyViewModel) this.second, (ExternalAccountValidationErrorViewData) obj);
        }
    }
}
