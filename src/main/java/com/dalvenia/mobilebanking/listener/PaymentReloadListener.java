/*
 * Callbacks to start a payment refresh and to report that the user took an action.
 */
package com.dalvenia.mobilebanking.listener;

public interface PaymentReloadListener {
	public void beginPaymentRefresh();

	public void userActionTaken();
}
