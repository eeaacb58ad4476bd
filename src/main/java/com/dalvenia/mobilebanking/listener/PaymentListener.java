/*
 * Callbacks a bill-payment host offers its steps. Each step reports its pick of payee, from
 * account, amount or date, and doPayment carries out the payment. payeeAdded returns a boolean for
 * an added payee, and savePreflightInfo stores payee and funding-account lists.
 */
package com.dalvenia.mobilebanking.listener;

import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesFundingAccount;
import com.dalvenia.mobilebanking.model.CesPayee;

import java.util.Date;
import java.util.List;

public interface PaymentListener extends SelectAmountListener {
	public static final String ACCOUNTS_KEY = "accounts_for_payment";

	/**
	 * FROM_ACCOUNT_KEY and DATE_KEY hold the same strings as in TransferListener, so either
	 * interface's key reads the same bundle entry.
	 */
	public static final String FROM_ACCOUNT_KEY = "from_account";
	public static final String PAYEE_KEY = "payee";
	public static final String DATE_KEY = "date";

	public static final String PAYEE_LIST_KEY = "payee_list";

	public void selectedPayee(CesPayee newPayee);

	public void selectedFromAccount(CesAccount fromAccount);

	public void saveSelectedDate(Date date);

	public void selectedDate(Date date);

	public void doPayment();

	public boolean payeeAdded(CesPayee payee);

	public void savePreflightInfo(List<CesPayee> payees, List<CesFundingAccount> accounts);
}
