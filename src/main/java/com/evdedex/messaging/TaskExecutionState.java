package com.evdedex.messaging;

/** Progress of a per-dialog fetch. */
public enum TaskExecutionState {
    STARTED, SUCCESS, FAILURE
}
