package com.brarario.feature.zelle;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.brarario.feature.zelle";
  public static final String BUILD_TYPE = "release";
  public static final boolean acceptDeclineRequest = true;
  public static final String bffUrlPath = "zelle-bff/";
  public static final boolean cancelSend = true;
  public static final boolean enrollment = true;
  public static final boolean requestMoney = true;
  public static final boolean sendMoney = true;
  public static final double zelleScamAwarenessFrequencyDefault = 90.0;
  public static final double zelleScamAwarenessFrequencyTestValue = 0.0035;
  public static final boolean zelleTag = false;
  public static final boolean addNewEmailAddress = false;
  public static final boolean addNewPhoneNumber = false;
  public static final boolean preferences = true;
}
