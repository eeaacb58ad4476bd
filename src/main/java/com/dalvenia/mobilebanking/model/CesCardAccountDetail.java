/*
 * Adds card fields to CesAccountDetail: card identity and dates, usage counts, spending and cash
 * limits, rates, statement and payment figures, interest totals and status flags. Every member is
 * a field with a plain getter and setter, with no computation, defaults or validation, so object
 * fields start null and booleans false until set. Amounts come in two types: limits and
 * outstanding authorizations are Integer, while rates, balances, payments and interest are
 * BigDecimal.
 */
package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Account Detail pertaining to credit/debit cards.
 */
public class CesCardAccountDetail extends CesAccountDetail {

    /**
     * Kept fixed so serialized card details stay readable; altering it breaks reading of earlier
     * serialized forms.
     */
    private static final long serialVersionUID = 3769941996385593713L;

    private String cardNumber;
    /**
     * Date is mutable and the getters return the stored reference, so changing a returned Date
     * changes this detail too. This holds for every Date field here.
     */
    private Date cardActivationDate;
    /**
     * Counts are Integer and may be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer atmUseCount;
    private Integer audioUseCount;
    /**
     * Card and cash limits and their maximums are Integer, so they hold only whole amounts.
     * Nothing here checks that a limit stays at or below its maximum.
     */
    private Integer cardLimitAmount;
    private Integer maximumCardLimitAmount;
    private Integer cashLimitAmount;
    private Integer maximumCashLimitAmount;
    private Date expirationDate;
    private Date lastTransactionDate;
    /**
     * The field is named isBlocked but is exposed through isBlocked() and setBlocked(). The setter
     * assigns it without "this." because the parameter name differs.
     */
    private boolean isBlocked;
    private String shortName;
    private boolean enhancedCard;
    private boolean flexCard;
    private String cardLevelDescription;
    /**
     * Independent flag; nothing here derives it from the credit limit, rates or card name, so
     * callers must keep these consistent.
     */
    private boolean creditCard;
    /**
     * The rates and money amounts below have no default, unlike CesAccount's zero-initialised
     * limits, so each may be null until set.
     */
    private BigDecimal cashAdvanceRate;
    private BigDecimal purchaseRate;
    private BigDecimal creditLimit;
    private BigDecimal minimumPaymentAmount;
    private BigDecimal lastStatementBalance;
    private Date lastStatementDate;
    /**
     * Integer rather than BigDecimal, so fractional amounts cannot be held here.
     */
    private Integer outstandingAuthorizationsAmount;
    private Date lastActivityDate;
    /**
     * Distinct from CesAccount's alertCode; the two are never linked in these classes.
     */
    private String alertCode;
    /**
     * Set apart from alertCode; nothing here requires both to be present together.
     */
    private Date alertDate;
    private String creditCardName;
    private boolean annualFee;
    private boolean worldCard;
    /**
     * Payment dates and amounts are independent fields; no check keeps lastPaymentDate before
     * nextPaymentDate.
     */
    private Date nextPaymentDate;
    private Date lastPaymentDate;
    private BigDecimal lastPaymentAmount;
    /**
     * Four separate interest totals, none computed from another. A year-to-date figure is
     * therefore not the sum of the statement figures unless the caller sets it so.
     */
    private BigDecimal interestSinceLastStatement;
    private BigDecimal interestOnLastStatement;
    private BigDecimal interestYtd;
    private BigDecimal interestLastYear;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Date getCardActivationDate() {
        return cardActivationDate;
    }

    public void setCardActivationDate(Date cardActivationDate) {
        this.cardActivationDate = cardActivationDate;
    }

    public Integer getAtmUseCount() {
        return atmUseCount;
    }

    public void setAtmUseCount(Integer atmUseCount) {
        this.atmUseCount = atmUseCount;
    }

    public Integer getAudioUseCount() {
        return audioUseCount;
    }

    public void setAudioUseCount(Integer audioUseCount) {
        this.audioUseCount = audioUseCount;
    }

    public Integer getCardLimitAmount() {
        return cardLimitAmount;
    }

    public void setCardLimitAmount(Integer cardLimitAmount) {
        this.cardLimitAmount = cardLimitAmount;
    }

    public Integer getMaximumCardLimitAmount() {
        return maximumCardLimitAmount;
    }

    public void setMaximumCardLimitAmount(Integer maximumCardLimitAmount) {
        this.maximumCardLimitAmount = maximumCardLimitAmount;
    }

    public Integer getCashLimitAmount() {
        return cashLimitAmount;
    }

    public void setCashLimitAmount(Integer cashLimitAmount) {
        this.cashLimitAmount = cashLimitAmount;
    }

    public Integer getMaximumCashLimitAmount() {
        return maximumCashLimitAmount;
    }

    public void setMaximumCashLimitAmount(Integer maximumCashLimitAmount) {
        this.maximumCashLimitAmount = maximumCashLimitAmount;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * Stored as given. No method here compares it with the current time, so an expired card is not
     * reported as blocked.
     */
    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Date getLastTransactionDate() {
        return lastTransactionDate;
    }

    public void setLastTransactionDate(Date lastTransactionDate) {
        this.lastTransactionDate = lastTransactionDate;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isEnhancedCard() {
        return enhancedCard;
    }

    public void setEnhancedCard(boolean enhancedCard) {
        this.enhancedCard = enhancedCard;
    }

    public boolean isFlexCard() {
        return flexCard;
    }

    public void setFlexCard(boolean flexCard) {
        this.flexCard = flexCard;
    }

    /**
     * Reflects only the stored flag; it does not consider the expiration or last activity dates.
     */
    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public String getCardLevelDescription() {
        return cardLevelDescription;
    }

    public void setCardLevelDescription(String cardLevelDescription) {
        this.cardLevelDescription = cardLevelDescription;
    }

    public boolean isCreditCard() {
        return creditCard;
    }

    public void setCreditCard(boolean creditCard) {
        this.creditCard = creditCard;
    }

    public BigDecimal getCashAdvanceRate() {
        return cashAdvanceRate;
    }

    public void setCashAdvanceRate(BigDecimal cashAdvanceRate) {
        this.cashAdvanceRate = cashAdvanceRate;
    }

    public BigDecimal getPurchaseRate() {
        return purchaseRate;
    }

    public void setPurchaseRate(BigDecimal purchaseRate) {
        this.purchaseRate = purchaseRate;
    }

    /**
     * Returns the stored value, which may be null. Compare it with BigDecimal.compareTo rather
     * than equals, since equals also compares scale.
     */
    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public BigDecimal getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    public void setMinimumPaymentAmount(BigDecimal minimumPaymentAmount) {
        this.minimumPaymentAmount = minimumPaymentAmount;
    }

    public BigDecimal getLastStatementBalance() {
        return lastStatementBalance;
    }

    public void setLastStatementBalance(BigDecimal lastStatementBalance) {
        this.lastStatementBalance = lastStatementBalance;
    }

    public Date getLastStatementDate() {
        return lastStatementDate;
    }

    public void setLastStatementDate(Date lastStatementDate) {
        this.lastStatementDate = lastStatementDate;
    }

    public Integer getOutstandingAuthorizationsAmount() {
        return outstandingAuthorizationsAmount;
    }

    public void setOutstandingAuthorizationsAmount(Integer outstandingAuthorizationsAmount) {
        this.outstandingAuthorizationsAmount = outstandingAuthorizationsAmount;
    }

    public Date getLastActivityDate() {
        return lastActivityDate;
    }

    public void setLastActivityDate(Date lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public String getAlertCode() {
        return alertCode;
    }

    public void setAlertCode(String alertCode) {
        this.alertCode = alertCode;
    }

    public Date getAlertDate() {
        return alertDate;
    }

    public void setAlertDate(Date alertDate) {
        this.alertDate = alertDate;
    }

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public boolean isAnnualFee() {
        return annualFee;
    }

    public void setAnnualFee(boolean annualFee) {
        this.annualFee = annualFee;
    }

    public boolean isWorldCard() {
        return worldCard;
    }

    public void setWorldCard(boolean worldCard) {
        this.worldCard = worldCard;
    }

    public Date getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(Date nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public Date getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    /**
     * May be null if never set.
     */
    public BigDecimal getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(BigDecimal lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public BigDecimal getInterestSinceLastStatement() {
        return interestSinceLastStatement;
    }

    public void setInterestSinceLastStatement(BigDecimal interestSinceLastStatement) {
        this.interestSinceLastStatement = interestSinceLastStatement;
    }

    public BigDecimal getInterestOnLastStatement() {
        return interestOnLastStatement;
    }

    public void setInterestOnLastStatement(BigDecimal interestOnLastStatement) {
        this.interestOnLastStatement = interestOnLastStatement;
    }

    public BigDecimal getInterestYtd() {
        return interestYtd;
    }

    public void setInterestYtd(BigDecimal interestYtd) {
        this.interestYtd = interestYtd;
    }

    public BigDecimal getInterestLastYear() {
        return interestLastYear;
    }

    /**
     * Accepts any value, including null or a negative amount; no validation happens on set.
     */
    public void setInterestLastYear(BigDecimal interestLastYear) {
        this.interestLastYear = interestLastYear;
    }

}
