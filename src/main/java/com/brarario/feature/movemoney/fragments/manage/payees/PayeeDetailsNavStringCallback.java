/*
 * Hands one observed value to one of two instance observer methods on the payee details fragment,
 * selected by the branch number fixed at construction.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import kotlin.jvm.functions.Function1;
import com.brarario.feature.movemoney.fragments.NavigationDestination;

public final class PayeeDetailsNavStringCallback implements Function1{
    public final PayeeDetailsFragment fragment;
    public final int branch;

    public PayeeDetailsNavStringCallback(PayeeDetailsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object anObject) {
        // Only 0 reaches the navigation observer; every other branch treats the argument as a
        // String.
        switch (this.branch) {
            case 0:
                this.fragment.navigationDestinationObserver((NavigationDestination) anObject);
                // This break keeps branch 0 from falling through into the payment observer, where
                // a non-null NavigationDestination would throw ClassCastException.
                break;
            default:
                this.fragment.makePaymentObserver((java.lang.String) anObject);
        }
        // The observers return nothing; a Function1 answers Unit.
        return kotlin.Unit.INSTANCE;
    }
}
