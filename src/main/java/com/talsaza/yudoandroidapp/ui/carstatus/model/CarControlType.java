/*
 * Integer codes for remote car-control commands. Most are on/off pairs with consecutive values, a
 * few are single actions, and 25–30 are charging-state transitions.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.model;

public class CarControlType {


    /**
     * Up to DOOR_WINDOW_OFF, ON codes are odd and OFF codes even. After DIDI (9) the parity flips,
     * so PRE_COLD_ON is 10 and DOOR_WINDOW_ON is 18.
     */
    public static final int ELE_FENCE_ON = 1;
    public static final int ELE_FENCE_OFF = 2;
    public static final int DIPPED_HEADLIGHT_ON = 3;
    public static final int DIPPED_HEADLIGHT_OFF = 4;
    public static final int FOG_LIGHT_ON = 5;
    public static final int FOG_LIGHT_OFF = 6;
    public static final int DOUBLE_LIGHT_ON = 7;
    public static final int DOUBLE_LIGHT_OFF = 8;
    public static final int DIDI = 9;
    public static final int PRE_COLD_ON = 10;
    public static final int PRE_COLD_OFF = 11;
    public static final int PRE_HEATING_ON = 12;
    public static final int PRE_HEATING_OFF = 13;
    public static final int DEFROST_ON = 14;
    public static final int DEFROST_OFF = 15;
    public static final int SKY_WINDOW_ON = 16;
    public static final int SKY_WINDOW_OFF = 17;
    public static final int DOOR_WINDOW_ON = 18;
    public static final int DOOR_WINDOW_OFF = 19;
    /**
     * Lock and unlock form a pair. CAR_TRUNK_ON, CAR_AWAKE and CAR_UPDATE_STATUS have no
     * counterpart code.
     */
    public static final int CAR_LOCK = 20;
    public static final int CAR_UNLOCK = 21;
    public static final int CAR_TRUNK_ON = 22;
    public static final int CAR_AWAKE = 23;
    public static final int CAR_UPDATE_STATUS = 24;
    /**
     * Each name gives a from-state and a to-state. Codes 25–27 start from CHARGING and 28–30 start
     * from READY.
     */
    public static final int CHARGING_TO_READY = 25;
    public static final int CHARGING_TO_STOP = 26;
    public static final int CHARGING_TO_CHARGING = 27;
    public static final int READY_TO_CHARGING = 28;
    public static final int READY_TO_READY = 29;
    public static final int READY_TO_STOP = 30;
}
