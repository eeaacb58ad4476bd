/*
 * Runs a two-step transfer, amount then review, between two accounts passed in the intent, dated
 * now and with the progress view hidden. The base transfer activity drives the steps, and choosing
 * an amount stores it and moves to the next step.
 */
package com.dalvenia.mobilebanking.activity;

import android.os.Bundle;
import android.view.View;

import com.dalvenia.mobilebanking.menu.MenuItems;
import com.dalvenia.mobilebanking.menu.TransferState;
import com.dalvenia.mobilebanking.model.CesAccount;

import java.math.BigDecimal;
import java.util.Date;

public class QuickTransferActivity extends BaseTransferActivity {

	public static final String FROM_ACCOUNT_KEY = "from_account";
	public static final String TO_ACCOUNT_KEY = "to_account";

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		progressView.setVisibility(View.GONE);

		// The accounts and date are set before super.afterAutowire so the base class finds them
		// already filled in when it builds the flow.
		fromAccount = (CesAccount) getIntent().getSerializableExtra(FROM_ACCOUNT_KEY);
		toAccount = (CesAccount) getIntent().getSerializableExtra(TO_ACCOUNT_KEY);

		this.transferDate = new Date();
		
		super.afterAutowire(savedInstanceState);
	}

	@Override
	protected String getActionBarTitle() {
		return "Quick Transfer";
	}
	
	@Override
	public void selectedAmount(BigDecimal amount) {
		this.amount = amount;
		this.goToNextStep();
	}

	@Override
	protected MenuItems rootNavigationItem() {
		return MenuItems.ACCOUNTS;
	}
	
	@Override
	protected TransferState[] stateValues() {
		// Only these two steps are run; account and date selection are skipped because the intent
		// already supplies them.
		return new TransferState[] { TransferState.AMOUNT, TransferState.REVIEW };
	}
}
