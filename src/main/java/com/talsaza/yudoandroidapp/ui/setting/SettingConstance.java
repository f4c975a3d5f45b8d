/*
 * Shared constants for settings: an int flag for the push-enabled state, and string keys for tip
 * and warning sounds, activity info, mobile-change screens and the system tip sound.
 */
package com.talsaza.yudoandroidapp.ui.setting;

public class SettingConstance  {

    public static final int PUSH_OPEN = 1;  //打开推送功能
    public static final String TIPS_SET_TIPS = "tips_set_tips";//提示音
    public static final String TIPS_SET_WARNING = "tips_set_warning";  //提醒音
    public static final String TIPS_SET_ACTIVITY = "tips_set_activity";  //活动信息
    public static final String TO_MYPHONE_CHANGE_MOBILE = "to_myphone_change_mobile";  // change mobile
    public static final String TO_MYPHONE_CHANGE_VERCODE = "to_myphone_change_vercode"; // change vercode

    public static final String SYSTEM_SET_TIPS = "system_set_tips";  //系统设置   --------提示音

}
