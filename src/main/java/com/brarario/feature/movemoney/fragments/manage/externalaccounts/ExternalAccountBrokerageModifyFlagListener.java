/*
 * Dispatches one callback value to one of two static handlers on the brokerage modify fragment,
 * chosen by the variant fixed at construction, and passes back the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

public final class ExternalAccountBrokerageModifyFlagListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountBrokerageModifyFragment fragment;

    public ExternalAccountBrokerageModifyFlagListener(ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountBrokerageModifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment = this.fragment;
        // Variant 0 casts the value to Boolean for the brokerage flag handler; any other variant
        // casts it to String for the field text handler, so each variant must be paired with
        // values of its own type or ClassCastException is thrown.
        switch (i) {
            case 0:
                return ExternalAccountBrokerageModifyFragment.applyIsBrokerageFlag(externalAccountBrokerageModifyFragment, (Boolean) obj);
            default:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageFieldText(externalAccountBrokerageModifyFragment, (String) obj);
        }
    }
}
