/*
 * Holds the request fields for an in-car voice setting: a vin string, three int codes and a text
 * string, each private and reached only through its getter and setter.
 */
package com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle;

public class IncarVoiceReqBean {

    private String vin;
    /**
     * The three int fields start at 0 until set, so reading one cannot tell an unset value from an
     * explicit 0; vin and voiceText start as null.
     */
    private int reopenType;
    private int voiceRule;
    private int voiceNums;
    private String voiceText;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }


    public int getReopenType() {
        return reopenType;
    }

    public void setReopenType(int reopenType) {
        this.reopenType = reopenType;
    }

    public int getVoiceRule() {
        return voiceRule;
    }

    public void setVoiceRule(int voiceRule) {
        this.voiceRule = voiceRule;
    }

    public int getVoiceNums() {
        return voiceNums;
    }

    public void setVoiceNums(int voiceNums) {
        this.voiceNums = voiceNums;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }
}
