package com.dalvenia.mobilebanking.model;

/**
 * Enumeration to represent the client side Transfer status.
 */
public enum TransferStatus {
    /**
     * Matches TransferProcessingStatus constant for constant, so the names and ordinals line up.
     */
    CANCELED, FAILED, NO_FUNDS, POSTED, WILL_PROCESS, BATCH_IN_PROCESS, FAILED_NOTIFY, IMMED_IN_PROCESS, NO_FUNDS_NOTIFY
}
