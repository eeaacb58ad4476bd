/*
 * Callbacks to dial a number, with or without a toll-free flag, enter one by hand, or load number
 * choices.
 */
package com.dalvenia.mobilebanking.listener;

public interface CallCustomerServiceListener {
	public void dialWithNumber(String number);

	public void enterCustomNumber();

	public void loadPhoneNumberList();

	public void dialWithNumber(String number, boolean isTollFree);
}
