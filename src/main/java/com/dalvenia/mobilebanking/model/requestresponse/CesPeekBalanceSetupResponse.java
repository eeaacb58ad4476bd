/*
 * Response returning CesPeekBalanceSetupItem entries on top of CesResponse.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPeekBalanceSetupItem;

import java.util.List;

public class CesPeekBalanceSetupResponse extends CesResponse
{
    /**
     * Named peekBalanceSetupItems, unlike the request's peekBalanceSetupList, so code that pairs
     * properties by name will not match these two.
     */
    private List<CesPeekBalanceSetupItem> peekBalanceSetupItems;

    public List<CesPeekBalanceSetupItem> getPeekBalanceSetupItems() {
        return peekBalanceSetupItems;
    }

    public void setPeekBalanceSetupItems(List<CesPeekBalanceSetupItem> peekBalanceSetupItems) {
        this.peekBalanceSetupItems = peekBalanceSetupItems;
    }
}
