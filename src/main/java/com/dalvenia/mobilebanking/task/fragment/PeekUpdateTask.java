/*
 * Sends a peek-balance setup list to PeekBalanceService.updatePeekSettings and returns the
 * service's CesResponse as the task result. Call setItems before the task's work runs, because
 * doTaskInBackground reads the items field only when it executes, not when getTask is called.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.CesPeekBalanceSetupItem;
import com.dalvenia.mobilebanking.model.requestresponse.CesPeekBalanceSetupRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.PeekBalanceService;

import java.util.List;

public class PeekUpdateTask extends BaseFragmentTask<Void, CesResponse>{

    public static final int DEFAULT_REQUEST_ID = 6001;

	private List<CesPeekBalanceSetupItem> items;

	public PeekUpdateTask() {
		super(DEFAULT_REQUEST_ID);
	}

	public void setItems(List<CesPeekBalanceSetupItem> items) {
		this.items = items;
	}
	
	@Override
	protected TaskAsyncTask getTask() {
		return new TaskAsyncTask() {
			@Override
			protected CesResponse doTaskInBackground() throws Exception {
                PeekBalanceService peekBalanceService = new PeekBalanceService();

                CesPeekBalanceSetupRequest request = new CesPeekBalanceSetupRequest();

                // Neither null nor empty is checked here, so whatever setItems last stored goes
                // into the request.
                request.setPeekBalanceSetupList(items);

                return peekBalanceService.updatePeekSettings(request);
			}
		};
	}
}
