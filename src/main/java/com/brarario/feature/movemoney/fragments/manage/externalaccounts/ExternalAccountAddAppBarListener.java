/*
 * Adapts a one-argument callback to one of two static handlers on the external-account add
 * fragment, picked by the variant set at construction. The argument is cast to the type the chosen
 * handler takes, and the handler's result goes back to the caller unchanged.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.fragments.MMAppBarInfo;

public final class ExternalAccountAddAppBarListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountAddFragment fragment;

    public ExternalAccountAddAppBarListener(ExternalAccountAddFragment externalAccountAddFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountAddFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountAddFragment externalAccountAddFragment = this.fragment;
        // Variant 0 expects an MMAppBarInfo and any other variant a String; a wrong type throws
        // ClassCastException at the cast, while null passes straight through to the handler.
        switch (i) {
            case 0:
                return ExternalAccountAddFragment.applyAppBarInfo(externalAccountAddFragment, (MMAppBarInfo) obj);
            default:
                return ExternalAccountAddFragment.applyAccountNickname(externalAccountAddFragment, (String) obj);
        }
    }
}
