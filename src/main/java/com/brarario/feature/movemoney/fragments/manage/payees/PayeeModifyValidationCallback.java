/*
 * Dispatches one observed value to one of three static handlers on the payee modify fragment, by
 * the branch number fixed at construction, and returns that handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.PayeeValidationErrorViewData;

public final class PayeeModifyValidationCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyValidationCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Branch 0 and every branch other than 0 and 1 take a String, for the name and zip code
        // handlers; only branch 1 casts to PayeeValidationErrorViewData, and a value of the other
        // type throws ClassCastException there.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyName(this.fragment, (java.lang.String) anObject);
            case 1:
                return PayeeModifyFragment.applyValidationErrors(this.fragment, (PayeeValidationErrorViewData) anObject);
            default:
                return PayeeModifyFragment.applyZipCode(this.fragment, (java.lang.String) anObject);
        }
    }
}
