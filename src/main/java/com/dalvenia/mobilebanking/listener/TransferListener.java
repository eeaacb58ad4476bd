/*
 * Callbacks a transfer host offers its fragments. Each step reports its pick of from account, to
 * account, amount or date, and doTransfer is what the review screen's submit button calls.
 */
package com.dalvenia.mobilebanking.listener;

import com.dalvenia.mobilebanking.model.CesAccount;

import java.util.Date;

public interface TransferListener extends SelectAmountListener {
	/**
	 * TransferReviewFragment reads the two account keys and DATE_KEY from its arguments, and puts
	 * the account keys on the intent for the date editor.
	 */
	public static final String FROM_ACCOUNT_KEY = "from_account";
	public static final String TO_ACCOUNT_KEY = "to_account";
	public static final String DATE_KEY = "date";
	public static final String FEE_KEY = "fee_percentage";

	public static final String DETAILS_KEY = "details_key";

	public void selectedFromAccount(CesAccount fromAccount);

	public void selectedToAccount(CesAccount toAccount);

	/**
	 * The review screen calls this after the date editor returns a new date.
	 */
	public void saveSelectedDate(Date date);

	public void selectedDate(Date date);

	public void doTransfer();

	public void loadAccountDetails();

	public String getTransactionType();
}
