/*
 * Names the processing states a transfer can be in.
 */
package com.dalvenia.mobilebanking.model;

public enum TransferProcessingStatus {
	CANCELED, FAILED, NO_FUNDS, POSTED, WILL_PROCESS, BATCH_IN_PROCESS, FAILED_NOTIFY, IMMED_IN_PROCESS, NO_FUNDS_NOTIFY
}
