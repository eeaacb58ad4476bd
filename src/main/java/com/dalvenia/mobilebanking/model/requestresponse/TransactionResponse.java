/*
 * Response carrying a list of CesTransaction objects on top of CesResponse; getTransactions
 * returns the stored list itself, or null if never set.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesTransaction;

import java.util.List;

public class TransactionResponse extends CesResponse
{
    private List<CesTransaction> transactions;

    public List<CesTransaction> getTransactions()
    {
        return transactions;
    }

    public void setTransactions(List<CesTransaction> transactions)
    {
        this.transactions = transactions;
    }
}
