// Stand-in for the ThreatMetrix device-profiling SDK's TMXProfiling (the SDK is not served by any
// registry): no device data is collected; each run gets a new session id and ends at once with
// TMX_OK (or TMX_NotYet before init).
package com.tortazo.threatmetrix;

import java.util.UUID;

public final class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public synchronized void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        TMXProfilingHandle handle = new TMXProfilingHandle(sessionId);
        TMXStatusCode status;
        synchronized (this) {
            status = config == null ? TMXStatusCode.TMX_NotYet : TMXStatusCode.TMX_OK;
        }
        if (notifier != null) {
            notifier.complete(new TMXProfilingHandle.Result(sessionId, status));
        }
        return handle;
    }
}
