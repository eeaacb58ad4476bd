/*
 * Passes one observed value to one of two static handlers on the payee modify fragment, picked by
 * the construction-time branch number, and returns what the handler returns.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyBoolStringCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyBoolStringCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Only 0 takes the Boolean cast for the visibility handler; all other values take the
        // String cast for the nickname field.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyConfirmationAccountNumberVisibility(this.fragment, (java.lang.Boolean) anObject);
            default:
                return PayeeModifyFragment.applyNicknameToEditText(this.fragment, (java.lang.String) anObject);
        }
    }
}
