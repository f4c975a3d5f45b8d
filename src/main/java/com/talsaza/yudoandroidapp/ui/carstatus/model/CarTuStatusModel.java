/*
 * Mutable holder for a TU status: a dormant flag and a string state code, with the known state
 * codes declared as String constants below.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.model;

public class CarTuStatusModel {

    private boolean dormant;
    /**
     * Kept as a String, matching the type of the TU_OFF, TU_ON and TU_START codes.
     */
    private String stat;

    /**
     * 是否休眠 true-休眠；false-未休眠
     *
     * @return boolean
     */
    public boolean isDormant() {
        return dormant;
    }

    public void setDormant(boolean dormant) {
        this.dormant = dormant;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * 返回 dormant 字段的值
     *
     * @return boolean
     */
    public boolean isTuAwake() {
        return dormant;
    }

    //0 OFF ，2 ON ，3 START
    public static final String TU_OFF = "0";

    public static final String TU_ON = "2";

    public static final String TU_START = "3";
}
