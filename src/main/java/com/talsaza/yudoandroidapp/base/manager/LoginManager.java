/*
 * Handles login state through static methods over LocalRepository's secure string storage. The
 * persist methods store a "Bearer "-prefixed access token, the refresh token and an absolute
 * expiry time in epoch milliseconds. The login variants also store session id, mobile and nev id,
 * and mark the user as logged in. needLogin reads these values back to choose one of three
 * outcomes, and clearAllToken removes them. The two static flags live only in memory and reset
 * when the process restarts.
 */
package com.talsaza.yudoandroidapp.base.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.Constants;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.network.model.TokenModel;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.ui.login.newdevice.model.NewDeviceRespBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginManager {
    /**
     * Set only through setNeedRefreshToken and read through needGetTokenAgain; it is never
     * persisted.
     */
    private static boolean needRefreshToken = false;
    /**
     * Becomes true after a login persist or when needLogin returns LOGIN_TO_HOME, and false after
     * clearAllToken.
     */
    private static boolean alreadyLogin = false;
    /** 用户需要登录*/
    public static final int LOGIN_NORMAL = 1;
    /** 用户不需要登录*/
    public static final int LOGIN_TO_HOME = 2;
    /** token已经过期超过30天，需要强制重新登录*/
    public static final int LOGIN_FORCE_LOGOUT = 3;
    /**
     * 30 days in milliseconds: 30 × 86,400,000 = 2,592,000,000. The 30L keeps the product in long
     * arithmetic.
     */
    private static final long FORCE_LOGING_TIME = 30L * (24 * 60 * 60 * 1000);
    /**
     * Put in front of every stored access token, with the trailing space, so a token "abc" is
     * saved as "Bearer abc".
     */
    private static final String TOKEN_TYPE = "Bearer ";



    /**
     * 保存返回的tokenModel模型
     */
    public static void persistenceTokenData(TokenModel tokenModel, Context pContext) {
        // Token-refresh variant: it writes no session id, mobile or nev id and leaves alreadyLogin
        // unchanged.
        LocalRepository localRepository = new LocalRepository();
        //1、access_token push添加类型为Bearer
        localRepository.putSecurityString(Constants.ACCESS_TOKEN_KEY,
                TOKEN_TYPE + tokenModel.getAccess_token(),pContext);
        localRepository.putSecurityString(Constants.REFRESH_TOKEN_KEY,
                tokenModel.getRefresh_token(),pContext);
        long currentTime = System.currentTimeMillis();
        long expire_in = tokenModel.getExpires_in();

        // 有效期秒转为毫秒
        long tokenInvalidTime = currentTime + expire_in * 1000;
        // Example: saved at 1,000,000 ms with expires_in 7200 s, the expiry is 1,000,000 +
        // 7,200,000 = 8,200,000 ms. The formatted date is only logged; the raw number is what gets
        // stored.
        String timeFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss",
                Locale.CHINA).format(new Date(tokenInvalidTime));
        LoggerUtil.log("本次Token的过期时间为:" + timeFormat);
        localRepository.putSecurityString(Constants.EXPIRE_TIME_KEY,
                String.valueOf(tokenInvalidTime),pContext);
    }

    /**
     * Login-response variant. expiresTime comes as a string, and Long.valueOf throws
     * NumberFormatException if it is not a plain integer.
     */
    public static void persistenceLoginTokenData(LoginRespModel model, Context pContext) {
        LocalRepository localRepository = new LocalRepository();
        //1、access_token push添加类型为Bearer
        localRepository.putSecurityString(Constants.ACCESS_TOKEN_KEY,
                TOKEN_TYPE + model.getAccessToken(),pContext);
        localRepository.putSecurityString(Constants.REFRESH_TOKEN_KEY,
                model.getRefreshToken(),pContext);
        localRepository.putSecurityString(Constants.SESSION_ID_KEY,
                model.getSessionId(),pContext);
        long currentTime = System.currentTimeMillis();
        long expire_in = Long.valueOf(model.getExpiresTime());

        // 有效期秒转为毫秒
        long tokenInvalidTime = currentTime + expire_in * 1000;
        String timeFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss",
                Locale.CHINA).format(new Date(tokenInvalidTime));
        LoggerUtil.log("本次Token的过期时间为:" + timeFormat);
        localRepository.putSecurityString(Constants.EXPIRE_TIME_KEY,
                String.valueOf(tokenInvalidTime),pContext);
        localRepository.putSecurityString(Constants.USER_MOBILE_KEY,
                model.getMobile(),pContext);
        localRepository.putSecurityString(Constants.USER_NEV_ID_KEY,
                model.getNevUserId(),pContext);
        alreadyLogin = true;
    }

    /**
     * Same steps as the LoginRespModel variant, for the new-device response, with the expiry taken
     * from getExpiresIn.
     */
    public static void persistenceLoginTokenData(NewDeviceRespBean model, Context pContext) {
        LocalRepository localRepository = new LocalRepository();
        //1、access_token push添加类型为Bearer
        localRepository.putSecurityString(Constants.ACCESS_TOKEN_KEY,
                TOKEN_TYPE + model.getAccessToken(),pContext);
        localRepository.putSecurityString(Constants.REFRESH_TOKEN_KEY,
                model.getRefreshToken(),pContext);
        localRepository.putSecurityString(Constants.SESSION_ID_KEY,
                model.getSessionId(),pContext);
        long currentTime = System.currentTimeMillis();
        long expire_in = Long.valueOf(model.getExpiresIn());

        // 有效期秒转为毫秒
        long tokenInvalidTime = currentTime + expire_in * 1000;
        String timeFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss",
                Locale.CHINA).format(new Date(tokenInvalidTime));
        LoggerUtil.log("本次Token的过期时间为:" + timeFormat);
        localRepository.putSecurityString(Constants.EXPIRE_TIME_KEY,
                String.valueOf(tokenInvalidTime),pContext);
        localRepository.putSecurityString(Constants.USER_MOBILE_KEY,
                model.getMobile(),pContext);
        localRepository.putSecurityString(Constants.USER_NEV_ID_KEY,
                model.getNevUserId(),pContext);
        alreadyLogin = true;
    }

    /**
     * 注销登录，删除所有token相关
     */
    public static void clearAllToken(Context pContext) {
        // Removes five keys; the stored mobile number stays, and UserManager's cached nev id is
        // not touched.
        LocalRepository localRepository = new LocalRepository();
        localRepository.removeSecurityString(Constants.ACCESS_TOKEN_KEY,pContext);
        localRepository.removeSecurityString(Constants.SESSION_ID_KEY,pContext);
        localRepository.removeSecurityString(Constants.REFRESH_TOKEN_KEY,pContext);
        localRepository.removeSecurityString(Constants.EXPIRE_TIME_KEY,pContext);
        localRepository.removeSecurityString(Constants.USER_NEV_ID_KEY,pContext);
        LoggerUtil.log("用户登出，清空本地所有token相关信息，清空user相关数据");
        alreadyLogin = false;
    }

    /**
     * 判断用户是否需要重新登录：sessionId不存在则需要登录；
     * token过期超过30天则强制重新登录；否则直接登录到主页
     */
    public static int needLogin(Activity pActivity) {
        // An empty or missing session id is the only test for a user who has never logged in; the
        // expiry is checked only after it passes.
        LocalRepository localRepository = new LocalRepository();
        String sessionId = localRepository.getSecurityString(Constants.SESSION_ID_KEY,pActivity);
        if (TextUtils.isEmpty(sessionId)){
            LoggerUtil.log("sessionId不存在，用户需要登录");
            return LOGIN_NORMAL;
        }else {
            // This read depends on EXPIRE_TIME_KEY having been written with the session id, as
            // both login persists do.
            String local_invalid_time = localRepository.getSecurityString(Constants.EXPIRE_TIME_KEY, pActivity);
            long localToken = Long.valueOf(local_invalid_time);
            long currentTime = System.currentTimeMillis();
            // Example: expiry at T and now T + 31 days gives a difference over 30 days, so the
            // user is forced out. If now is before T, the difference is negative and the check
            // passes. A token that expired less than 30 days ago still goes to home.
            if (currentTime - localToken > FORCE_LOGING_TIME){
                LoggerUtil.log("token过期，并且过期超过30天，用户必须强制重新登录");
                ToastUtils.showShortToast(R.string.login_token_error_force_login);
                clearAllToken(pActivity);
                return LOGIN_FORCE_LOGOUT;
            }else {
                // Loads the nev id and the per-user SpConstants names before reporting
                // LOGIN_TO_HOME.
                UserManager.getInstance().initUserId(pActivity);
                alreadyLogin = true;
                LoggerUtil.log("sessionId存在，且不需要强制登录，直接登录到主页");
                return LOGIN_TO_HOME;
            }
        }
    }


    /**
     * 管理是否需要重新获取token
     */
    public static void setNeedRefreshToken(boolean isNeedRefreshToken){
        needRefreshToken = isNeedRefreshToken;
    }

    /**
     * 判断是否需要重新获取token
     */
    public static boolean needGetTokenAgain(){
        return needRefreshToken;
    }


    public static boolean isAlreadyLogin() {
        return alreadyLogin;
    }
}
