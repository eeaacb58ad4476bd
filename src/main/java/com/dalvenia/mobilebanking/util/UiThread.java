package com.dalvenia.mobilebanking.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The main (UI) thread's handler.
 */
public class UiThread {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
