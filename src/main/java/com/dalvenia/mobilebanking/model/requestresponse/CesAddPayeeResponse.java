/*
 * Response returning a CesPayee alongside CesResponse data, under the same property name,
 * cesPayee, as the add-payee request.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPayee;

public class CesAddPayeeResponse extends CesResponse
{
    private CesPayee cesPayee;

    public CesPayee getCesPayee() {
        return cesPayee;
    }

    public void setCesPayee(CesPayee cesPayee) {
        this.cesPayee = cesPayee;
    }
}
