/*
 * Response returning overdraft setup items on top of CesResponse, using the same
 * overdraftSetupList property as the request, so both expose identical accessor names.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesOverdraftSetupItem;

import java.util.List;

public class CesOverdraftSetupResponse extends CesResponse {

    private List<CesOverdraftSetupItem> overdraftSetupList;

    public List<CesOverdraftSetupItem> getOverdraftSetupList() {
        return overdraftSetupList;
    }

    public void setOverdraftSetupList(List<CesOverdraftSetupItem> overdraftSetupList) {
        this.overdraftSetupList = overdraftSetupList;
    }
}
