package com.evdedex.api.response.types;

/**
 * Delivery state that the consumer reports: READ for the agent's messages it saw
 * (DeliveryStatusUpdateRequest), the others for an agent's form invitation.
 */
public enum DeliveryStatus {
    ACCEPT, READ, ACTION, ABORTED, ERROR, SUBMITTED
}
