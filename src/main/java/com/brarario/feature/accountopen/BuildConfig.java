package com.brarario.feature.accountopen;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.accountopen";
  public static final String BUILD_TYPE = "release";
  public static final String oauthClientId = "YOUR_OAUTH_CLIENT_ID";

  public static final String awsBaseUrl = "https://api.consumer-mobile.bank.example";
  public static final String contentUrl = "https://onlinebanking.bank.example";
  public static final String openConsumerUrl = "https://www.bank.example";
}
