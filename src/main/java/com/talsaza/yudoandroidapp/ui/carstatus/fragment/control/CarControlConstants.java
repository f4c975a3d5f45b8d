/*
 * Holds fixed values for the car control screen: time spans in milliseconds, the countdown start
 * in seconds, the suffix after countdown numbers, a fixed vehicle identifier and four control
 * category codes.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control;

/**
 * 车控常数和 常量
 *
 */
public class CarControlConstants {

    /**
     * 1,800,000 ms is 30 minutes, 300,000 ms is 5 minutes and 86,400,000 ms is 24 hours.
     */
    public static final long DISABLE_INPUT_GAP = 1800000L; // 禁止输入密码时间

    public static final long NO_NEED_VERIFY_PWD_TIME = 300000L; // 免密码验证时间间隔 5 分钟内不需要密码

    public static final long CLEAR_TIME_GAP = 86400000L; // 24小时后自动清除时间记录

    public static final int DEFAULT_COUNT_NUMBER = 120; // 默认倒计时数值

    /**
     * Appended after each countdown number in the fragment's tips line.
     */
    public static final String DEFAULT_PREX = "s";

    public static final String VIN = "NNXA2A301CE004444";

    public static final int LIGHT = 1; // 车灯

    public static final int AC = 2; // 空调

    public static final int DOOR = 3; // 门窗

    public static final int LOCK = 4; // 锁


}
