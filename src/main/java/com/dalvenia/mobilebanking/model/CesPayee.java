package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * Class CesPayee.
 *
 */
public class CesPayee implements Serializable, Comparable<CesPayee> {

	/** The Constant serialVersionUID. */
	private static final long		serialVersionUID				= -5940684845920754152L;

	/** The id. */
	private String					id;

	/** The name. */
	protected String				name;

	/** The ces payee type. */
	protected CesPayeeType			cesPayeeType;

	/** The nickname. */
	private String					nickname;

	/** The recurring schedule active. */
	private boolean					recurringScheduleActive;

	/** The payment cutoff time. */
	private String					paymentCutoffTime;

	/** The nearest new payment date. */
	private Date					nearestNewPaymentDate;

	/** The category type id. */
	private String					categoryTypeId;

	/** The electronic billing enabled. */
	private boolean					electronicBillingEnabled;

	/** The account number. */
	private String					accountNumber;

	/** The phone number. */
	private String					phoneNumber;

	/** The ces address. */
	private CesAddress				cesAddress;

	/** The type. */
	private CesPayeeEstablishedType	type;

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
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		// name and cesPayeeType are protected, so subclasses can write them directly and bypass
		// these setters.
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the ces payee type.
	 *
	 * @return the ces payee type
	 */
	public CesPayeeType getCesPayeeType() {
		return cesPayeeType;
	}

	/**
	 * Sets the ces payee type.
	 *
	 * @param cesPayeeType
	 *            the new ces payee type
	 */
	public void setCesPayeeType(CesPayeeType cesPayeeType) {
		this.cesPayeeType = cesPayeeType;
	}

	/**
	 * Gets the nickname.
	 *
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * Sets the nickname.
	 *
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Checks if is recurring schedule active.
	 *
	 * @return the recurringScheduleActive
	 */
	public boolean isRecurringScheduleActive() {
		return recurringScheduleActive;
	}

	/**
	 * Sets the recurring schedule active.
	 *
	 * @param recurringScheduleActive
	 *            the recurringScheduleActive to set
	 */
	public void setRecurringScheduleActive(boolean recurringScheduleActive) {
		this.recurringScheduleActive = recurringScheduleActive;
	}

	/**
	 * Gets the payment cutoff time.
	 *
	 * @return the paymentCutoffTime
	 */
	public String getPaymentCutoffTime() {
		// Kept as a String; no time parsing or format check happens here.
		return paymentCutoffTime;
	}

	/**
	 * Sets the payment cutoff time.
	 *
	 * @param paymentCutoffTime
	 *            the paymentCutoffTime to set
	 */
	public void setPaymentCutoffTime(String paymentCutoffTime) {
		this.paymentCutoffTime = paymentCutoffTime;
	}

	/**
	 * Gets the nearest new payment date.
	 *
	 * @return the nearestNewPaymentDate
	 */
	public Date getNearestNewPaymentDate() {
		// The Date is kept by reference, not copied.
		return nearestNewPaymentDate;
	}

	/**
	 * Sets the nearest new payment date.
	 *
	 * @param nearestNewPaymentDate
	 *            the nearestNewPaymentDate to set
	 */
	public void setNearestNewPaymentDate(Date nearestNewPaymentDate) {
		this.nearestNewPaymentDate = nearestNewPaymentDate;
	}

	/**
	 * Gets the category type id.
	 *
	 * @return the categoryTypeId
	 */
	public String getCategoryTypeId() {
		return categoryTypeId;
	}

	/**
	 * Sets the category type id.
	 *
	 * @param categoryTypeId
	 *            the categoryTypeId to set
	 */
	public void setCategoryTypeId(String categoryTypeId) {
		this.categoryTypeId = categoryTypeId;
	}

	/**
	 * Checks if is electronic billing enabled.
	 *
	 * @return the electronicBillingEnabled
	 */
	public boolean isElectronicBillingEnabled() {
		return electronicBillingEnabled;
	}

	/**
	 * Sets the electronic billing enabled.
	 *
	 * @param electronicBillingEnabled
	 *            the electronicBillingEnabled to set
	 */
	public void setElectronicBillingEnabled(boolean electronicBillingEnabled) {
		this.electronicBillingEnabled = electronicBillingEnabled;
	}

	/**
	 * Gets the account number.
	 *
	 * @return the accountNumber
	 */
	public String getAccountNumber() {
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
	 * Gets the phone number.
	 *
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * Sets the phone number.
	 *
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Gets the ces address.
	 *
	 * @return the cesAddress
	 */
	public CesAddress getCesAddress() {
		return cesAddress;
	}

	/**
	 * Sets the ces address.
	 *
	 * @param cesAddress
	 *            the cesAddress to set
	 */
	public void setCesAddress(CesAddress cesAddress) {
		this.cesAddress = cesAddress;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public CesPayeeEstablishedType getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            the type to set
	 */
	public void setType(CesPayeeEstablishedType type) {
		this.type = type;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Returns the nickname alone, so it is null when no nickname is set, and any display built
		// on toString shows only the nickname.
		return nickname;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(CesPayee another) {
		// Orders payees by nickname, ignoring case. Lowercasing with Locale.US keeps the order
		// from shifting with the default locale. Both nicknames must be non-null, or a
		// NullPointerException is thrown. For example, "alice" and "Alice" compare as 0, and "bob"
		// sorts before "Carol". A 0 result does not mean equals() is true, because equals is
		// case-sensitive and also compares account numbers.
		return nickname.toLowerCase(Locale.US).compareTo(another.getNickname().toLowerCase(Locale.US));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		// Payees are equal when nickname and account number match exactly, case-sensitive; id,
		// name and the other fields are ignored.
		boolean eq = false;
		// instanceof also accepts subclasses of CesPayee.
		if (o != null && o instanceof CesPayee) {
			CesPayee p = (CesPayee) o;
			// The other payee's nickname and account number are dereferenced first, so they must
			// be non-null. A null on this side only makes the result false.
			if (p.getNickname().equals(getNickname()) && p.getAccountNumber().equals(getAccountNumber())) {
				eq = true;
			}
		}
		return eq;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Built from the same fields that equals compares: nickname and account number.
		int result = 17;
		result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
		result = 31 * result + (accountNumber != null ? accountNumber.hashCode() : 0);
		return result;
	}
}
