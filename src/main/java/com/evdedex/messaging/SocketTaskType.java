package com.evdedex.messaging;

/** The socket task that failed after the connection was opened. */
public enum SocketTaskType {
    SUBSCRIBE, QUERY_MESSAGES
}
