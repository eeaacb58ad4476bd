/*
 * Forwards one observed String to one of two static handlers on the payee modify fragment, chosen
 * by the branch number set at construction, returning the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyStringCallbackN implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyStringCallbackN(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Both targets accept a String, so the cast passes either way; branch 0 alone selects the
        // street address handler, anything else the zip code field.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyStreetAddress(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyZipcodeToEditText(this.fragment, (java.lang.String) anObject);
        }
    }
}
