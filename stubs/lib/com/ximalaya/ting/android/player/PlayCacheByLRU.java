package com.ximalaya.ting.android.player;

/**
 * Stand-in for Ximalaya OpenSDK's PlayCacheByLRU (not served by Maven Central): only the members
 * this app calls. The stand-in player streams each track straight from its URL through
 * MediaPlayer and keeps no chunk cache, so this count is only stored.
 */
public class PlayCacheByLRU {

    /**
     * How many played tracks a cache would keep.
     */
    public static int PLAY_CACHE_NUM = 3;

    private PlayCacheByLRU() {
    }
}
