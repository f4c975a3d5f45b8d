/*
 * Sends debug messages to Logger only when the build's LOG_CONFIG flag is on; otherwise they are
 * dropped.
 */
package com.talsaza.yudoandroidapp.util;

import com.talsaza.yudoandroidapp.BuildConfig;
import com.orhanobut.logger.Logger;

/**
 * log转换
 */

public class LoggerUtil {
  public static void log(String info){
    if(BuildConfig.LOG_CONFIG){
      Logger.d(info);
    }
  }
}
