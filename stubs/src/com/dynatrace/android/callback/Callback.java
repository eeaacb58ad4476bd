// Stand-in for the Dynatrace agent's click instrumentation (com.dynatrace.android.callback.Callback), which no
// registry serves: the hooks that mark the start and end of a click handler record nothing here.
package com.dynatrace.android.callback;

import android.view.View;

public final class Callback {
    private Callback() {
    }

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }

    public static void onClick_enter(View view) {
    }

    public static void onClick_exit() {
    }
}
