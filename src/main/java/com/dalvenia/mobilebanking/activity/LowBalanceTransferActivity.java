package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.menu.TransferState;
import com.dalvenia.mobilebanking.model.ActionableAlert;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;

/**
 * Transfer started from an actionable alert. The alert fixes the destination, and the user picks
 * the source and the amount.
 */
public class LowBalanceTransferActivity extends CreditLinePaymentActivity {

	private String pendingAccountId;
	
	@Override
	protected void afterAutowire(Bundle savedInstanceState) {

		ActionableAlert actionableAlert = (ActionableAlert)getIntent().getSerializableExtra("ACTIONABLE_ALERT_KEY");
		if ((actionableAlert != null) && (actionableAlert.getAccountId() != null)) {
			final String accountIdFromActionableAlert = actionableAlert.getAccountId();
			//at this point, we have an account id but we need a cesaccount object
			//search the accounts for a matching id or create this object if its not currently loaded
			if (AccountsManager.getAccounts() != null) {
				for (CesAccount a : AccountsManager.getAccounts()) {
					if (a.getId().equals(accountIdFromActionableAlert)) {
						toAccount = a;
						break;
					}
				}	
			}
			// If accounts are not loaded or none match, a placeholder holding only the id stands
			// in. The id is kept so the real account can replace it later.
			if ((toAccount == null) && (accountIdFromActionableAlert != null)) {
				toAccount = new CesAccount();
				toAccount.setId(accountIdFromActionableAlert);
				pendingAccountId = accountIdFromActionableAlert;
			}
			super.afterAutowire(savedInstanceState);
		} else {
			startActivity(new Intent(this, NewTransferActivity.class));
			finish();
		}
		
	}

	@Override
	public String getTransactionType() {
		return "Transfer";
	}
	
	@Override
	protected String getActionBarTitle() {
		
		 return StringUtil.encode("New Transfer");
	}

	@Override
	protected TransferState[] stateValues() {
		
		// There is no TO step because the alert supplies the destination.
		return new TransferState[]{ TransferState.FROM, TransferState.AMOUNT, TransferState.REVIEW};
	}
	
	
	@Override
	public void selectedAmount(BigDecimal newValue) {
		amount = newValue;
		goToNextStep();
	}
	
	@Override
	public void selectedFromAccount(CesAccount account) {

		// pendingAccountId is cleared only on a match, so the lookup is retried on every source
		// selection until it succeeds.
		if (pendingAccountId != null) {
			//load the account obj now that we have the fromAccount. 
			//we need accounts loaded to facilitate this
			if (AccountsManager.getAccounts() != null) {
				for (CesAccount a : AccountsManager.getAccounts()) {
					if (a.getId().equals(pendingAccountId)) {
						toAccount = a;
						pendingAccountId = null;
						break;
					}
				}
			}
		}
		super.selectedFromAccount(account);
	}
	
}
