package com.evdedex.api.response.types;

/**
 * State of one dialog of a conversation ("OPEN", "CLOSE", ...). Stored in the dialogs table by
 * ordinal, so the order stays fixed.
 */
public enum DialogState {
    OPEN, CLOSE, LOCKED, PENDING, QUEUED, OFFLINE;

    /** Unknown or empty text gives CLOSE. */
    public static DialogState parse(String text) {
        if (text != null) {
            for (DialogState state : values()) {
                if (state.name().equalsIgnoreCase(text)) {
                    return state;
                }
            }
        }
        return CLOSE;
    }
}
