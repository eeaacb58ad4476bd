/*
 * Forwards one observed String to one of two static handlers on the payee modify fragment, chosen
 * by the branch number given at construction, returning the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyStringCallbackK implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyStringCallbackK(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Both targets accept a String, so the cast passes either way; branch 0 alone selects the
        // verification zip code handler, anything else the confirm one.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyVerificationZipCode(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyConfirmAccountNumber(this.fragment, (java.lang.String) anObject);
        }
    }
}
