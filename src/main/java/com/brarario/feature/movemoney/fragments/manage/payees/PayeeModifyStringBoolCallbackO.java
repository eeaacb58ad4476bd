/*
 * Forwards one observed value to one of two static handlers on the payee modify fragment, chosen
 * by the branch number set at construction, and returns the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyStringBoolCallbackO implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyStringBoolCallbackO(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Zero expects a String for the confirm account number field; any other branch expects a
        // Boolean for the finish button handler.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyConfirmAccountNumberToEditText(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyFinishModifyButtonActive(this.fragment, (java.lang.Boolean) anObject);
        }
    }
}
