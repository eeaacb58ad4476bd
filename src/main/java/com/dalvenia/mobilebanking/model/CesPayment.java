package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Class CesPayment.
 *
 */
public class CesPayment implements Serializable, Comparable<CesPayment> {

	/** The Constant serialVersionUID. */
	private static final long	serialVersionUID	= -1797128444328340180L;

	/** The id. */
	private String				id;

	/** The cleared date. */
	private Date				clearedDate;

	/** The processing status. */
	private PaymentProcessingStatus	processingStatus;

	/** The payment info. */
	private CesPaymentInfo		paymentInfo;

	/** The pending. */
	private boolean				pending;

	/** The part of recurring schedule. */
	private boolean				partOfRecurringSchedule;

	/** The editable. */
	private boolean				editable;

	/** The immediate. */
	private boolean				immediate;

	/** The scheduled. */
	private boolean				scheduled;

	/** The in process. */
	private boolean				inProcess;

	/** The confirmation number. */
	private String				confirmationNumber;

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(CesPayment another) {
		// Pending payments always sort before non-pending ones, whatever their dates.
		int r = 0;
		if (pending && !another.isPending()) {
			r = -1;
		} else if (!pending && another.isPending()) {
			r = 1;
		} else {
			// Falls back to the due date when no cleared date is set. In that case paymentInfo
			// must be non-null, and a null date on either side throws at the date comparison
			// below.
			Date aDate = clearedDate;
			if (aDate == null) {
				aDate = paymentInfo.getDueDate();
			}
			Date anotherDate = another.getClearedDate();
			if (anotherDate == null) {
				anotherDate = another.getPaymentInfo().getDueDate();
			}
			// Pending payments run earliest first, and others run latest first. A pending payment
			// due on day 5 precedes one due on day 10; one cleared on day 20 precedes one cleared
			// on day 12.
			if (pending) {
				r = aDate.compareTo(anotherDate);
			} else {
				r = anotherDate.compareTo(aDate);
			}
		}
		return r;
	}

	/**
	 * Gets the confirmation number.
	 *
	 * @return the confirmation number
	 */
	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	/**
	 * Sets the confirmation number.
	 *
	 * @param confirmationNumber
	 *            the new confirmation number
	 */
	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param id
	 *            the new id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Gets the cleared date.
	 *
	 * @return the cleared date
	 */
	public Date getClearedDate() {
		return clearedDate;
	}

	/**
	 * Sets the cleared date.
	 *
	 * @param clearedDate
	 *            the new cleared date
	 */
	public void setClearedDate(Date clearedDate) {
		// Setting this to null makes compareTo use paymentInfo's due date instead.
		this.clearedDate = clearedDate;
	}

	/**
	 * Gets the processing status.
	 *
	 * @return the processing status
	 */
	public PaymentProcessingStatus getProcessingStatus() {
		return processingStatus;
	}

	/**
	 * Sets the processing status.
	 *
	 * @param processingStatus
	 *            the new processing status
	 */
	public void setProcessingStatus(PaymentProcessingStatus processingStatus) {
		this.processingStatus = processingStatus;
	}

	/**
	 * Gets the payment info.
	 *
	 * @return the payment info
	 */
	public CesPaymentInfo getPaymentInfo() {
		return paymentInfo;
	}

	/**
	 * Sets the payment info.
	 *
	 * @param paymentInfo
	 *            the new payment info
	 */
	public void setPaymentInfo(CesPaymentInfo paymentInfo) {
		this.paymentInfo = paymentInfo;
	}

	/**
	 * Checks if is pending.
	 *
	 * @return true, if is pending
	 */
	public boolean isPending() {
		// Only this flag takes part in ordering; processingStatus, scheduled and inProcess are not
		// consulted, and no consistency between them is enforced.
		return pending;
	}

	/**
	 * Sets the pending.
	 *
	 * @param pending
	 *            the pending to set
	 */
	public void setPending(boolean pending) {
		this.pending = pending;
	}

	/**
	 * Checks if is part of recurring schedule.
	 *
	 * @return true, if is part of recurring schedule
	 */
	public boolean isPartOfRecurringSchedule() {
		return partOfRecurringSchedule;
	}

	/**
	 * Sets the part of recurring schedule.
	 *
	 * @param partOfRecurringSchedule
	 *            the partOfRecurringSchedule to set
	 */
	public void setPartOfRecurringSchedule(boolean partOfRecurringSchedule) {
		this.partOfRecurringSchedule = partOfRecurringSchedule;
	}

	/**
	 * Checks if is editable.
	 *
	 * @return true, if is editable
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * Sets the editable.
	 *
	 * @param editable
	 *            the editable to set
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * Checks if is immediate.
	 *
	 * @return true, if is immediate
	 */
	public boolean isImmediate() {
		return immediate;
	}

	/**
	 * Sets the immediate.
	 *
	 * @param immediate
	 *            the immediate to set
	 */
	public void setImmediate(boolean immediate) {
		this.immediate = immediate;
	}

	/**
	 * Checks if is scheduled.
	 *
	 * @return true, if is scheduled
	 */
	public boolean isScheduled() {
		return scheduled;
	}

	/**
	 * Sets the scheduled.
	 *
	 * @param scheduled
	 *            the scheduled to set
	 */
	public void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	/**
	 * Checks if is in process.
	 *
	 * @return true, if is in process
	 */
	public boolean isInProcess() {
		return inProcess;
	}

	/**
	 * Sets the in process.
	 *
	 * @param inProcess
	 *            the inProcess to set
	 */
	public void setInProcess(boolean inProcess) {
		this.inProcess = inProcess;
	}
}
