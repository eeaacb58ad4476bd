/*
 * Routes one callback value to one of two static handlers on the brokerage modify fragment, based
 * on the variant passed at construction, and returns whatever the chosen handler returns to the
 * caller.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.model.externalaccounts.BrokerageAccountFieldDetailViewData;

public final class ExternalAccountBrokerageModifyFieldListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountBrokerageModifyFragment fragment;

    public ExternalAccountBrokerageModifyFieldListener(ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountBrokerageModifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment = this.fragment;
        // Variant 0 sends BrokerageAccountFieldDetailViewData to the field edit handler; any other
        // variant sends a String to the field value handler. A value of the other type fails at
        // the cast with ClassCastException before the fragment is called.
        switch (i) {
            case 0:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageFieldEdit(externalAccountBrokerageModifyFragment, (BrokerageAccountFieldDetailViewData) obj);
            default:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageFieldValue(externalAccountBrokerageModifyFragment, (String) obj);
        }
    }
}
