package com.talsaza.yudoandroidapp.widget.view.music.lrc;

/**
 * One lyric line: the time it starts at, in ms from the start of the song, and its text.
 */
public class LrcRow implements Comparable<LrcRow> {

    /** The time tag as written in the file, e.g. "01:02.50". */
    private String timeStr;
    /** Start time in ms. */
    private long time;
    private String content;

    public LrcRow() {
    }

    public LrcRow(String timeStr, long time, String content) {
        this.timeStr = timeStr;
        this.time = time;
        this.content = content;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int compareTo(LrcRow another) {
        return time < another.time ? -1 : (time == another.time ? 0 : 1);
    }

    @Override
    public String toString() {
        return "[" + timeStr + "]" + content;
    }
}
