/*
 * Request carrying peek-balance setup items under the property peekBalanceSetupList.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesPeekBalanceSetupItem;

import java.util.List;

public class CesPeekBalanceSetupRequest
{
    /**
     * The response class exposes the same item type as peekBalanceSetupItems, so accessor names
     * differ between request and response.
     */
    private List<CesPeekBalanceSetupItem> peekBalanceSetupList;

    public List<CesPeekBalanceSetupItem> getPeekBalanceSetupList()
    {
        return peekBalanceSetupList;
    }

    public void setPeekBalanceSetupList(List<CesPeekBalanceSetupItem> peekBalanceSetupList)
    {
        this.peekBalanceSetupList = peekBalanceSetupList;
    }
}
