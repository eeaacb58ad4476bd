package com.brarario.feature.checkdeposit;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG;
    public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.checkdeposit";
    public static final String bffBaseUrlPath = "move-money-rdc/";

    static {
        DEBUG = true;
    }
}
