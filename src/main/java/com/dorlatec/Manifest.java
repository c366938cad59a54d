package com.dorlatec;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Values must match the permission names declared in the app manifest.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.dorlatec.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.dorlatec.permission.MIPUSH_RECEIVE";
  }
}
