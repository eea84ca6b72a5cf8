package com.brirevan.originwidget;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brirevan.originwidget";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1404;
  public static final String VERSION_NAME = "1.4.4";
  public static final String GitFeatureName = "";
  public static final String GitSHA = "05e0f2b";
  public static final String JenkinsName = "Release";
  public static final String JenkinsRevision = "0";
  public static final String smallVersion = "0";
  public static final boolean isInternational = false;
}
