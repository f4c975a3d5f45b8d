package com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle;

/**
 * Stored in-car greeting settings of a vehicle: switch state, play rule (1 = a number of times per
 * day), that number and the text.
 */
public class IncarVoiceResBean {

    private int reopenType;
    private int voiceRule;
    private int voiceNums;
    private String voiceText;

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
