// Stand-in for the Qualtrics survey SDK, which no registry serves: no survey is ever targeted or shown.
package com.qualtrics.digital;

public interface IQualtricsCallback {
    void run(TargetingResult result);
}
