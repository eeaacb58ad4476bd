package com.evdedex.infra.log;

/** Tags that group log lines by flow. */
public enum FlowTags {
    LOGIN, DIALOGS, MESSAGES, PUSH
}
