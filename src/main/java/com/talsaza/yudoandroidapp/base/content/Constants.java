/*
 * Key strings for secure local storage of login state (tokens, expiry time, nev user id, mobile,
 * session id), plus a source value, a no-password marker and the gesture pattern key.
 */
package com.talsaza.yudoandroidapp.base.content;

/**
 * 登录相关的常量
 */

public class Constants {

    // sp key
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";
    public static final String EXPIRE_TIME_KEY = "expire_time";
    public static final String USER_NEV_ID_KEY = "nev_id";
    public static final String USER_MOBILE_KEY = "mobile";
    //sessionId是用于判断用户是否登录过，如果此字段存在，那么说明登录状态有效
    public static final String SESSION_ID_KEY = "session_id";

    public static final String SOURCE = "0";

    public static final String NO_PWD = "no_pwd_pwd_no";

    // 手势密码
    public static final String PATTERN_KEY = "my_pattern";
}
