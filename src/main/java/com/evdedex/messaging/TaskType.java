package com.evdedex.messaging;

/** The connection task that failed, as reported with an {@link LpError}. */
public enum TaskType {
    CSDS, IDP, VERSION, INVALID_CERTIFICATE, OPEN_SOCKET, CLOSING_SOCKET, SUBSCRIBE, UNKNOWN
}
