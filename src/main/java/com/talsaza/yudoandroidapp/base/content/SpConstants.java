/*
 * Groups SharedPreferences file names with the keys kept in each file, in sections marked by
 * banner comments. Next to the fixed names sit five mutable static fields that hold per-user
 * names. UserManager.initUserId builds each one by putting the user's nev id in front of the
 * matching base name and stores it through these setters. Those fields are therefore null until
 * that call, and they are shared by the whole process.
 */
package com.talsaza.yudoandroidapp.base.content;

public class SpConstants {
    //******************************"APPLICATION"  Start*************************************//
    public static final String SP_APPLICATION = "application_info";
    /**
     * Keys inside the SP_APPLICATION file; that file name gets no per-user variant below, so these
     * values are shared by whoever is logged in on the device.
     */
    public static final String SP_APPLICATION_KEY_FIRST_USE_APP = "first_use_app";
    public static final String SP_APPLICATION_KEY_USER_HEADER_URL = "user_header_url_prefix";
    //******************************"APPLICATION"  End*************************************//

    //******************************"SP_NAME_LOGIN"  Start*************************************//
    public static final String SP_NAME_LOGIN = "login_info";
    /**
     * Key inside the SP_NAME_LOGIN file, which, like SP_APPLICATION, has no per-user variant among
     * the s_ fields.
     */
    public static final String SP_LOGIN_KEY_FROM_NOMRAL_U_P_LOGIN = "from_pwd_login";
    /** 不需要再展示欢迎页做为登录页的判断标志*/
    public static final String SP_LOGIN_KEY_NEVER_SHOW_WELCOME = "no_need_show_welcome";
    //******************************"SP_NAME_LOGIN"  End***************************************//


    //******************************"SP_NAME_CAR_CONTROL_INFO"  Start****************************//
    public static final String SP_NAME_CAR_CONTROL_INFO = "car_control_info";
    /**
     * Keys for the car-control file; its per-user name s_SP_NAME_CAR_CONTROL_INFO is derived from
     * SP_NAME_CAR_CONTROL_INFO by initUserId.
     */
    public static final String SP_CAR_CONTROL_KEY_DISABLE_INPUT_TIME = "car_control_info_disable_input_time";
    public static final String SP_CAR_CONTROL_KEY_WRONG_TIMES = "car_control_info_wrong_times";
    public static final String SP_CAR_CONTROL_KEY_IS_DISABLE = "car_control_info_is_disable";
    public static final String SP_CAR_CONTROL_KEY_NO_NEED_VERIFY_OP_TIME = "car_control_info_no_need_verify_op_time";
    public static final String SP_CAR_CONTROL_KEY_CAN_RESET_WRONG_TIME = "car_control_info_first_wrong_time";
    //******************************"SP_NAME_CAR_CONTROL_INFO"  End******************************//

    //******************************"Login Modify Operation Password"  Start********************//
    // 密码错误次数
    public static final String SP_LOGIN_MODIFY = "sp_login_modify";
    /**
     * Keys for failure count, lock time, last failure time and lock flag; the per-user file name
     * is s_SP_LOGIN_MODIFY, built from SP_LOGIN_MODIFY.
     */
    public static final String SP_LOGIN_MODIFY_ERROR_COUNT = "sp_login_modify_error_count";
    public static final String SP_LOGIN_MODIFY_LOCK_TIME = "sp_login_modify_lock_time";
    public static final String SP_LOGIN_MODIFY_ERROR_TIME = "sp_login_modify_error_time";
    public static final String SP_LOGIN_MODIFY_IS_LOCK = "sp_login_modify_is_lock";
    //******************************"Login Modify Operation Password"  End**********************//


    //******************************"Pattern Modify Operation"  Start********************//
    // 密码错误次数
    public static final String SP_PATTERN_MODIFY = "sp_pattern_modify";
    /**
     * Same four-key layout as the login-modify section, under a file whose per-user name
     * s_SP_PATTERN_MODIFY is built from SP_PATTERN_MODIFY.
     */
    public static final String SP_PATTERN_MODIFY_ERROR_COUNT = "sp_pattern_modify_error_count";
    public static final String SP_PATTERN_MODIFY_LOCK_TIME = "sp_pattern_modify_lock_time";
    public static final String SP_PATTERN_MODIFY_ERROR_TIME = "sp_pattern_modify_error_time";
    public static final String SP_PATTERN_MODIFY_IS_LOCK = "sp_pattern_modify_is_lock";
    //******************************"Pattern Modify Operation"  End**********************//


    //******************************"Last - Play"  Start********************//
    public static final String SP_NAME_LAST_MEDIA_INFO = "sp_last_play_media";

    /**
     * Key for the kind of media last played, stored beside the play modes and last song and radio
     * entries below; the per-user file name is s_SP_NAME_LAST_MEDIA_INFO.
     */
    public static final String SP_KEY_MEDIA_LAST_TYPE = "sp_key_last_play_type";
    // 最后播放的音乐播放模式
    public static final String SP_KEY_MEDIA_MUSIC_PLAY_MODE = "sp_key_last_play_music_mode";
    // 最后播放的收音机播放模式
    public static final String SP_KEY_MEDIA_RADIO_PLAY_MODE = "sp_key_last_play_radio_mode";

    // 最后播放的音乐
    public static final String SP_KEY_MUSIC_LAST_SONG_INFO = "sp_key_last_play_song_info";
    // 最后播放的电台
    public static final String SP_KEY_RADIO_LAST_SONG_INFO = "sp_key_last_play_radio_info";
    //******************************"Last - Play"  End********************//

    public static String SP_WEATHER_DEFAULT_LOCATIONKEY = "sp_weather_default_locationkey";

    //******************************"PhoneNumber"  Start***************************************//
    public static final String SP_USER_PHONE = "user_phone";
    /**
     * Keys for the user's phone number; no per-user variant is built for this section.
     */
    public static final String LOGIN_USER_PHONE = "login_user_phone";
    //******************************"PhoneNumber"  End*****************************************//

    public static final String PATTERN_DISABLE_TIME = "pattern_disable_time";

    // 以用户NevId为前缀的名称
    public static String s_SP_NAME_LAST_MEDIA_INFO;
    /**
     * Example: with nev id "u42", initUserId stores "u42sp_login_modify" here, and the other s_
     * fields follow the same pattern.
     */
    public static String s_SP_LOGIN_MODIFY;
    public static String s_SP_NAME_CAR_CONTROL_INFO;
    public static String s_SP_PATTERN_MODIFY;
    public static String s_SP_WEATHER_DEFAULT_LOCATIONKEY;

    /**
     * Each setter just replaces the shared static value. The last caller wins, so a later
     * initUserId for another user overwrites all five names at once.
     */
    public static void setsSP_NAME_LAST_MEDIA_INFO(String newOneInfo) {
        s_SP_NAME_LAST_MEDIA_INFO = newOneInfo;
    }

    public static void setS_SP_LOGIN_MODIFY(String s_SP_LOGIN_MODIFY) {
        SpConstants.s_SP_LOGIN_MODIFY = s_SP_LOGIN_MODIFY;
    }

    public static void setS_SP_NAME_CAR_CONTROL_INFO(String s_SP_NAME_CAR_CONTROL_INFO) {
        SpConstants.s_SP_NAME_CAR_CONTROL_INFO = s_SP_NAME_CAR_CONTROL_INFO;
    }

    public static void setS_SP_PATTERN_MODIFY(String s_SP_PATTERN_MODIFY) {
        SpConstants.s_SP_PATTERN_MODIFY = s_SP_PATTERN_MODIFY;
    }

    /**
     * Example: with nev id "u42" this becomes "u42sp_weather_default_locationkey".
     */
    public static void setS_SP_WEATHER_DEFAULT_LOCATIONKEY(String s_SP_WEATHER_DEFAULT_LOCATIONKEY) {
        SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY = s_SP_WEATHER_DEFAULT_LOCATIONKEY;
    }
}
