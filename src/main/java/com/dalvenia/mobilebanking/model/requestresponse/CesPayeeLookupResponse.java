/*
 * Response carrying a single looked-up CesPayee, under the property name payee, on top of
 * CesResponse.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPayee;

public class CesPayeeLookupResponse extends CesResponse
{
    private CesPayee payee;

    public CesPayee getPayee()
    {
        return payee;
    }

    public void setPayee(CesPayee payee)
    {
        this.payee = payee;
    }
}
