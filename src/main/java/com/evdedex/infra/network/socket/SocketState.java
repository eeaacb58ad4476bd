package com.evdedex.infra.network.socket;

/** Life cycle of the messaging WebSocket. */
public enum SocketState {
    INIT, CONNECTING, OPEN, CLOSING, CLOSED, ERROR
}
