package com.evdedex.infra.model.types;

/** The consumer's chat state sent to the agent: typing (COMPOSING) or not. */
public enum ChatState {
    ACTIVE, INACTIVE, GONE, COMPOSING, PAUSE
}
