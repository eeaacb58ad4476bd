/*
 * Six bare constants: a transfer completed or cancelled, and four distinct kinds of transfer
 * start.
 */
package com.dalvenia.mobilebanking.model;

public enum ActivityType {
    ACTIVITY_TRANSFER_COMPLETED,
    ACTIVITY_TRANSFER_CANCELLED,
    ACTIVITY_TRANSFER_LONG_STARTED,
    ACTIVITY_TRANSFER_QUICK_TRANSFER_STARTED,
    ACTIVITY_TRANSFER_CREDIT_LINE_STARTED,
    ACTIVITY_TRANSFER_CREDIT_CARD_STARTED;
}
