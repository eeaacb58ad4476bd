package com.dalvenia.mobilebanking.model;

/**
 * Bill pay processing statuses for the client. (i.e. for pending
 * and history-related bill payments)
 */
public enum PaymentProcessingStatus {
    
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal-based comparison.
     */
    SCHEDULED, IN_PROCESS, INSUFFICIENT_FUNDS, CANCELED, 
    COMPLETED, PENDING, CLEARED, SENT, 
    DECLINED, RETURNED, FUNDS_OUTBOUND, FUNDS_CLEARED,
    HOLD, PROCESSED, STOPPED, SUSPENDED, REVIEW, FAILED    
}
