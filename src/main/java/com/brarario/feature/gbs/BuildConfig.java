package com.brarario.feature.gbs;

public final class BuildConfig {
    public static final String authBaseUrl = "https://consumer-mobile-dev.example/mock-idp/api/";
    public static final String awsBaseUrl = "https://api.consumer-mobile-dev.example/";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.gbs";
    public static final String oauthClientId = "YOUR_OAUTH_CLIENT_ID";
}
