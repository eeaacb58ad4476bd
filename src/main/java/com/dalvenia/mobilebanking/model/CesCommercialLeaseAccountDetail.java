package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Class CesCommercialLeaseAccountDetail.
 *
 */
public class CesCommercialLeaseAccountDetail extends CesAccountDetail {

	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= 666756612109747796L;

	/** The next payment date. */
	private Date				nextPaymentDate;

	/** The term. */
	private int					term;

	/** The months into term. */
	private int					monthsIntoTerm;

	/** The maturity date. */
	private Date				maturityDate;

	/** The next payment amount. */
	private BigDecimal			nextPaymentAmount;

	/** The other charges amount. */
	private BigDecimal			otherChargesAmount;

	/** The equipment description. */
	private String				equipmentDescription;

	/**
	 * Gets the next payment amount.
	 *
	 * @return the nextPaymentAmount
	 */
	public BigDecimal getNextPaymentAmount() {
		// Null until set; no default amount is filled in, so callers must handle an absent value.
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
		// The caller's Date is kept by reference, not copied, so later changes to that Date object
		// also change this field.
		this.nextPaymentDate = nextPaymentDate;
	}

	/**
	 * Gets the term.
	 *
	 * @return the term
	 */
	public int getTerm() {
		return term;
	}

	/**
	 * Sets the term.
	 *
	 * @param term
	 *            the term to set
	 */
	public void setTerm(int term) {
		// A primitive int, so an unset term reads as 0 rather than null, and that cannot be told
		// apart from a real zero-month term.
		this.term = term;
	}

	/**
	 * Gets the months into term.
	 *
	 * @return the monthsIntoTerm
	 */
	public int getMonthsIntoTerm() {
		return monthsIntoTerm;
	}

	/**
	 * Sets the months into term.
	 *
	 * @param monthsIntoTerm
	 *            the monthsIntoTerm to set
	 */
	public void setMonthsIntoTerm(int monthsIntoTerm) {
		// No check ties this to the term; a value above getTerm() or below zero is stored as
		// given.
		this.monthsIntoTerm = monthsIntoTerm;
	}

	/**
	 * Gets the maturity date.
	 *
	 * @return the maturityDate
	 */
	public Date getMaturityDate() {
		return maturityDate;
	}

	/**
	 * Sets the maturity date.
	 *
	 * @param maturityDate
	 *            the maturityDate to set
	 */
	public void setMaturityDate(Date maturityDate) {
		// Kept by reference like the other Date fields, with no ordering check against the next
		// payment date.
		this.maturityDate = maturityDate;
	}

	/**
	 * Gets the other charges amount.
	 *
	 * @return the otherChargesAmount
	 */
	public BigDecimal getOtherChargesAmount() {
		return otherChargesAmount;
	}

	/**
	 * Sets the other charges amount.
	 *
	 * @param otherChargesAmount
	 *            the otherChargesAmount to set
	 */
	public void setOtherChargesAmount(BigDecimal otherChargesAmount) {
		this.otherChargesAmount = otherChargesAmount;
	}

	/**
	 * Gets the equipment description.
	 *
	 * @return the equipmentDescription
	 */
	public String getEquipmentDescription() {
		// Free text stored as passed; no null, empty or length check is made here.
		return equipmentDescription;
	}

	/**
	 * Sets the equipment description.
	 *
	 * @param equipmentDescription
	 *            the equipmentDescription to set
	 */
	public void setEquipmentDescription(String equipmentDescription) {
		this.equipmentDescription = equipmentDescription;
	}
}
