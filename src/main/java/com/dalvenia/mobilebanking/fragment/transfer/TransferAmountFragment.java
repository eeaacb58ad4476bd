/*
 * Plain amount-entry screen. After the inherited setup, it shows the valid-amount instructions in
 * enterAmountText and passes from_account and to_account from the arguments to the inherited
 * configure methods.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.os.Bundle;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.BaseAmountFragment;
import com.dalvenia.mobilebanking.model.CesAccount;

@AndroidLayout(R.layout.transfer_amount_fragment)
public class TransferAmountFragment extends BaseAmountFragment {

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        super.afterAutowire(savedInstanceState);

        enterAmountText.setText(getAmountValidInstructionString());

        CesAccount fromAccount = (CesAccount) getArguments().getSerializable("from_account");
        CesAccount toAccount = (CesAccount) getArguments().getSerializable("to_account");

        // Each account is optional here; a missing one is simply not configured.
        if (fromAccount != null) {
            configureFromAccount(fromAccount);
        }

        if (toAccount != null) {
            configureToAccount(toAccount);
        }
    }

}
