package com.talsaza.yudoandroidapp.ui.energy.model;

import java.io.Serializable;

/**
 * Charge appointment sent to the server. startTime and endTime are "yyyy-MM-dd HH:mm:ss"; duration
 * counts 10-minute units, 255 meaning "until full". Serializable because the home energy tab hands
 * it to EnergyActivity as an Intent extra.
 */
public class ChargeAppointReqBean implements Serializable {

    private String pkgSn;
    private short isEffective;
    private String startTime;
    private short duration;
    private String endTime;

    public String getPkgSn() {
        return pkgSn;
    }

    public void setPkgSn(String pkgSn) {
        this.pkgSn = pkgSn;
    }

    public short getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(short isEffective) {
        this.isEffective = isEffective;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public short getDuration() {
        return duration;
    }

    public void setDuration(short duration) {
        this.duration = duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
