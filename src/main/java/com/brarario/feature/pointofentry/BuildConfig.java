package com.brarario.feature.pointofentry;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG;
    public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.pointofentry";
    public static final String poeBffDomain = "poe-service-bff";
    public static final boolean showExploreScreensFirstTime = true;

    static {
        DEBUG = true;
    }
}
