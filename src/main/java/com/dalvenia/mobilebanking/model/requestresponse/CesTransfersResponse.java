/*
 * Response carrying a list of CesTransfer objects, the plural counterpart of CesTransferResponse,
 * with the list stored and returned by reference.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesTransfer;

import java.util.List;

public class CesTransfersResponse extends CesResponse
{
    private List<CesTransfer> transfers;

    public List<CesTransfer> getTransfers()
    {
        return transfers;
    }

    public void setTransfers(List<CesTransfer> transfers)
    {
        this.transfers = transfers;
    }
}
