package com.evdedex.infra;

/** Which push registrations to remove: all of them, or only the agent's (a soft delete when authenticated). */
public enum PushUnregisterType {
    NONE, ALL, AGENT
}
