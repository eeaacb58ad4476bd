/*
 * Loads the transfer list through TransferService.getTransferList and returns the
 * CesTransfersResponse as the task result. The task carries no parameters.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.requestresponse.CesTransfersResponse;
import com.dalvenia.mobilebanking.network.TransferService;

public class TransferListTask extends BaseFragmentTask<Void, CesTransfersResponse> {

    /**
     * The delete task in this package uses the next id, 3001.
     */
    public static final int DEFAULT_REQUEST_ID = 3000;
	
	public TransferListTask() {
		super(DEFAULT_REQUEST_ID);
	}

	@Override
	protected TaskAsyncTask getTask() {
		return new TaskAsyncTask() {
			@Override
			protected CesTransfersResponse doTaskInBackground() throws Exception {
				TransferService transferService = new TransferService();
				
				return transferService.getTransferList();
			}
		};
	}
}
