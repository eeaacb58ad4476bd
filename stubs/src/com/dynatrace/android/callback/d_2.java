// Stand-in for the Dynatrace agent's OkHttp call instrumentation (shrunk into the app under this
// name), which no registry serves: it would time the call and then run it; here it only runs it.
package com.dynatrace.android.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class d_2 {
    private d_2() {
    }

    /** Call.enqueue, instrumented. */
    public static void a(Call call, Callback callback) {
        call.enqueue(callback);
    }

    /** Call.execute, instrumented. */
    public static Response b(Call call) throws IOException {
        return call.execute();
    }
}
