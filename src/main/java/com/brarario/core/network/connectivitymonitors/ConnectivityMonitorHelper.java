package com.brarario.core.network.connectivitymonitors;

import android.net.TrafficStats;
import android.os.Process;

/**
 * Measures how fast the app is receiving data right now: FTBSlowConnectivityMonitor asks it once a
 * request has been running for the slow-network threshold.
 */
public final class ConnectivityMonitorHelper {
    private static final long SAMPLE_MILLIS = 1000L;

    /**
     * The bytes per second this app received over a one-second sample, or null when the device
     * does not count traffic per app. Blocks the calling thread for the sample.
     */
    public Double checkConnectionSpeedBps() {
        int uid = Process.myUid();
        long start = TrafficStats.getUidRxBytes(uid);
        if (start == TrafficStats.UNSUPPORTED) {
            return null;
        }
        long startTime = System.currentTimeMillis();
        try {
            Thread.sleep(SAMPLE_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        long end = TrafficStats.getUidRxBytes(uid);
        long elapsed = System.currentTimeMillis() - startTime;
        if (end == TrafficStats.UNSUPPORTED || elapsed <= 0) {
            return null;
        }
        return (end - start) * 1000.0 / elapsed;
    }
}
