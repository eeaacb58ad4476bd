package com.dalvenia.mobilebanking.model;

/**
 * This is the enum for the several response types a pending action can have. The response types
 * determine how pending actions are used.
 *
 * ACTIVE:  these actions are displayed in the UI and result in some call to the server.
 * PASSIVE: any calls that report information to the server.
 * BLOCKING: any pending actions blocking the user from continuing e.g. password expiration
 * PASSIVE_BLOCKING: any calls made to the server to report information which still block the
 *                   user from continuing.
 *
 */

public enum PendingActionResponseType {
    /**
     * PendingAction.getResponseType produces only ACTIVE, BLOCKING and PASSIVE_BLOCKING, and no
     * type maps to PASSIVE.
     */
    PASSIVE,ACTIVE,BLOCKING,PASSIVE_BLOCKING
}
