/*
 * Sends a String callback value to one of two static handlers on the brokerage modify fragment,
 * chosen by the variant set at construction, and returns the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

public final class ExternalAccountBrokerageModifyStringListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountBrokerageModifyFragment fragment;

    public ExternalAccountBrokerageModifyStringListener(ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountBrokerageModifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment = this.fragment;
        // The cast happens before the switch because both branches take a String, so a non-String
        // value throws ClassCastException whatever the variant; null is accepted and passed on.
        String str = (String) obj;
        // Variant 0 goes to the brokerage name input handler and every other value to the text
        // input handler.
        switch (i) {
            case 0:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageNameInput(externalAccountBrokerageModifyFragment, str);
            default:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageTextInput(externalAccountBrokerageModifyFragment, str);
        }
    }
}
