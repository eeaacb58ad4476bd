package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Class for deposit eligible accounts.
 */
public class RemoteDepositEligibleAccount implements Serializable {
    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 9018990157894653597L;

    private String accountId;
    private String displayName;
    private String displayAccountNumber;
    /**
     * Defaults to false when never set.
     */
    private boolean incursFee;
    /**
     * Set apart from incursFee. Nothing here links the two, so feeAmount may be null, or set while
     * incursFee is false.
     */
    private BigDecimal feeAmount;
    /**
     * setOpenDate and getOpenDate pass the same Date object through, so later changes to it show
     * up here.
     */
    private Date openDate;
    /**
     * Defaults to false when never set.
     */
    private boolean business;
    
    /**
     * @return the accountId
     */
    public String getAccountId() {
        return accountId;
    }
    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
    
    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }
    /**
     * @param displayName the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    /**
     * @return the displayAccountNumber
     */
    public String getDisplayAccountNumber() {
        return displayAccountNumber;
    }
    /**
     * @param displayAccountNumber the displayAccountNumber to set
     */
    public void setDisplayAccountNumber(String displayAccountNumber) {
        this.displayAccountNumber = displayAccountNumber;
    }
    /**
     * @return the incursFee
     */
    public boolean isIncursFee() {
        return incursFee;
    }
    /**
     * @param incursFee the incursFee to set
     */
    public void setIncursFee(boolean incursFee) {
        this.incursFee = incursFee;
    }
    /**
     * @return the feeAmount
     */
    public BigDecimal getFeeAmount() {
        return feeAmount;
    }
    /**
     * @param feeAmount the feeAmount to set
     */
    public void setFeeAmount(BigDecimal feeAmount) {
        this.feeAmount = feeAmount;
    }
    
    /**
     * @return the openDate
     */
    public Date getOpenDate() {
        return openDate;
    }
    /**
     * @param openDate the openDate to set
     */
    public void setOpenDate(Date openDate) {
        this.openDate = openDate;
    }
    /**
     * @return the business
     */
    public boolean isBusiness() {
        return business;
    }
    /**
     * @param business the business to set
     */
    public void setBusiness(boolean business) {
        this.business = business;
    }
    
}
