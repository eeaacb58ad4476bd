package app.requests2;

import logging.Logger;

/** Log helper of the chat code: logs a message and a value as one debug line under tag. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void logValue(String message, String value, String tag) {
        Logger.debug(tag, message + value);
    }
}
