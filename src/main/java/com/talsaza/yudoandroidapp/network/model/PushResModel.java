package com.talsaza.yudoandroidapp.network.model;

/**
 * Response of the push registration endpoint (registerPushId). Nothing reads its content; it
 * carries the same status and message pair as the other service answers.
 */
public class PushResModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
