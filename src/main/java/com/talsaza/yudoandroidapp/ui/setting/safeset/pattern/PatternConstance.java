/*
 * String keys and values for intent extras that tell the pattern screens which flow opened them;
 * FirstSetPatternActivity, for example, puts LOGIN_FIRST under INTENT_KEY_PATTERN_FROM. Receivers
 * should compare values with equals, not ==.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

public class PatternConstance {

    // intent 手势密码用户来源 登录首次  设置：首次设置
    public static final String INTENT_KEY_PATTERN_FROM = "pattern_from";
    // 手势密码来源key  操作密码
    public static final String INTENT_KEY_PATTERN = "pattern";
    // 首次设置
    public static final String LOGIN_FIRST = "login_first";
    // 登录重置
    public static final String LOGIN_RESET = "login_reset";
    // 设置首次设置
    public static final String SETTING_SET = "setting_set";
    // 设置重置
    public static final String SETTING_RESET = "setting_reset";
    // 设置修改手势密码
    public static final String SETTING_MODIFY = "setting_modify";
    // 语音入口进入
    public static final String PATTERN_FROM_VOICE = "pattern_from_voice";

}
