package com.talsaza.yudoandroidapp.ui.register.model;

/**
 * Request body that asks the server to send an SMS verification code. bizType selects the business
 * case (the callers use 1 and 2); the answer is the serial number of the code.
 */
public class SendVerCodeReqBean {

    private String mobile;
    private int bizType;
    private String nevUserId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }
}
