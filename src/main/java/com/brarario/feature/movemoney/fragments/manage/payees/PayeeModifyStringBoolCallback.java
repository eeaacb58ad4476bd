/*
 * Forwards one observed value to one of two static handlers on the payee modify fragment, as the
 * branch number set at construction dictates, returning the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyStringBoolCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyStringBoolCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Zero expects a String for the account number; any other value expects a Boolean for the
        // name editability handler.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyAccountNumber(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyNameIsEditable(this.fragment, (java.lang.Boolean) anObject);
        }
    }
}
