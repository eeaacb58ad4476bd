package com.dalvenia.mobilebanking.model;

import java.io.Serializable;

/**
 * One account's paper-statement suppression choice.
 */
public class CesDocumentSupressionSetupItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountId;
    private String displayName;
    private String displayAccountNumber;
    private boolean accepted;
    private boolean declined;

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

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isDeclined() {
        return declined;
    }

    public void setDeclined(boolean declined) {
        this.declined = declined;
    }

}
