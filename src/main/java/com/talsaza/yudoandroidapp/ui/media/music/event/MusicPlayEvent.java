/*
 * Carries one playback event: one of the integer codes declared below (0 through 8) together with
 * the track it concerns. A sender fills it through the setters, and a receiver reads the code to
 * decide how to react.
 */
package com.talsaza.yudoandroidapp.ui.media.music.event;

import com.ralreno.migurun.bean.MusicInfo;

/**
 * 音乐播放事件
 */

public class MusicPlayEvent {
    /**
     * MediaPlayer初始化
     */
    public static final int MEDIA_TYPE_START_TO_INIT = 0;
    /**
     * MediaPlayer初始化完成
     */
    public static final int MEDIA_TYPE_INIT_SUCCESS = 1;
    /**
     * 开始播放一首新音乐
     */
    public static final int PLAY_TYPE_NEW_MUSIC_START_PLAY = 2;
    /**
     * MediaPlayer出错
     */
    public static final int PLAY_TYPE_MEDIA_PLAY_ERROR = 3;
    /**
     * 音乐播放模式切换
     */
    public static final int PLAY_TYPE_MODE_CHANGED = 4;
    /**
     * 音乐状态更新
     */
    public static final int MUSIC_STATUS_UPDATE = 5;
    /**
     * 释放资源
     */
    public static final int MUSIC_STATUS_RELEASE = 6;
    /**
     * 继续播放
     */
    public static final int PLAY_TYPE_RESUME = 7;
    /**
     * 暂停播放
     */
    public static final int PLAY_TYPE_PAUSE = 8;
    /**
     * 事件类型
     */
    private int eventType;
    /**
     * 歌曲信息
     */
    private MusicInfo musicInfo;

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * Any int is accepted without checking it against the declared codes, so an event whose type
     * was never set reports 0, the MEDIA_TYPE_START_TO_INIT code.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
