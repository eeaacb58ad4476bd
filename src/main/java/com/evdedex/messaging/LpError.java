package com.evdedex.messaging;

/** Kind of error reported to the host app when connecting to the messaging service fails. */
public enum LpError {
    NONE, IDP, SOCKET, INVALID_CERTIFICATE, INVALID_SDK_VERSION, CSDS, TIMEOUT, UNKNOWN
}
