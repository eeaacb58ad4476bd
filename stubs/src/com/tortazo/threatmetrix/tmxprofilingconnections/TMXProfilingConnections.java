// Stand-in for the ThreatMetrix device-profiling SDK's TMXProfilingConnections (the SDK is not
// served by any registry): connection settings of the profiling runs.
package com.tortazo.threatmetrix.tmxprofilingconnections;

import java.util.concurrent.TimeUnit;

public class TMXProfilingConnections {
    long connectionTimeoutMillis;

    public TMXProfilingConnections setConnectionTimeout(int timeout, TimeUnit unit) {
        this.connectionTimeoutMillis = unit.toMillis(timeout);
        return this;
    }
}
