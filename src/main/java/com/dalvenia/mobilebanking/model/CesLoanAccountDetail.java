package com.dalvenia.mobilebanking.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Model class CesLoanAccountDetail.
 *
 */
public class CesLoanAccountDetail extends CesAccountDetail {

	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= -763221138309826885L;

	/** The collateral description. */
	private String				collateralDescription;

	/** The note amount. */
	private BigDecimal			noteAmount;

	/** The payoff amount. */
	private BigDecimal			payoffAmount;

	/** The term months. */
	private int					termMonths;

	/** The interest rate. */
	private BigDecimal			interestRate;

	/** The maturity date. */
	private Date				maturityDate;

	/** The next payment amount. */
	private BigDecimal			nextPaymentAmount;

	/** The next payment date. */
	private Date				nextPaymentDate;

	/** The interest last year. */
	private BigDecimal			interestLastYear;

	/** The interest due. */
	private BigDecimal			interestDue;

	/** The interest pai d ytd. */
	private BigDecimal			interestPaidYTD;

	/** The interest reportable on form1098. */
	private boolean				interestReportableOnForm1098;

	/** The total payments pending. */
	private BigDecimal			totalPaymentsPending;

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

	/** The interest year to date. */
	private BigDecimal			interestYearToDate;

	/** The property address line1. */
	private String				propertyAddressLine1;

	/**
	 * Address lines are kept separately and never joined here; unset lines stay null, so code that
	 * joins them must skip nulls.
	 */
	private String				propertyAddressLine2;

	/**
	 * Same rules as the other two lines: stored as passed, no format or length check.
	 */
	private String				propertyAddressLine3;

	/**
	 * Gets the collateral description.
	 *
	 * @return the collateralDescription
	 */
	public String getCollateralDescription() {
		// Collateral description and the property address lines are independent; nothing requires
		// either to be set.
		return collateralDescription;
	}

	/**
	 * Sets the collateral description.
	 *
	 * @param collateralDescription
	 *            the collateralDescription to set
	 */
	public void setCollateralDescription(String collateralDescription) {
		this.collateralDescription = collateralDescription;
	}

	/**
	 * Gets the note amount.
	 *
	 * @return the noteAmount
	 */
	public BigDecimal getNoteAmount() {
		return noteAmount;
	}

	/**
	 * Sets the note amount.
	 *
	 * @param noteAmount
	 *            the noteAmount to set
	 */
	public void setNoteAmount(BigDecimal noteAmount) {
		this.noteAmount = noteAmount;
	}

	/**
	 * Gets the payoff amount.
	 *
	 * @return the payoffAmount
	 */
	public BigDecimal getPayoffAmount() {
		// Not derived from noteAmount, interestRate or termMonths; it holds only what was last
		// set.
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
	 * Gets the term months.
	 *
	 * @return the termMonths
	 */
	public int getTermMonths() {
		// A primitive int, so an unset term reads as 0 rather than null.
		return termMonths;
	}

	/**
	 * Sets the term months.
	 *
	 * @param termMonths
	 *            the termMonths to set
	 */
	public void setTermMonths(int termMonths) {
		this.termMonths = termMonths;
	}

	/**
	 * Gets the interest rate.
	 *
	 * @return the interestRate
	 */
	public BigDecimal getInterestRate() {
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
		this.maturityDate = maturityDate;
	}

	/**
	 * Gets the next payment amount.
	 *
	 * @return the nextPaymentAmount
	 */
	public BigDecimal getNextPaymentAmount() {
		// Not computed from the payment parts below. For example, piPayment 800 and escrowPayment
		// 200 do not make this 1000; it keeps whatever was set.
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
		// The Date is kept by reference, so later changes to the caller's object show up here.
		this.nextPaymentDate = nextPaymentDate;
	}

	/**
	 * Gets the interest last year.
	 *
	 * @return the interestLastYear
	 */
	public BigDecimal getInterestLastYear() {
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

	/**
	 * Gets the interest due.
	 *
	 * @return the interestDue
	 */
	public BigDecimal getInterestDue() {
		return interestDue;
	}

	/**
	 * Sets the interest due.
	 *
	 * @param interestDue
	 *            the interestDue to set
	 */
	public void setInterestDue(BigDecimal interestDue) {
		this.interestDue = interestDue;
	}

	/**
	 * Gets the interest pai d ytd.
	 *
	 * @return the interestPaidYTD
	 */
	public BigDecimal getInterestPaidYTD() {
		// interestPaidYTD and interestYearToDate are separate fields with no link kept between
		// them; setting one leaves the other unchanged.
		return interestPaidYTD;
	}

	/**
	 * Sets the interest pai d ytd.
	 *
	 * @param interestPaidYTD
	 *            the interestPaidYTD to set
	 */
	public void setInterestPaidYTD(BigDecimal interestPaidYTD) {
		this.interestPaidYTD = interestPaidYTD;
	}

	/**
	 * Checks if is interest reportable on form1098.
	 *
	 * @return the interestReportableOnForm1098
	 */
	public boolean isInterestReportableOnForm1098() {
		// A primitive boolean, false unless set, so "not reportable" and "never set" look the
		// same.
		return interestReportableOnForm1098;
	}

	/**
	 * Sets the interest reportable on form1098.
	 *
	 * @param interestReportableOnForm1098
	 *            the interestReportableOnForm1098 to set
	 */
	public void setInterestReportableOnForm1098(boolean interestReportableOnForm1098) {
		this.interestReportableOnForm1098 = interestReportableOnForm1098;
	}

	/**
	 * Gets the total payments pending.
	 *
	 * @return the totalPaymentsPending
	 */
	public BigDecimal getTotalPaymentsPending() {
		return totalPaymentsPending;
	}

	/**
	 * Sets the total payments pending.
	 *
	 * @param totalPaymentsPending
	 *            the totalPaymentsPending to set
	 */
	public void setTotalPaymentsPending(BigDecimal totalPaymentsPending) {
		this.totalPaymentsPending = totalPaymentsPending;
	}

	/**
	 * Gets the escrow balance.
	 *
	 * @return the escrowBalance
	 */
	public BigDecimal getEscrowBalance() {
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
		// piPayment, escrowPayment, optionalInsurancePayment and subsidyPayment are stored apart;
		// no total is formed or checked here.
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
	 * These address accessors duplicate the ones in CesMortgageLoanAccountDetail with no shared
	 * code, so a change in one class does not reach the other.
	 */
	public String getPropertyAddressLine1() {
		return propertyAddressLine1;
	}

	public void setPropertyAddressLine1(String propertyAddressLine1) {
		this.propertyAddressLine1 = propertyAddressLine1;
	}

	public String getPropertyAddressLine2() {
		return propertyAddressLine2;
	}

	public void setPropertyAddressLine2(String propertyAddressLine2) {
		this.propertyAddressLine2 = propertyAddressLine2;
	}

	public String getPropertyAddressLine3() {
		return propertyAddressLine3;
	}

	public void setPropertyAddressLine3(String propertyAddressLine3) {
		this.propertyAddressLine3 = propertyAddressLine3;
	}
}
