/*
 * Turns a two-argument Button and TorreVio callback into a call to one of three static handlers,
 * chosen by the case number fixed at construction; the handler's result is returned as is.
 */
package com.brarario.feature.balancetransfer.fragments;

import android.widget.Button;

import app.torrevio.TorreVio;

import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountReviewFragment;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeeDetailsFragment;

public final class ButtonActionInvoker implements J8.p_2 {
    public final int caseId;

    public ButtonActionInvoker(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int i = this.caseId;
        // Both casts are unchecked, so arguments other than a Button and an TorreVio throw
        // ClassCastException before any handler runs.
        Button button = (Button) first;
        TorreVio torreVio = (TorreVio) second;
        if (i == 0) {
            return BTViewActivityFragment.onNegativeButtonClick(button, torreVio);
        }
        // Only 0 and 1 have their own handlers, so 2, -1 or any other value falls through to the
        // payee cancel handler.
        if (i != 1) {
            return PayeeDetailsFragment.deletePayeeDialogCancelHandler(button, torreVio);
        }
        return ExternalAccountReviewFragment.onExitDialogButtonClick(button, torreVio);
    }
}
