package com.brarario.feature.locationservices;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.locationservices";
    public static final String bffUrl = "https://api.mobile-bank.example/location-services-bff/";
    public static final String iasUrl = "https://timetrade.com/app/examplebank/workflows/EXAMPLE/schedule?view=embed";
}
