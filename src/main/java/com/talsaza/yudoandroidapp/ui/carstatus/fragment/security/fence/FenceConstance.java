/*
 * Integer codes for a fence's platform, its add/edit/delete action and its on/off state, grouped
 * by purpose.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence;

/**
 *  电子围栏常量
 */

public class FenceConstance {

    /*****************围栏平台******************/
    public static final int FENCE_PLATFORM_APP = 0;
    public static final int FENCE_PLATFORM_WEB = 1;

    /*****************围栏添加修改删除******************/
    public static final int FENCE_ACTION_ADD = 0;
    public static final int FENCE_ACTION_EDIT  = 1;
    public static final int FENCE_ACTION_DELETE = 2;

    /*****************围栏生效或失效******************/
    public static final int FENCE_EFFECTIVE_ON  = 1;
    /**
     * Off is 0 and on is 1. The value 0 also means app and add in the groups above, so a code only
     * has meaning within its own group.
     */
    public static final int FENCE_EFFECTIVE_OFF = 0;
}
