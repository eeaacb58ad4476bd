/*
 * Request pairing an accept flag with the BankingTermsType it applies to.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.BankingTermsType;

public class CesBankingTermsRequest
{
    /**
     * Primitive boolean defaulting to false, so a request whose accept was never set reads as not
     * accepted.
     */
    private boolean accept;
    private BankingTermsType type;

    public boolean isAccept()
    {
        return accept;
    }

    public void setAccept(boolean accept)
    {
        this.accept = accept;
    }

    public BankingTermsType getType()
    {
        return type;
    }

    public void setType(BankingTermsType type)
    {
        this.type = type;
    }
}
