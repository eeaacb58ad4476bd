// Stand-in for the Qualtrics survey SDK, which no registry serves: no survey is ever targeted or shown.
package com.qualtrics.digital;

public enum TargetingResultStatus {
    PASSED, FAILED, MULTIPLE_DISPLAY_PREVENTED, ERROR
}
