package com.talsaza.yudoandroidapp.ui.msgcenter.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One message of the message center: a server alarm message (v2/users/{user}/alarmMessage) or a
 * local trip / weather message built by MsgCenterPresenter. Serializable because the detail screen
 * receives it as an intent extra.
 */
public class MsgCenterResBean implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * Display time of a local message.
     */
    private String time;
    /**
     * Kind of message, e.g. "message_trip", "message_weather", "OutArea", "SOCLowAlarm".
     */
    private String pushKey;
    /**
     * Push time of a server message, "yyyy-MM-dd'T'HH:mm:ss.SSSZ" text.
     */
    private String pushSentTime;
    /**
     * Number of messages of an activity entry, as text.
     */
    private String count;
    /**
     * Whether the message was read; the server may send it as "read" or "isRead".
     */
    @SerializedName(value = "read", alternate = {"isRead"})
    private boolean read;
    /**
     * Sort time (ms) of a local message; for a trip message the time it was created.
     */
    private long orderTime;
    /**
     * Departure time (ms) of a trip message.
     */
    private long startTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public String getPushSentTime() {
        return pushSentTime;
    }

    public void setPushSentTime(String pushSentTime) {
        this.pushSentTime = pushSentTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
