package com.evdedex.api.response.types;

/**
 * State of a conversation as the messaging service reports it ("OPEN", "CLOSE", ...). Stored in the
 * conversations table by ordinal, so the order stays fixed.
 */
public enum ConversationState {
    OPEN, CLOSE, LOCKED, PENDING, QUEUED, OFFLINE;

    /** Unknown or empty text gives CLOSE. */
    public static ConversationState parse(String text) {
        if (text != null) {
            for (ConversationState state : values()) {
                if (state.name().equalsIgnoreCase(text)) {
                    return state;
                }
            }
        }
        return CLOSE;
    }
}
