// Stand-in for the Qualtrics survey SDK, which no registry serves: an intercept passes targeting once the
// project is initialized and the customer's directory id is set, and is shown once.
package com.qualtrics.digital;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    private final Properties properties = new Properties();
    private String projectId;
    /** Intercepts whose last evaluation passed, and those shown (a shown intercept is not shown again). */
    private final Set<String> passed = new HashSet<>();
    private final Set<String> displayed = new HashSet<>();

    private Qualtrics() {
    }

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Context context) {
        this.projectId = projectId;
    }

    public void resetTimer() {
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * The intercepts target identified customers: before initializeProject the result is an error, an
     * intercept already shown is prevented, and otherwise it passes once the directory id property is set.
     */
    public synchronized void evaluateIntercept(String interceptId, IQualtricsCallback callback) {
        TargetingResult result;
        if (projectId == null) {
            result = new TargetingResult(false, TargetingResultStatus.ERROR, new IllegalStateException("Qualtrics project not initialized"));
        } else if (displayed.contains(interceptId)) {
            result = new TargetingResult(false, TargetingResultStatus.MULTIPLE_DISPLAY_PREVENTED, null);
        } else if (properties.get("directoryID") == null) {
            result = new TargetingResult(false, TargetingResultStatus.FAILED, null);
        } else {
            result = new TargetingResult(true, TargetingResultStatus.PASSED, null);
        }
        if (result.passed()) passed.add(interceptId); else passed.remove(interceptId);
        callback.run(result);
    }

    /** Shows the survey of an intercept whose evaluation passed (here: logs it), once. */
    public synchronized boolean displayIntercept(Context context, String interceptId) {
        if (!passed.remove(interceptId) || !displayed.add(interceptId)) {
            return false;
        }
        Log.i("Qualtrics", "Displaying intercept " + interceptId + " for " + properties.get("directoryID"));
        return true;
    }
}
