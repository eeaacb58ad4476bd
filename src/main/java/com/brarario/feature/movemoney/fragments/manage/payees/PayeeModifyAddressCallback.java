/*
 * Routes one observed value to one of two static address handlers on the payee modify fragment, by
 * the branch number stored at construction, and returns that handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.AddressConfirmationViewData;
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.PayeeAddressVisibility;

public final class PayeeModifyAddressCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyAddressCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Branch 0 expects a PayeeAddressVisibility and any other branch an
        // AddressConfirmationViewData; the cast throws ClassCastException if the value is of the
        // other type.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyAddressVisibility(this.fragment, (PayeeAddressVisibility) anObject);
            default:
                return PayeeModifyFragment.applyAddressConfirmation(this.fragment, (AddressConfirmationViewData) anObject);
        }
    }
}
