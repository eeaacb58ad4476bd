/*
 * Runs the transfer wizard as a payment. The destination account can be preset from the
 * "to_account" extra, and the flow has only the FROM, AMOUNT, DATE and REVIEW steps. Choosing the
 * source account stores it and advances.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;

import com.dalvenia.mobilebanking.menu.TransferState;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.util.StringUtil;

public class CreditLinePaymentActivity extends NewTransferActivity
{
    @Override
    protected void afterAutowire(Bundle savedInstanceState)
    {
        CesAccount toAcct = (CesAccount)getIntent().getSerializableExtra("to_account");
        // The field changes only when the extra is present, so an already-held destination is kept
        // otherwise; it is set before the base setup runs.
        if(toAcct != null)
        {
            this.toAccount = toAcct;
        }
        super.afterAutowire(savedInstanceState);
    }

    @Override
    protected String getActionBarTitle()
    {
        return StringUtil.encode("New Payment");
    }

    @Override
    public void selectedFromAccount(CesAccount fromAccount)
    {
        this.fromAccount = fromAccount;
        goToNextStep();
    }

    @Override
    protected TransferState[] stateValues()
    {
        // No step for choosing the destination account; it is expected to be preset.
        return new TransferState[] {TransferState.FROM, TransferState.AMOUNT, TransferState.DATE, TransferState.REVIEW};
    }

    @Override
    public String getTransactionType()
    {
        return "Payment";
    }
}
