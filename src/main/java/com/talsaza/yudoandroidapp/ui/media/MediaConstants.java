/*
 * Holds the string tags for the music and radio media types and the integer play-mode codes 1, 2
 * and 3.
 */
package com.talsaza.yudoandroidapp.ui.media;

/**
 * This is MediaConstants
 * Media相关常量
 */
public class MediaConstants {

    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_RADIO = "radio";

    //播放模式
    public static final int PLAY_MODE_NORMAL = 1;
    public static final int PLAY_MODE_CYCLE = 2;
    public static final int PLAY_MODE_RANDOM = 3;
}
