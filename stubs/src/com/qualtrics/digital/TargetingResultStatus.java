// Stand-in for the Qualtrics survey SDK, which no registry serves: an intercept passes targeting once the
// project is initialized and the customer's directory id is set, and is shown once.
package com.qualtrics.digital;

public enum TargetingResultStatus {
    PASSED, FAILED, MULTIPLE_DISPLAY_PREVENTED, ERROR
}
