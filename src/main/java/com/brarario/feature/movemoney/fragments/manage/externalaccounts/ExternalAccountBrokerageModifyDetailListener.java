/*
 * Relays one callback value to one of two static handlers on the brokerage modify fragment, chosen
 * by the variant set at construction. The handler receives the fragment plus the cast value, and
 * its result is returned to the caller unchanged.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.model.externalaccounts.BrokerageAccountFieldDetailViewData;

public final class ExternalAccountBrokerageModifyDetailListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountBrokerageModifyFragment fragment;

    public ExternalAccountBrokerageModifyDetailListener(ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountBrokerageModifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment = this.fragment;
        // Variant 0 treats the value as an MMAppBarInfo for the app bar handler; every other
        // variant treats it as BrokerageAccountFieldDetailViewData for the field detail handler.
        // The cast is the only type check, so a mismatch throws ClassCastException and null goes
        // through to the handler.
        switch (i) {
            case 0:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageAppBarInfo(externalAccountBrokerageModifyFragment, (MMAppBarInfo) obj);
            default:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageFieldDetail(externalAccountBrokerageModifyFragment, (BrokerageAccountFieldDetailViewData) obj);
        }
    }
}
