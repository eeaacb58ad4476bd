package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A scheduled or made transfer between two of the user's accounts.
 */
public class CesTransfer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String fromAccountId;
    private String fromAccountDisplayName;
    private String fromAccountNumber;
    private String toAccountId;
    private String toAccountDisplayName;
    private String toAccountNumber;
    private BigDecimal totalTransferAmount;
    private Date dueDate;
    private TransferProcessingStatus processingStatus;
    private boolean editable;
    private String confirmationNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getFromAccountDisplayName() {
        return fromAccountDisplayName;
    }

    public void setFromAccountDisplayName(String fromAccountDisplayName) {
        this.fromAccountDisplayName = fromAccountDisplayName;
    }

    public String getFromAccountNumber() {
        return fromAccountNumber;
    }

    public void setFromAccountNumber(String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public String getToAccountDisplayName() {
        return toAccountDisplayName;
    }

    public void setToAccountDisplayName(String toAccountDisplayName) {
        this.toAccountDisplayName = toAccountDisplayName;
    }

    public String getToAccountNumber() {
        return toAccountNumber;
    }

    public void setToAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    public BigDecimal getTotalTransferAmount() {
        return totalTransferAmount;
    }

    public void setTotalTransferAmount(BigDecimal totalTransferAmount) {
        this.totalTransferAmount = totalTransferAmount;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public TransferProcessingStatus getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(TransferProcessingStatus processingStatus) {
        this.processingStatus = processingStatus;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

}
