package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

/**
 * Combined result of a fence update or delete and the activate/deactivate command sent with it.
 * success is the update or delete answer; activeData is the command answer, handed on to
 * CarControlService.
 */
public class UpdateFenceResData {

    /**
     * Boxed because it takes the server's Boolean as it is, which may be null. isSuccess reads
     * null as false.
     */
    private Boolean success;
    private String activeData;

    public boolean isSuccess() {
        return Boolean.TRUE.equals(success);
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getActiveData() {
        return activeData;
    }

    public void setActiveData(String activeData) {
        this.activeData = activeData;
    }
}
