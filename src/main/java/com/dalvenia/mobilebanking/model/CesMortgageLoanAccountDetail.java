package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Class CesMortgageLoanAccountDetail.
 *
 */
public class CesMortgageLoanAccountDetail extends CesAccountDetail {

	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= 8041765546186058039L;

	/** The escrow balance. */
	private BigDecimal			escrowBalance;

	/** The pi payment. */
	private BigDecimal			piPayment;

	/** The escrow payment. */
	private BigDecimal			escrowPayment;

	/** The optional insurance payment. */
	private BigDecimal			optionalInsurancePayment;

	/** The subsidy payment. */
	private BigDecimal			subsidyPayment;

	/** The interest rate. */
	private BigDecimal			interestRate;

	/** The interest year to date. */
	private BigDecimal			interestYearToDate;

	/** The maturity date. */
	private Date				maturityDate;

	/** The interest last year. */
	private BigDecimal			interestLastYear;

	/** The property address line1. */
	private String				propertyAddressLine1;

	/** The property address line2. */
	private String				propertyAddressLine2;

	/** The property address line3. */
	private String				propertyAddressLine3;

	/** The next payment date. */
	private Date				nextPaymentDate;

	/** The next payment amount. */
	private BigDecimal			nextPaymentAmount;

	/**
	 * Gets the escrow balance.
	 *
	 * @return the escrowBalance
	 */
	public BigDecimal getEscrowBalance() {
		// These escrow and payment-part fields repeat those in CesLoanAccountDetail but are
		// declared separately; edits must be made in both classes.
		return escrowBalance;
	}

	/**
	 * Sets the escrow balance.
	 *
	 * @param escrowBalance
	 *            the escrowBalance to set
	 */
	public void setEscrowBalance(BigDecimal escrowBalance) {
		this.escrowBalance = escrowBalance;
	}

	/**
	 * Gets the pi payment.
	 *
	 * @return the piPayment
	 */
	public BigDecimal getPiPayment() {
		// No sum of the payment parts is formed or checked against nextPaymentAmount.
		return piPayment;
	}

	/**
	 * Sets the pi payment.
	 *
	 * @param piPayment
	 *            the piPayment to set
	 */
	public void setPiPayment(BigDecimal piPayment) {
		this.piPayment = piPayment;
	}

	/**
	 * Gets the escrow payment.
	 *
	 * @return the escrowPayment
	 */
	public BigDecimal getEscrowPayment() {
		return escrowPayment;
	}

	/**
	 * Sets the escrow payment.
	 *
	 * @param escrowPayment
	 *            the escrowPayment to set
	 */
	public void setEscrowPayment(BigDecimal escrowPayment) {
		this.escrowPayment = escrowPayment;
	}

	/**
	 * Gets the optional insurance payment.
	 *
	 * @return the optionalInsurancePayment
	 */
	public BigDecimal getOptionalInsurancePayment() {
		return optionalInsurancePayment;
	}

	/**
	 * Sets the optional insurance payment.
	 *
	 * @param optionalInsurancePayment
	 *            the optionalInsurancePayment to set
	 */
	public void setOptionalInsurancePayment(BigDecimal optionalInsurancePayment) {
		this.optionalInsurancePayment = optionalInsurancePayment;
	}

	/**
	 * Gets the subsidy payment.
	 *
	 * @return the subsidyPayment
	 */
	public BigDecimal getSubsidyPayment() {
		return subsidyPayment;
	}

	/**
	 * Sets the subsidy payment.
	 *
	 * @param subsidyPayment
	 *            the subsidyPayment to set
	 */
	public void setSubsidyPayment(BigDecimal subsidyPayment) {
		this.subsidyPayment = subsidyPayment;
	}

	/**
	 * Gets the interest rate.
	 *
	 * @return the interestRate
	 */
	public BigDecimal getInterestRate() {
		// Stored with the caller's scale and unit; nothing here normalises the rate.
		return interestRate;
	}

	/**
	 * Sets the interest rate.
	 *
	 * @param interestRate
	 *            the interestRate to set
	 */
	public void setInterestRate(BigDecimal interestRate) {
		this.interestRate = interestRate;
	}

	/**
	 * Gets the interest year to date.
	 *
	 * @return the interestYearToDate
	 */
	public BigDecimal getInterestYearToDate() {
		return interestYearToDate;
	}

	/**
	 * Sets the interest year to date.
	 *
	 * @param interestYearToDate
	 *            the interestYearToDate to set
	 */
	public void setInterestYearToDate(BigDecimal interestYearToDate) {
		this.interestYearToDate = interestYearToDate;
	}

	/**
	 * Gets the maturity date.
	 *
	 * @return the maturityDate
	 */
	public Date getMaturityDate() {
		// The Date is kept by reference, not copied, so later changes to the caller's object
		// change this field.
		return maturityDate;
	}

	/**
	 * Sets the maturity date.
	 *
	 * @param maturityDate
	 *            the maturityDate to set
	 */
	public void setMaturityDate(Date maturityDate) {
		this.maturityDate = maturityDate;
	}

	/**
	 * Gets the property address line1.
	 *
	 * @return the propertyAddressLine1
	 */
	public String getPropertyAddressLine1() {
		// Each address line is independent and may be null; no format or length check is made.
		return propertyAddressLine1;
	}

	/**
	 * Sets the property address line1.
	 *
	 * @param propertyAddressLine1
	 *            the propertyAddressLine1 to set
	 */
	public void setPropertyAddressLine1(String propertyAddressLine1) {
		this.propertyAddressLine1 = propertyAddressLine1;
	}

	/**
	 * Gets the property address line2.
	 *
	 * @return the propertyAddressLine2
	 */
	public String getPropertyAddressLine2() {
		return propertyAddressLine2;
	}

	/**
	 * Sets the property address line2.
	 *
	 * @param propertyAddressLine2
	 *            the propertyAddressLine2 to set
	 */
	public void setPropertyAddressLine2(String propertyAddressLine2) {
		this.propertyAddressLine2 = propertyAddressLine2;
	}

	/**
	 * Gets the property address line3.
	 *
	 * @return the propertyAddressLine3
	 */
	public String getPropertyAddressLine3() {
		return propertyAddressLine3;
	}

	/**
	 * Sets the property address line3.
	 *
	 * @param propertyAddressLine3
	 *            the propertyAddressLine3 to set
	 */
	public void setPropertyAddressLine3(String propertyAddressLine3) {
		this.propertyAddressLine3 = propertyAddressLine3;
	}

	/**
	 * Gets the next payment date.
	 *
	 * @return the nextPaymentDate
	 */
	public Date getNextPaymentDate() {
		// Kept by reference like the other dates; no check keeps it before maturityDate.
		return nextPaymentDate;
	}

	/**
	 * Sets the next payment date.
	 *
	 * @param nextPaymentDate
	 *            the nextPaymentDate to set
	 */
	public void setNextPaymentDate(Date nextPaymentDate) {
		this.nextPaymentDate = nextPaymentDate;
	}

	/**
	 * Gets the next payment amount.
	 *
	 * @return the nextPaymentAmount
	 */
	public BigDecimal getNextPaymentAmount() {
		// Not derived from the parts. With piPayment 800 and escrowPayment 200, this still holds
		// only what was set, not 1000.
		return nextPaymentAmount;
	}

	/**
	 * Sets the next payment amount.
	 *
	 * @param nextPaymentAmount
	 *            the nextPaymentAmount to set
	 */
	public void setNextPaymentAmount(BigDecimal nextPaymentAmount) {
		this.nextPaymentAmount = nextPaymentAmount;
	}

	/**
	 * Gets the interest last year.
	 *
	 * @return the interestLastYear
	 */
	public BigDecimal getInterestLastYear() {
		// Independent of interestYearToDate; setting one never updates the other.
		return interestLastYear;
	}

	/**
	 * Sets the interest last year.
	 *
	 * @param interestLastYear
	 *            the interestLastYear to set
	 */
	public void setInterestLastYear(BigDecimal interestLastYear) {
		this.interestLastYear = interestLastYear;
	}
}
