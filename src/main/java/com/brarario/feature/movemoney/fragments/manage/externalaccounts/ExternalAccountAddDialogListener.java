/*
 * Sends one callback value to one of two static handlers on the external-account add fragment,
 * chosen by the variant fixed at construction, and returns that handler's result so the caller
 * sees it directly.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts;

import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;

public final class ExternalAccountAddDialogListener implements J8.l_2 {
    // Selects which fragment handler this listener forwards to
    public final int variant;
    public final ExternalAccountAddFragment fragment;

    public ExternalAccountAddDialogListener(ExternalAccountAddFragment externalAccountAddFragment, int i) {
        this.variant = i;
        this.fragment = externalAccountAddFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        ExternalAccountAddFragment externalAccountAddFragment = this.fragment;
        // Variant 0 needs a DialogViewData for the exit dialog handler, while every other variant
        // needs a String account number; a value of the wrong class throws ClassCastException at
        // the cast, and a null value reaches the handler as null.
        switch (i) {
            case 0:
                return ExternalAccountAddFragment.applyExitDialog(externalAccountAddFragment, (DialogViewData) obj);
            default:
                return ExternalAccountAddFragment.applyAccountNumber(externalAccountAddFragment, (String) obj);
        }
    }
}
