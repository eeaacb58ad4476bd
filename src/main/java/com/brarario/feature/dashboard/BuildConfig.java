package com.brarario.feature.dashboard;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.dashboard";
    public static final boolean showExploreScreensFirstTime = true;
    public static final String ssoBaseUrl = "https://sso.bank.example/idp/startSSO.ping";
}
