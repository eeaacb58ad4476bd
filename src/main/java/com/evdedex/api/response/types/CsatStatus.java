package com.evdedex.api.response.types;

/** Whether the consumer answered the satisfaction survey after a conversation closed. */
public enum CsatStatus {
    FILLED, SKIPPED
}
