/*
 * Relays one callback value to one of two static handlers on the external-account details
 * fragment, chosen by the variant supplied at construction. The value is cast to the type that
 * handler takes, and the handler's return value goes back to the caller.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.fragments.NavigationDestination;
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountDetailsViewModel;

public final class ExternalAccountDetailsNavigationListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountDetailsFragment fragment;

    public ExternalAccountDetailsNavigationListener(ExternalAccountDetailsFragment externalAccountDetailsFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountDetailsFragment externalAccountDetailsFragment = this.fragment;
        // Variant 0 casts the value to NavigationDestination for the navigation handler; every
        // other variant casts it to the view model's nested ExternalAccountDetailsViewData for the
        // details handler. A value of the other type throws ClassCastException at the cast, so
        // each variant must only ever receive values of its own class.
        switch (i) {
            case 0:
                return ExternalAccountDetailsFragment.handleNavigationDestination(externalAccountDetailsFragment, (NavigationDestination) obj);
            default:
                return ExternalAccountDetailsFragment.handleAccountDetailsViewData(externalAccountDetailsFragment, (ExternalAccountDetailsViewModel.ExternalAccountDetailsViewData) obj);
        }
    }
}
