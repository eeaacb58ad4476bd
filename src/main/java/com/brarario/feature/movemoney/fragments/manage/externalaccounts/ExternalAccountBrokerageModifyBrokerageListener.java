/*
 * Relays one callback value to one of two static handlers on the brokerage modify fragment, chosen
 * by the variant fixed when the listener is built. The value is cast to the type the selected
 * handler takes, and the handler's return value is handed back to the caller.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.model.externalaccounts.Brokerage;

public final class ExternalAccountBrokerageModifyBrokerageListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountBrokerageModifyFragment fragment;

    public ExternalAccountBrokerageModifyBrokerageListener(ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountBrokerageModifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment = this.fragment;
        // Variant 0 requires a Brokerage object and any other variant a String symbol; passing the
        // other type throws ClassCastException at the cast, so the caller must pair each variant
        // with the matching value type.
        switch (i) {
            case 0:
                return ExternalAccountBrokerageModifyFragment.applyBrokerage(externalAccountBrokerageModifyFragment, (Brokerage) obj);
            default:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageSymbol(externalAccountBrokerageModifyFragment, (String) obj);
        }
    }
}
