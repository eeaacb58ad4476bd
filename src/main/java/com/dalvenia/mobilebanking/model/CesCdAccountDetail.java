/*
 * Adds maturity and renewal dates, an interest rate with its payment dates, purchase and
 * redemption values and payment-method text to CesAccountDetail. Each has a plain getter and
 * setter, with no computation or checks.
 */
package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

public class CesCdAccountDetail extends CesAccountDetail {

    private static final long serialVersionUID = -1129866107160945562L;

    private Date maturityDate;
    /**
     * Rate and values are BigDecimal with no default, so each is null until set. Nothing here
     * derives redemptionValue from purchaseValue and the rate.
     */
    private BigDecimal interestRate;
    private BigDecimal redemptionValue;
    /**
     * paymentMethod and paymentmethod below differ only in case; they are separate fields with
     * their own accessor pairs. A value set through setPaymentMethod is not returned by
     * getPaymentmethod, nor the reverse.
     */
    private String paymentMethod;
    private Date nextInterestPaymentDate;
    /**
     * No check keeps the interest dates in order, either with each other or with maturityDate.
     */
    private Date lastInterestPaidDate;
    private Date renewalDate;
    private BigDecimal purchaseValue;
    private String paymentmethod;

    public Date getLastInterestPaidDate() {
        return lastInterestPaidDate;
    }

    public void setLastInterestPaidDate(Date lastInterestPaidDate) {
        this.lastInterestPaidDate = lastInterestPaidDate;
    }

    public Date getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(Date renewalDate) {
        this.renewalDate = renewalDate;
    }

    public BigDecimal getPurchaseValue() {
        return purchaseValue;
    }

    public void setPurchaseValue(BigDecimal purchaseValue) {
        this.purchaseValue = purchaseValue;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public BigDecimal getRedemptionValue() {
        return redemptionValue;
    }

    public void setRedemptionValue(BigDecimal redemptionValue) {
        this.redemptionValue = redemptionValue;
    }

    public BigDecimal getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(BigDecimal interestRate) {
        this.interestRate = interestRate;
    }

    public Date getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(Date maturityDate) {
        this.maturityDate = maturityDate;
    }

    public Date getNextInterestPaymentDate() {
        return nextInterestPaymentDate;
    }

    public void setNextInterestPaymentDate(Date nextInterestPaymentDate) {
        this.nextInterestPaymentDate = nextInterestPaymentDate;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

}
