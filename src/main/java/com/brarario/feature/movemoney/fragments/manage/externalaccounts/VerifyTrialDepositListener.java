/*
 * Adapts a one-argument callback to one of two static handlers on the trial deposit verification
 * fragment, chosen by the variant fixed at construction, and returns the handler's result
 * unchanged.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.fragments.MMAppBarInfo;

public final class VerifyTrialDepositListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final VerifyTrialDepositFragment fragment;

    public VerifyTrialDepositListener(VerifyTrialDepositFragment verifyTrialDepositFragment, int i) {
        this.variant = i;
        this.fragment = verifyTrialDepositFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        VerifyTrialDepositFragment verifyTrialDepositFragment = this.fragment;
        // Variant 0 takes an MMAppBarInfo for the app bar handler; any other variant takes a
        // Boolean for the loading handler, so a value of the wrong class throws ClassCastException
        // at the cast.
        switch (i) {
            case 0:
                return VerifyTrialDepositFragment.onAppBarInfoChanged(verifyTrialDepositFragment, (MMAppBarInfo) obj);
            default:
                return VerifyTrialDepositFragment.onLoadingChanged(verifyTrialDepositFragment, (Boolean) obj);
        }
    }
}
