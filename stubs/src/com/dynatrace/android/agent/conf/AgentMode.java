// Stand-in for the Dynatrace agent's mode enum (no registry serves the agent).
package com.dynatrace.android.agent.conf;

public enum AgentMode {
    SAAS
}
