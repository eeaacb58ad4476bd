package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Class CesOverdraftProtectionDetail.
 *
 */
public class CesOverdraftProtectionDetail implements Serializable {

	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= 336847012504700086L;

	/** The account number. */
	private String				accountNumber;

	/** The account type. */
	private String				accountType;

	/** The available amount. */
	private BigDecimal			availableAmount;

	/** The limit amount. */
	private BigDecimal			limitAmount;

	/** The matrix amount. */
	private BigDecimal			matrixAmount;

	/** The matrix pay. */
	private BigDecimal			matrixPay;

	/** The returns. */
	private String				returns;

	/** The transfers. */
	private String				transfers;

	/** The current amount. */
	private String				currentAmount;

	/** The current date. */
	private Date				currentDate;

	/** The current days. */
	private Integer				currentDays;

	/** The last amount. */
	private BigDecimal			lastAmount;

	/** The last date. */
	private Date				lastDate;

	/** The last days. */
	private Integer				lastDays;

	/**
	 * Gets the account number.
	 *
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
		// Kept exactly as passed; no format check or masking is applied here.
		return accountNumber;
	}

	/**
	 * Sets the account number.
	 *
	 * @param accountNumber
	 *            the accountNumber to set
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Gets the account type.
	 *
	 * @return the accountType
	 */
	public String getAccountType() {
		return accountType;
	}

	/**
	 * Sets the account type.
	 *
	 * @param accountType
	 *            the accountType to set
	 */
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * Gets the available amount.
	 *
	 * @return the availableAmount
	 */
	public BigDecimal getAvailableAmount() {
		// availableAmount and limitAmount are independent. A limit of 500 with 120 used does not
		// produce 380 here, and available is not checked against the limit.
		return availableAmount;
	}

	/**
	 * Sets the available amount.
	 *
	 * @param availableAmount
	 *            the availableAmount to set
	 */
	public void setAvailableAmount(BigDecimal availableAmount) {
		this.availableAmount = availableAmount;
	}

	/**
	 * Gets the limit amount.
	 *
	 * @return the limitAmount
	 */
	public BigDecimal getLimitAmount() {
		return limitAmount;
	}

	/**
	 * Sets the limit amount.
	 *
	 * @param limitAmount
	 *            the limitAmount to set
	 */
	public void setLimitAmount(BigDecimal limitAmount) {
		this.limitAmount = limitAmount;
	}

	/**
	 * Gets the matrix amount.
	 *
	 * @return the matrixAmount
	 */
	public BigDecimal getMatrixAmount() {
		// matrixAmount and matrixPay are stored separately, with no relation kept between them.
		return matrixAmount;
	}

	/**
	 * Sets the matrix amount.
	 *
	 * @param matrixAmount
	 *            the matrixAmount to set
	 */
	public void setMatrixAmount(BigDecimal matrixAmount) {
		this.matrixAmount = matrixAmount;
	}

	/**
	 * Gets the matrix pay.
	 *
	 * @return the matrixPay
	 */
	public BigDecimal getMatrixPay() {
		return matrixPay;
	}

	/**
	 * Sets the matrix pay.
	 *
	 * @param matrixPay
	 *            the matrixPay to set
	 */
	public void setMatrixPay(BigDecimal matrixPay) {
		this.matrixPay = matrixPay;
	}

	/**
	 * Gets the returns.
	 *
	 * @return the returns
	 */
	public String getReturns() {
		// returns and transfers are Strings, not counts, so any numeric use must parse them first.
		return returns;
	}

	/**
	 * Sets the returns.
	 *
	 * @param returns
	 *            the returns to set
	 */
	public void setReturns(String returns) {
		this.returns = returns;
	}

	/**
	 * Gets the transfers.
	 *
	 * @return the transfers
	 */
	public String getTransfers() {
		return transfers;
	}

	/**
	 * Sets the transfers.
	 *
	 * @param transfers
	 *            the transfers to set
	 */
	public void setTransfers(String transfers) {
		this.transfers = transfers;
	}

	/**
	 * Gets the current amount.
	 *
	 * @return the currentAmount
	 */
	public String getCurrentAmount() {
		// A String while lastAmount is a BigDecimal, so the two cannot be compared or summed
		// without parsing this one first.
		return currentAmount;
	}

	/**
	 * Sets the current amount.
	 *
	 * @param currentAmount
	 *            the currentAmount to set
	 */
	public void setCurrentAmount(String currentAmount) {
		this.currentAmount = currentAmount;
	}

	/**
	 * Gets the current date.
	 *
	 * @return the currentDate
	 */
	public Date getCurrentDate() {
		// The Date is kept by reference, so changes to the caller's object show up here.
		return currentDate;
	}

	/**
	 * Sets the current date.
	 *
	 * @param currentDate
	 *            the currentDate to set
	 */
	public void setCurrentDate(Date currentDate) {
		this.currentDate = currentDate;
	}

	/**
	 * Gets the current days.
	 *
	 * @return the currentDays
	 */
	public Integer getCurrentDays() {
		// A boxed Integer, null when unset; unboxing a null into an int throws
		// NullPointerException.
		return currentDays;
	}

	/**
	 * Sets the current days.
	 *
	 * @param currentDays
	 *            the currentDays to set
	 */
	public void setCurrentDays(Integer currentDays) {
		this.currentDays = currentDays;
	}

	/**
	 * Gets the last amount.
	 *
	 * @return the lastAmount
	 */
	public BigDecimal getLastAmount() {
		return lastAmount;
	}

	/**
	 * Sets the last amount.
	 *
	 * @param lastAmount
	 *            the lastAmount to set
	 */
	public void setLastAmount(BigDecimal lastAmount) {
		this.lastAmount = lastAmount;
	}

	/**
	 * Gets the last date.
	 *
	 * @return the lastDate
	 */
	public Date getLastDate() {
		return lastDate;
	}

	/**
	 * Sets the last date.
	 *
	 * @param lastDate
	 *            the lastDate to set
	 */
	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	/**
	 * Gets the last days.
	 *
	 * @return the lastDays
	 */
	public Integer getLastDays() {
		// Same boxed rule as currentDays: null is a possible value, distinct from 0.
		return lastDays;
	}

	/**
	 * Sets the last days.
	 *
	 * @param lastDays
	 *            the lastDays to set
	 */
	public void setLastDays(Integer lastDays) {
		this.lastDays = lastDays;
	}

}
