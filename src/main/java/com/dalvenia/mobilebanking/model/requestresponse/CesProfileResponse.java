/*
 * Response carrying a profile's funding accounts and payees as two independent lists on top of
 * CesResponse, and it is Serializable.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import com.dalvenia.mobilebanking.model.CesFundingAccount;
import com.dalvenia.mobilebanking.model.CesPayee;

import java.io.Serializable;
import java.util.List;

public class CesProfileResponse extends CesResponse implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 1894893917843989008L;
    /**
     * Serializing succeeds only if each list and its elements are themselves serializable.
     */
    private List<CesFundingAccount> fundingAccounts;
    private List<CesPayee> payees;

    public List<CesPayee> getPayees() {
        return payees;
    }

    public void setPayees(List<CesPayee> payees) {
        this.payees = payees;
    }

    public List<CesFundingAccount> getFundingAccounts() {
        return fundingAccounts;
    }

    public void setFundingAccounts(List<CesFundingAccount> fundingAccounts) {
        this.fundingAccounts = fundingAccounts;
    }
}
