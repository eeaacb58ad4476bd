package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Class CesCommercialLoanAccountDetail.
 *
 */
public class CesCommercialLoanAccountDetail extends CesAccountDetail {

	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= 2892530552337074991L;

	/** The next payment date. */
	private Date				nextPaymentDate;

	/** The current principal. */
	private BigDecimal			currentPrincipal;

	/** The payoff amount. */
	private BigDecimal			payoffAmount;

	/** The effective date. */
	private Date				effectiveDate;

	/** The interest rate. */
	private BigDecimal			interestRate;

	/** The maturity date. */
	private Date				maturityDate;

	/**
	 * Gets the current principal.
	 *
	 * @return the currentPrincipal
	 */
	public BigDecimal getCurrentPrincipal() {
		// Null until set; BigDecimal keeps the caller's scale, so 10.5 and 10.50 differ under
		// equals() though compareTo() gives 0.
		return currentPrincipal;
	}

	/**
	 * Sets the current principal.
	 *
	 * @param currentPrincipal
	 *            the currentPrincipal to set
	 */
	public void setCurrentPrincipal(BigDecimal currentPrincipal) {
		this.currentPrincipal = currentPrincipal;
	}

	/**
	 * Gets the payoff amount.
	 *
	 * @return the payoffAmount
	 */
	public BigDecimal getPayoffAmount() {
		return payoffAmount;
	}

	/**
	 * Sets the payoff amount.
	 *
	 * @param payoffAmount
	 *            the payoffAmount to set
	 */
	public void setPayoffAmount(BigDecimal payoffAmount) {
		this.payoffAmount = payoffAmount;
	}

	/**
	 * Gets the effective date.
	 *
	 * @return the effectiveDate
	 */
	public Date getEffectiveDate() {
		return effectiveDate;
	}

	/**
	 * Sets the effective date.
	 *
	 * @param effectiveDate
	 *            the effectiveDate to set
	 */
	public void setEffectiveDate(Date effectiveDate) {
		// Kept by reference, so mutating the passed Date later changes this object's value too.
		this.effectiveDate = effectiveDate;
	}

	/**
	 * Gets the interest rate.
	 *
	 * @return the interestRate
	 */
	public BigDecimal getInterestRate() {
		// Stored as passed with no scaling, so nothing here decides whether 5 means five percent
		// or 0.05.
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
	 * Gets the next payment date.
	 *
	 * @return the nextPaymentDate
	 */
	public Date getNextPaymentDate() {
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
	 * Gets the maturity date.
	 *
	 * @return the maturityDate
	 */
	public Date getMaturityDate() {
		// No ordering is enforced between the effective, next payment and maturity dates.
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

}
