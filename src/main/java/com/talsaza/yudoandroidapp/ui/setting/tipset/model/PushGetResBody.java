/*
 * Holds three integer switch flags (notice, alarm and activity) for a response body, each starting
 * at 0 until a setter changes it. The getters and setters do no checks, so any int value is stored
 * as given.
 */
package com.talsaza.yudoandroidapp.ui.setting.tipset.model;

public class PushGetResBody {
    /**
     * push switch.
     * 推送开关，默认0。
     */
    private int noticeSwitch = 0;

    /**
     * alarm switch.
     * 车辆告警开关，默认0。
     */
    private int alarmSwitch = 0;

    /**
     * activity switch.
     * 活动开关，默认0。
     */
    private int activitySwitch = 0;

    public int getNoticeSwitch() {
        return noticeSwitch;
    }

    public void setNoticeSwitch(int noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public int getAlarmSwitch() {
        return alarmSwitch;
    }

    public void setAlarmSwitch(int alarmSwitch) {
        this.alarmSwitch = alarmSwitch;
    }

    public int getActivitySwitch() {
        return activitySwitch;
    }

    public void setActivitySwitch(int activitySwitch) {
        this.activitySwitch = activitySwitch;
    }
}
