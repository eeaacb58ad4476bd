/*
 * Requests one account's transaction list from TransactionService. Callers set accountId, and
 * optionally lastTransactionId, before the task's work runs. Both fields are read inside
 * doTaskInBackground, so later setter calls affect a run that has not started yet.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.TransactionRequest;
import com.dalvenia.mobilebanking.model.requestresponse.TransactionResponse;
import com.dalvenia.mobilebanking.network.TransactionService;

public class TransactionListTask extends BaseFragmentTask<Void, TransactionResponse> {

    public static final int DEFAULT_REQUEST_ID = 2000;
	
	private String accountId;
	private String lastTransactionId;
	
	public TransactionListTask() {
		super(DEFAULT_REQUEST_ID);
	}

	@Override
	protected TaskAsyncTask getTask() {
		return new TaskAsyncTask() {
			@Override
			protected TransactionResponse doTaskInBackground() throws Exception {
				TransactionRequest request = new TransactionRequest();
				request.setAccountId(accountId);
				// A null lastTransactionId leaves the request's last-transaction field untouched
				// instead of setting it explicitly to null.
				if (lastTransactionId != null) {
					request.setLastTransId(lastTransactionId);
				}
			
				TransactionService transactionService = new TransactionService();
				return transactionService.getTransactionList(request);
			}
		};
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getLastTransactionId() {
		return lastTransactionId;
	}

	public void setLastTransactionId(String lastTransactionId) {
		this.lastTransactionId = lastTransactionId;
	}
}
