/*
 * Dispatches one observed value to one of two static handlers on the payee modify fragment, by the
 * branch number stored at construction, returning the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData;

public final class PayeeModifyAlertCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyAlertCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Branch 0 casts to PopUpAlertViewData for the account number alert handler; every other
        // value casts to String for applyAptSuite.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyAccountNumberAlertDialog(this.fragment, (PopUpAlertViewData) anObject);
            default:
                return PayeeModifyFragment.applyAptSuite(this.fragment, (java.lang.String) anObject);
        }
    }
}
