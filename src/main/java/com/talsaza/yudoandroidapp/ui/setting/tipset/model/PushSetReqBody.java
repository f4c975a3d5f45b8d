package com.talsaza.yudoandroidapp.ui.setting.tipset.model;

/**
 * push switch set module.
 * 车辆告警设置。
 */
public class PushSetReqBody {

    /**
     * nev user id.
     * NEV平台用户ID。
     */
    private String nevUserId;

    /**
     * push switch.
     * 车辆告警开关。
     */
    private int pushSwitch;

    /**
     * push switch.
     */
    public int getPushSwitch() {
        return pushSwitch;
    }

    /**
     * Any int is stored unchecked. The value range of the switch is not enforced in this class.
     */
    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    /**
     * nev user id.
     */
    public String getNevUserId() {
        return nevUserId;
    }

    /**
     * The id is stored as given, with no null or empty check.
     */
    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

}
