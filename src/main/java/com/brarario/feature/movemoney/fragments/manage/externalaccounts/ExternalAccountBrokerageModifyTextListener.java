/*
 * Forwards a String callback value to one of two static handlers on the brokerage modify fragment,
 * picked by the construction-time variant, and returns what that handler returns.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

public final class ExternalAccountBrokerageModifyTextListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountBrokerageModifyFragment fragment;

    public ExternalAccountBrokerageModifyTextListener(ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountBrokerageModifyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountBrokerageModifyFragment externalAccountBrokerageModifyFragment = this.fragment;
        // Both handlers take a String, so the cast runs once ahead of the switch; a value of any
        // other class throws ClassCastException before a branch is chosen.
        String str = (String) obj;
        // Variant 0 reaches the string input handler; any other variant, such as 1 or -1, reaches
        // the value input handler.
        switch (i) {
            case 0:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageStringInput(externalAccountBrokerageModifyFragment, str);
            default:
                return ExternalAccountBrokerageModifyFragment.applyBrokerageValueInput(externalAccountBrokerageModifyFragment, str);
        }
    }
}
