// Stand-in for the Dynatrace agent's event type enum (no registry serves the agent): the types this code names.
package com.dynatrace.android.agent;

public enum EventType {
    WEB_REQUEST,
    VISIT_END,
    PLACEHOLDER
}
