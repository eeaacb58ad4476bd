/*
 * Sets up the shared transfer flow for a new transfer, with its own title and the five steps FROM,
 * TO, AMOUNT, DATE and REVIEW in that order.
 */
package com.dalvenia.mobilebanking.activity;

import com.dalvenia.mobilebanking.menu.TransferState;

public class NewTransferActivity extends BaseTransferActivity {

    @Override
    protected String getActionBarTitle() {
        return "New Transfer";
    }

    @Override
    protected TransferState[] stateValues() {
        return new TransferState[]{
                TransferState.FROM,
                TransferState.TO,
                TransferState.AMOUNT,
                TransferState.DATE,
                TransferState.REVIEW
        };
    }

}
