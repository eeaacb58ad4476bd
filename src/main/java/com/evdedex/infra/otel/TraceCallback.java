/*
 * Pair of hooks called with an operation name when it starts and when it ends.
 */
package com.evdedex.infra.otel;

public interface TraceCallback {
    void onStart(String name);

    void onEnd(String name);
}
