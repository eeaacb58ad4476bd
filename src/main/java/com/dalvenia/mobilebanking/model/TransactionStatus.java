package com.dalvenia.mobilebanking.model;

/**
 * Some transactions have a status. This enum represents the various statuses
 * for transactions that have a status.
 * 
 */
public enum TransactionStatus {
	/**
	 * Declaration order fixes ordinal(), so reordering changes ordinal-based sorting.
	 */
	CANCELED, FAILED, POSTED, PENDING
}
