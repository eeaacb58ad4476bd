/*
 * Adds cash-advance detail fields to CesAccountDetail: a credit ceiling, a fee percentage, a
 * probation end date and an enrolment flag. Each has plain accessors and no logic.
 */
package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

public class CesCashAdvanceAccountDetail extends CesAccountDetail {

    private static final long serialVersionUID = -3836438718440903424L;

    /**
     * Unlike CesAccount's fields of the same names, these two have no zero default and stay null
     * until set.
     */
    private BigDecimal maxCreditLimit;
    private BigDecimal advanceFeePercentage;
    /**
     * The getter returns the stored Date itself, so changing it changes this detail.
     */
    private Date probationExpirationDate;
    private boolean eligibleForEnrollment;

    public BigDecimal getMaxCreditLimit() {
        return maxCreditLimit;
    }

    public void setMaxCreditLimit(BigDecimal maxCreditLimit) {
        this.maxCreditLimit = maxCreditLimit;
    }

    public BigDecimal getAdvanceFeePercentage() {
        return advanceFeePercentage;
    }

    public void setAdvanceFeePercentage(BigDecimal advanceFeePercentage) {
        this.advanceFeePercentage = advanceFeePercentage;
    }

    public Date getProbationExpirationDate() {
        return probationExpirationDate;
    }

    public void setProbationExpirationDate(Date probationExpirationDate) {
        this.probationExpirationDate = probationExpirationDate;
    }

    public boolean isEligibleForEnrollment() {
        return eligibleForEnrollment;
    }

    public void setEligibleForEnrollment(boolean eligibleForEnrollment) {
        this.eligibleForEnrollment = eligibleForEnrollment;
    }

}
