/*
 * Holds the string constants for token requests: an account name and password, plus the password
 * and refresh-token grant types.
 */
package com.talsaza.yudoandroidapp.network.net;

public class NetworkConstants {

    // 刷新Token
    public static final String IAM_USERNAME = "YOUR_IAM_USERNAME";
    public static final String IAM_PWD = "YOUR_IAM_PASSWORD";
    public static final String IAM_GRANT_TYPE_PWD = "password";
    public static final String IAM_GRANT_TYPE_REFRESH = "refresh_token";
}
