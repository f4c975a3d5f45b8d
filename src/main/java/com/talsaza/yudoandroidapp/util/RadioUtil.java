/*
 * Shortens a play count for display using the Chinese ten-thousand and hundred-million units.
 */
package com.talsaza.yudoandroidapp.util;

public class RadioUtil {

  /**
   * 播放量转化
   */
  public static String transPlayCount(long playCount) {
    String retCount;
    long tenThousand = 10000;
    long hundredMillion = 100000000;
    // The bounds are strict and the division truncates, e.g. 10000 stays "10000", 123456 gives
    // "12万" and 250000000 gives "2亿".
    if (playCount > tenThousand) {
      if (playCount > hundredMillion) {
        retCount = (String.valueOf(playCount / hundredMillion) + "亿");
      } else {
        retCount = (String.valueOf(playCount / tenThousand) + "万");
      }
    } else {
      retCount = (String.valueOf(playCount));
    }
    return retCount;
  }
}
