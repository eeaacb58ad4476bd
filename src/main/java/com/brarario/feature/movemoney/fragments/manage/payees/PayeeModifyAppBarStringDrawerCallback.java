/*
 * Dispatches one observed value to one of three static handlers on the payee modify fragment,
 * chosen by the branch number fixed at construction, and returns the chosen handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.fragments.MMAppBarInfo;
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData;

public final class PayeeModifyAppBarStringDrawerCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyAppBarStringDrawerCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Only 0 and 1 are matched exactly; any other branch, for example 2 or -1, reaches the
        // bottom drawer handler and needs a BottomDrawerViewData argument.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyAppBarInfo(this.fragment, (MMAppBarInfo) anObject);
            case 1:
                return PayeeModifyFragment.applyCityTextToEditText(this.fragment, (java.lang.String) anObject);
            default:
                return PayeeModifyFragment.applyPayeeAddSuccess(this.fragment, (BottomDrawerViewData) anObject);
        }
    }
}
