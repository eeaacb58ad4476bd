package com.brarario.feature.security;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.security";
  public static final String BUILD_TYPE = "release";
}
