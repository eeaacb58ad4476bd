package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The details of one account; the service sends one of its subclasses, named by "@type" (see AccountDetailService). The balances are common to every kind.
 */
public class CesAccountDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accountId;
    private BigDecimal availableBalance;
    private BigDecimal ledgerBalance;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(BigDecimal availableBalance) {
        this.availableBalance = availableBalance;
    }

    public BigDecimal getLedgerBalance() {
        return ledgerBalance;
    }

    public void setLedgerBalance(BigDecimal ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

}
