/*
 * Response wrapping a single CesTransfer on top of CesResponse; the field is null until
 * setTransfer is called.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesTransfer;

public class CesTransferResponse extends CesResponse
{
    private CesTransfer transfer;

    public CesTransfer getTransfer()
    {
        return transfer;
    }

    public void setTransfer(CesTransfer transfer)
    {
        this.transfer = transfer;
    }
}
