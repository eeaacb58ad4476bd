/*
 * Passes one callback value to one of two static handlers on the external-account details
 * fragment, selected by the variant fixed at construction, and hands the handler's result back to
 * the caller.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.model.generic.InlineAlertViewData;

public final class ExternalAccountDetailsAlertListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountDetailsFragment fragment;

    public ExternalAccountDetailsAlertListener(ExternalAccountDetailsFragment externalAccountDetailsFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountDetailsFragment externalAccountDetailsFragment = this.fragment;
        // Variant 0 expects an InlineAlertViewData for the alert handler; any other variant
        // expects a Boolean for the transfer account handler. Since the cast is the only check, a
        // value of the wrong type throws ClassCastException and null reaches the handler
        // unchanged.
        switch (i) {
            case 0:
                return ExternalAccountDetailsFragment.handleAlertViewData(externalAccountDetailsFragment, (InlineAlertViewData) obj);
            default:
                return ExternalAccountDetailsFragment.handleTransferAccount(externalAccountDetailsFragment, (Boolean) obj);
        }
    }
}
