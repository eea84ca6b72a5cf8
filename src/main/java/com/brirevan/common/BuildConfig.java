package com.brirevan.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.brirevan.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1404;
  public static final String VERSION_NAME = "1.4.4";
  public static final String GitSHA = "05e0f2b";
  public static final String GitFeatureName = "";
  public static final String JenkinsName = "Release";
  public static final String JenkinsRevision = "0";
  public static final boolean isInternational = false;
  public static final String smallVersion = "0";
  // Fields from default config.
  public static final String LIBRARY_PACKAGE_NAME = "com.brirevan.common";
}
