// Stand-in for the Qualtrics survey SDK, which no registry serves: no survey is ever targeted or shown.
package com.qualtrics.digital;

import android.content.Context;

public final class Qualtrics {
    private static final Qualtrics INSTANCE = new Qualtrics();

    private final Properties properties = new Properties();

    private Qualtrics() {
    }

    public static Qualtrics instance() {
        return INSTANCE;
    }

    public void initializeProject(String brandId, String projectId, Context context) {
    }

    public void resetTimer() {
    }

    public Properties getProperties() {
        return properties;
    }

    /** Targeting never passes here, so the callback gets a failed result. */
    public void evaluateIntercept(String interceptId, IQualtricsCallback callback) {
        callback.run(new TargetingResult(false, TargetingResultStatus.FAILED, null));
    }

    public boolean displayIntercept(Context context, String interceptId) {
        return false;
    }
}
