// Stand-in for the ThreatMetrix device-profiling SDK's TMXEndNotifier (the SDK is not served by any
// registry): told the result when a profiling run ends.
package com.tortazo.threatmetrix;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
