package com.dalvenia.mobilebanking.model;

import com.dalvenia.mobilebanking.util.ListGroupable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One transaction of an account. consistentAmount is the amount signed the same way for every account type.
 */
public class CesTransaction extends ListGroupable implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String description;
    private String checkNumber;
    private BigDecimal amount;
    private BigDecimal consistentAmount;
    private Date postDate;
    private Date transactionDate;
    private TransactionStatus status;
    private boolean imageAvailable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public void setCheckNumber(String checkNumber) {
        this.checkNumber = checkNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getConsistentAmount() {
        return consistentAmount;
    }

    public void setConsistentAmount(BigDecimal consistentAmount) {
        this.consistentAmount = consistentAmount;
    }

    public Date getPostDate() {
        return postDate;
    }

    public void setPostDate(Date postDate) {
        this.postDate = postDate;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    public void setStatus(TransactionStatus status) {
        this.status = status;
    }

    public boolean isImageAvailable() {
        return imageAvailable;
    }

    public void setImageAvailable(boolean imageAvailable) {
        this.imageAvailable = imageAvailable;
    }

}
