package com.talsaza.yudoandroidapp.ui.media.music;

/**
 * Constants used in music
 *
 */

public class MusicConstants {

    public static final int MUSIC_PLAYING_ANIMATION_DURATION = 100;
    /**
     * The collection flags are strings, so compare them with equals rather than ==.
     */
    public static final String ALREADY_COLLECT = "1";
    public static final String NOT_COLLECT = "0";
    public static final String DEFAULT_NO_IMAGE_URL = "http://xnnews.com.cn/sh/lxsj/201611/W020161129109682157018.jpg";
    /**
     * Search pages are one-based, so the first request uses 1, not 0.
     */
    public static final int SEARCH_MUSIC_DEFAULT_START_PAGE = 1;            //Default page index is 1
    public static final int SEARCH_MUSIC_DEFAULT_PAGE_SIZE = 20;            //Default page size when fetch music data

    //CP already auth property
    public static final String CP_ALREADY_AUTH = "1";

    public static final int DEFAULT_SHEET_PAGE_SIZE = 20;                   //Default single page data size
    public static final int MUSIC_PLAYING_ICON_ROTATION_DURATION = 25000;   //Music playing icon rotation duration
}
