package androidx.camera.camera2.internal;

import logging.Logger;

/** Log helper of the chat code: logs a message and a value as one debug line under tag. */
public final class Y_2 {
    private Y_2() {
    }

    public static void e(String message, String value, String tag) {
        Logger.debug(tag, message + value);
    }
}
