/*
 * Forwards one observed String to one of two static handlers on the payee modify fragment, picked
 * by the branch number fixed at construction, returning the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyStringCallbackF implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyStringCallbackF(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Both targets accept a String, so the cast never rejects a value; branch 0 alone selects
        // the account number field, anything else the state handler.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyAccountNumberToEditText(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyStateAddress(this.fragment, (java.lang.String) anObject);
        }
    }
}
