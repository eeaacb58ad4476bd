package com.dalvenia.mobilebanking.model;

import java.io.Serializable;

/**
 * One account's setting for the balance peek on the login screen.
 */
public class CesPeekBalanceSetupItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountId;
    private String displayName;
    private String displayAccountNumber;
    private boolean enabled;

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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
