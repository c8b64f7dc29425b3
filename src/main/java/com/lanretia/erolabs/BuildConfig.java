package com.lanretia.erolabs;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanretia.erolabs";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 267;
  public static final String VERSION_NAME = "16.0";
}
