/*
 * Forwards one observed String to one of two static handlers on the payee modify fragment, chosen
 * by the branch number fixed at construction, and returns the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;

public final class PayeeModifyStringCallbackE implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyStringCallbackE(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Both handlers take a String, so only the branch, 0 versus anything else, decides where a
        // value lands; the cast cannot tell the two apart.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyNickname(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyCustomZipCodeToEditText(this.fragment, (java.lang.String) anObject);
        }
    }
}
