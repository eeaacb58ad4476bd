package com.evdedex.api.response.types;

/** Delivery state that the consumer reports for an agent's form invitation. */
public enum DeliveryStatus {
    ACCEPT, READ, ACTION, ABORTED, ERROR, SUBMITTED
}
