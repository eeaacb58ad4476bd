package com.dalvenia.mobilebanking.model;

import java.io.Serializable;

/**
 * An account that bill payments can be paid from.
 */
public class CesFundingAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountId;
    private String displayName;
    private String displayAccountNumber;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }

    public void setDisplayAccountNumber(String displayAccountNumber) {
        this.displayAccountNumber = displayAccountNumber;
    }

}
