/*
 * Request naming an account by id and a last transaction id, both plain strings.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

public class TransactionRequest
{
    private String accountId;
    /**
     * Stored as given, with no parsing or checks; null when the caller never set it.
     */
    private String lastTransId;

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId( String accountId )
    {
        this.accountId = accountId;
    }

    public String getLastTransId()
    {
        return lastTransId;
    }

    public void setLastTransId( String lastTransId )
    {
        this.lastTransId = lastTransId;
    }
}
