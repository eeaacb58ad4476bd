/*
 * Turns a view click into a call to one of two static click handlers on the payee details
 * fragment, passing the clicked view through; the branch number set at construction decides which.
 */
package com.brarario.feature.movemoney.fragments.manage.payees;

import android.view.View;

public final class PayeeDetailsClickListener implements View.OnClickListener{
    public final PayeeDetailsFragment fragment;
    public final int branch;

    public PayeeDetailsClickListener(PayeeDetailsFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Zero picks the delete handler; every other value picks the payment one.
        switch (this.branch) {
            case 0:
                PayeeDetailsFragment.deletePayeeClickHandler(this.fragment, view);
                break;
            default:
                PayeeDetailsFragment.makePaymentClickHandler(this.fragment, view);
                break;
        }
    }
}
