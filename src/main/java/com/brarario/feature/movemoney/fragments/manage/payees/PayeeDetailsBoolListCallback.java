/*
 * Forwards one observed value to one of two static handlers on the payee details fragment, picked
 * by a branch number fixed at construction, and returns whatever that handler returns.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import java.util.List;

public final class PayeeDetailsBoolListCallback implements Function1{
    public final PayeeDetailsFragment fragment;
    public final int branch;

    public PayeeDetailsBoolListCallback(PayeeDetailsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Only 0 selects the Boolean handler; any other value, negative included, casts the
        // argument to List.
        switch (this.branch) {
            case 0:
                return PayeeDetailsFragment.deletePayeeProcessingObserver(this.fragment, (java.lang.Boolean) anObject);
            default:
                return PayeeDetailsFragment.paymentDataHoldersObserver(this.fragment, (List) anObject);
        }
    }
}
