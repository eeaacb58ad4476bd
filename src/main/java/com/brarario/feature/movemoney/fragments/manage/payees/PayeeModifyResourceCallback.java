/*
 * Sends one observed value to one of two static handlers on the payee modify fragment, selected by
 * the branch number given at construction, and returns the handler's result.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.helpers.StringResource;

public final class PayeeModifyResourceCallback implements Function1{
    public final PayeeModifyFragment fragment;
    public final int branch;

    public PayeeModifyResourceCallback(PayeeModifyFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Branch 0 casts to StringResource for the account number match handler; every other
        // branch casts to String for the city handler.
        switch (this.branch) {
            case 0:
                return PayeeModifyFragment.applyAccountNumbersMatch(this.fragment, (StringResource) anObject);
            default:
                return PayeeModifyFragment.applyCity(this.fragment, (java.lang.String) anObject);
        }
    }
}
