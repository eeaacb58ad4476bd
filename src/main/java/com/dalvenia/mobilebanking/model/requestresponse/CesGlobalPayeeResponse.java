/*
 * Response carrying a list of GlobalPayee entries on top of CesResponse; the list reference is
 * stored and returned unchanged.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.GlobalPayee;

import java.util.List;

public class CesGlobalPayeeResponse extends CesResponse {

    private List<GlobalPayee> globalPayees;

    public List<GlobalPayee> getGlobalPayees() {
        return globalPayees;
    }

    public void setGlobalPayees(List<GlobalPayee> globalPayees) {
        this.globalPayees = globalPayees;
    }
}
