/*
 * Request carrying a list of overdraft setup items; its property name overdraftSetupList and item
 * type match CesOverdraftSetupResponse, and the list is null until set.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;

import java.util.List;

public class CesOverdraftSetupRequest
{
    private List<CesOverdraftSetupItem> overdraftSetupList;

    public List<CesOverdraftSetupItem> getOverdraftSetupList()
    {
        return overdraftSetupList;
    }

    public void setOverdraftSetupList(List<CesOverdraftSetupItem> overdraftSetupList)
    {
        this.overdraftSetupList = overdraftSetupList;
    }
}
