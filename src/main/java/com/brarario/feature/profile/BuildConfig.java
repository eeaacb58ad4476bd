package com.brarario.feature.profile;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.profile";
    public static final String launchDarklyMobileKey = "YOUR_LAUNCHDARKLY_MOBILE_KEY";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final Boolean enableAddressEdit = Boolean.FALSE;
    public static final Boolean enableAlertDetails = Boolean.TRUE;
    public static final Boolean enableLocations = enableAlertDetails;
    public static final Boolean enableManageAlerts = enableLocations;
    public static final Boolean enablePasswordReset = enableManageAlerts;
    public static final Boolean enableRelatedActions = enablePasswordReset;
    public static final Boolean enableUserIdReset = enableAddressEdit;
    public static final Boolean enabledAskUsRelatedActions = enableUserIdReset;
    public static final Boolean enabledExceptionAlerts = enableRelatedActions;
    public static final Boolean zelleEnabled = enabledExceptionAlerts;
}
