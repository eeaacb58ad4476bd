package com.brarario.core.marketing;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.brarario.core.marketing";

    public static final String clientVersion = "build 'Marketing'.ext.catalogVersion";
}
