package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * What a bill payment pays: the payee, amount, due date and the account it comes from.
 */
public class CesPaymentInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private CesPayee payee;
    private BigDecimal amount;
    private Date dueDate;
    private String accountId;
    private String accountDisplayName;
    private String accountNumber;

    public CesPayee getPayee() {
        return payee;
    }

    public void setPayee(CesPayee payee) {
        this.payee = payee;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountDisplayName() {
        return accountDisplayName;
    }

    public void setAccountDisplayName(String accountDisplayName) {
        this.accountDisplayName = accountDisplayName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

}
