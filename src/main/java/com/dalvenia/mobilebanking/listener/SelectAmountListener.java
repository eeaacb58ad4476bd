/*
 * Base callbacks for flows that pick an amount, plus access to the host's shared next button and
 * divider.
 */
package com.dalvenia.mobilebanking.listener;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

public interface SelectAmountListener {
	/**
	 * TransferReviewFragment reads the amount under this key from its arguments as a BigDecimal.
	 */
	public static final String AMOUNT_KEY = "amount";

	public void selectedAmount(BigDecimal amount);

	public TextView getNextButton();

	public View getDivider();
}
