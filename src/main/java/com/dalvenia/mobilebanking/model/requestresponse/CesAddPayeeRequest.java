/*
 * Request holding the single CesPayee to add; the field stays null until setCesPayee is called.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPayee;

public class CesAddPayeeRequest
{
    private CesPayee cesPayee;

    public CesPayee getCesPayee() {
        return cesPayee;
    }

    public void setCesPayee(CesPayee cesPayee) {
        this.cesPayee = cesPayee;
    }
}
