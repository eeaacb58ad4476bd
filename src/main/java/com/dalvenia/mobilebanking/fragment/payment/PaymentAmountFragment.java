/*
 * Amount entry screen for a bill payment. It reuses the shared amount fragment and transfer
 * layout, showing the payee's nickname as the destination and the funding account from the
 * arguments. It supplies payment-specific instruction text to the base class.
 */
package com.dalvenia.mobilebanking.fragment.payment;

import android.os.Bundle;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.BaseAmountFragment;
import com.dalvenia.mobilebanking.listener.KeypadListener;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesPayee;
import com.dalvenia.mobilebanking.util.StringUtil;

@AndroidLayout(R.layout.transfer_amount_fragment)
public class PaymentAmountFragment extends BaseAmountFragment implements KeypadListener {

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        enterAmountText.setText(StringUtil.encode("Enter payment amount."));

        // The arguments must hold a "payee" and a "from_account". Without them, the calls below
        // throw a NullPointerException.
        CesPayee payee = (CesPayee) getArguments().getSerializable("payee");
        CesAccount account = (CesAccount) getArguments().getSerializable("from_account");

        toAccountName.setText(payee.getNickname());

        configureFromAccount(account);
    }


    /**
     * The limit figure appears only in text here, and nothing in this class compares an amount
     * against it.
     */
    @Override
    protected String getAmountValidInstructionString() {
        return StringUtil.encode("Enter payment amount");
    }

    @Override
    protected String getAmountInvalidInstructionString() {
        return StringUtil.encode("Maximum payment amount is $50,000.00");
    }


}
