/*
 * Passes a single callback value to one of two static handlers on the external-account add
 * fragment, selected by the variant supplied at construction, and hands the handler's result back
 * to the caller.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

public final class ExternalAccountAddCallback implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountAddFragment fragment;

    public ExternalAccountAddCallback(ExternalAccountAddFragment externalAccountAddFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountAddFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountAddFragment externalAccountAddFragment = this.fragment;
        // With variant 0 the value must be a Boolean for the review navigation handler; any other
        // variant treats it as a String routing number, and a value of the wrong type throws
        // ClassCastException before either handler runs.
        switch (i) {
            case 0:
                return ExternalAccountAddFragment.applyShouldNavigateToReview(externalAccountAddFragment, (Boolean) obj);
            default:
                return ExternalAccountAddFragment.applyRoutingNumber(externalAccountAddFragment, (String) obj);
        }
    }
}
