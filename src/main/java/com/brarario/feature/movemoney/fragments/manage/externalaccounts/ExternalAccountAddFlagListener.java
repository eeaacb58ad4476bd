/*
 * Hands one callback value to one of two static handlers on the external-account add fragment,
 * based on the construction-time variant, and returns the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

public final class ExternalAccountAddFlagListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountAddFragment fragment;

    public ExternalAccountAddFlagListener(ExternalAccountAddFragment externalAccountAddFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountAddFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountAddFragment externalAccountAddFragment = this.fragment;
        // Variant 0 casts the value to Boolean for the pop-self handler; any other variant,
        // including values above 1, casts it to String and stores it as the nickname through the
        // input handler.
        switch (i) {
            case 0:
                return ExternalAccountAddFragment.applyShouldPopSelf(externalAccountAddFragment, (Boolean) obj);
            default:
                return ExternalAccountAddFragment.setAccountNicknameFromInput(externalAccountAddFragment, (String) obj);
        }
    }
}
