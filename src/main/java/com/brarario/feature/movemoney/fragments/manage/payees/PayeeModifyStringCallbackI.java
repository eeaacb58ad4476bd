/*
 * Forwards one observed String to one of two static handlers on the payee modify fragment,
 * selected by the branch number given at construction, returning the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyStringCallbackI implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyStringCallbackI(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Both targets accept a String, so the cast passes either way; branch 0 alone selects the
        // street address field, anything else the name field.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyStreetAddressToEditText(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyNameToEditText(this.fragment, (java.lang.String) anObject);
        }
    }
}
