/*
 * Cancels a batch of transfers by calling TransferService.cancelTransferWithId once per transfer,
 * in list order. Fill the list with setTransfersToDelete or addTransferToDelete before the work
 * runs. The task result is always null.
 */
package com.dalvenia.mobilebanking.task.fragment;

import com.dalvenia.mobilebanking.model.CesTransfer;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.TransferService;

import java.util.ArrayList;
import java.util.List;

public class TransfersDeleteTask extends BaseFragmentTask<Void, CesResponse> {
	public static final int DEFAULT_REQUEST_ID = 3001;

	private List<CesTransfer> transfersToDelete;
	
	public TransfersDeleteTask() {
        super(DEFAULT_REQUEST_ID);
		// Starting with an empty list means addTransferToDelete works without an earlier setter
		// call.
		setTransfersToDelete(null);
	}
	
	public void setTransfersToDelete(List<CesTransfer> transfersToDelete) {
		this.transfersToDelete = transfersToDelete;
		// Null becomes a new empty list, so the field is never null. A non-null list is kept by
		// reference.
		if (transfersToDelete == null) {
			this.transfersToDelete = new ArrayList<CesTransfer>();
		}
	}
	
	public List<CesTransfer> getTransfersToDelete() {
		return transfersToDelete;
	}
	
	public void addTransferToDelete(CesTransfer transferToDelete) {
		transfersToDelete.add(transferToDelete);
	}
	
	@Override
	protected TaskAsyncTask getTask() {
		return new TaskAsyncTask() {
			@Override
			protected CesResponse doTaskInBackground() throws Exception {
				// transfers are cancelled one request at a time
				for (CesTransfer transfer : transfersToDelete) {
					// An exception from one cancel call ends the loop, so later transfers in the
					// list are not attempted.
					new TransferService().cancelTransferWithId(transfer.getId());
				}
				
				return null;
			}
		};
	}
}
