/*
 * Carries two strings, activeData and fenceId, with plain getters and setters and no logic; either
 * stays null until it is set.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

/**
 * Description: 添加电子围栏 回复数据体
 */

public class AddFenceResData {
    private String activeData;
    private String fenceId;

    public String getActiveData() {
        return activeData;
    }

    public void setActiveData(String activeData) {
        this.activeData = activeData;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }
}
