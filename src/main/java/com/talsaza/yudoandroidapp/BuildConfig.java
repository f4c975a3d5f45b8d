/**
 * Build constants, as the Android build would generate them for the debug build.
 */
package com.talsaza.yudoandroidapp;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.talsaza.yudoandroidapp";
  public static final String BUILD_TYPE = "debug";
  // Fields from the build type: crash reporting off and logging on in debug builds.
  public static final boolean BUGLY_ENABLE = false;
  public static final boolean LOG_CONFIG = true;
}
