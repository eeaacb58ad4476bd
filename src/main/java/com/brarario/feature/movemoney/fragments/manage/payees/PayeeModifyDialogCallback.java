/*
 * Sends one observed value to one of two static handlers on the payee modify fragment per the
 * branch number fixed at construction, returning the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData;

public final class PayeeModifyDialogCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyDialogCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Branch 0 needs a DialogViewData for the cancel confirmation; any other branch needs a
        // String for applyAptSuiteToEditText.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyCancelConfirmation(this.fragment, (DialogViewData) anObject);
            default:
                return PayeeModifyFragment.applyAptSuiteToEditText(this.fragment, (java.lang.String) anObject);
        }
    }
}
