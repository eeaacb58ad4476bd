/*
 * Fetches the remote deposit profile through CheckDepositService.getProfile and returns it as the
 * task result. The task takes no inputs, so it needs no setup before running.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.CesRemoteDepositProfileResponse;
import com.dalvenia.mobilebanking.network.CheckDepositService;

public class RDCPreflightTask extends BaseFragmentTask<Void, CesRemoteDepositProfileResponse> {

	public static final int DEFAULT_REQUEST_ID = 4050;
	
	public RDCPreflightTask() {
		super(DEFAULT_REQUEST_ID);
	}

	@Override
	protected TaskAsyncTask getTask() {
		return new TaskAsyncTask() {
			@Override
			protected CesRemoteDepositProfileResponse doTaskInBackground() throws Exception {
				CheckDepositService checkDepositService = new CheckDepositService();
				
				return checkDepositService.getProfile();
			}
		};
	}
}
