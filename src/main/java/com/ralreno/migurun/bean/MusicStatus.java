package com.ralreno.migurun.bean;

/**
 * Playback state kept by AudioPlayService: isStart/isEnd are "1" or "0", playLength the position in
 * milliseconds as text, musicId the song being played.
 */
public class MusicStatus {

    private String isStart;
    private String isEnd;
    private String playLength;
    private String musicId;

    public String getIsStart() {
        return isStart;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getPlayLength() {
        return playLength;
    }

    public void setPlayLength(String playLength) {
        this.playLength = playLength;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }
}
