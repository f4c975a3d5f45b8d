/*
 * Holds a single isEffective value, with FENCE_ON (1) and FENCE_OFF (0) as the named values for
 * it.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

/**
 * Description: 修改Fence 状态的请求体
 */

public class UpdateFenceStatusBean {

    public static final int FENCE_OFF = 0;
    public static final int FENCE_ON = 1;
    private int isEffective; // 1 启动， 0停止

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }
}
