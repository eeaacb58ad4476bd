// Stand-in for the Qualtrics survey SDK, which no registry serves: an intercept passes targeting once the
// project is initialized and the customer's directory id is set, and is shown once.
package com.qualtrics.digital;

public final class TargetingResult {
    private final boolean passed;
    private final TargetingResultStatus targetingResultStatus;
    private final Exception error;

    public TargetingResult(boolean passed, TargetingResultStatus targetingResultStatus, Exception error) {
        this.passed = passed;
        this.targetingResultStatus = targetingResultStatus;
        this.error = error;
    }

    public boolean passed() {
        return passed;
    }

    public TargetingResultStatus getTargetingResultStatus() {
        return targetingResultStatus;
    }

    public Exception getError() {
        return error;
    }
}
