/*
 * Holds one process-wide user context in a lazily created singleton: profile model, nev user id,
 * default car, push settings and a few flags. initUserId reads the nev id from secure storage and
 * derives the per-user SharedPreferences names in SpConstants from it. getNevUserId reloads from
 * storage when its cache is empty. Apart from that reload and initUserId, the state lives only in
 * memory.
 */
package com.talsaza.yudoandroidapp.base.manager;

import android.content.Context;
import android.text.TextUtils;

import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.base.content.Constants;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.ui.setting.tipset.model.PushGetResBody;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

/**
 * 管理全局唯一的客户信息及其他
 */

public class UserManager {
    private UserModel userModel = new UserModel();
    /**
     * Cached nev id, filled by initUserId, by setNevUserId, or lazily by getNevUserId.
     */
    private String mNevUserId;
    private boolean hasAlreadySetOpPwd = false;
    /**
     * Stays null until setmDefaultCar is called, so callers reading the default car's vin must
     * wait for that.
     */
    private DefaultCarRespModel mDefaultCar = null;
    /**
     * Starts at 5 and changes only through setDefaultAirOpenTime.
     */
    private int defaultAirOpenTime = 5;
    private PushGetResBody pushGetResBody = new PushGetResBody();

    // 使用静态内部类单例
    private static class SingletonHolder {
        private static UserManager sInstance = new UserManager();
    }

    private UserManager() {
    }

    public void initUserId(Context pContext) {
        mNevUserId = new LocalRepository().getSecurityString(Constants.USER_NEV_ID_KEY,
                pContext);

        // Example: id "u42" gives "u42sp_last_play_media", so each user's data sits under its own
        // file name.
        SpConstants.setsSP_NAME_LAST_MEDIA_INFO(mNevUserId + SpConstants.SP_NAME_LAST_MEDIA_INFO);
        SpConstants.setS_SP_LOGIN_MODIFY(mNevUserId + SpConstants.SP_LOGIN_MODIFY);
        SpConstants.setS_SP_NAME_CAR_CONTROL_INFO(mNevUserId + SpConstants.SP_NAME_CAR_CONTROL_INFO);
        SpConstants.setS_SP_PATTERN_MODIFY(mNevUserId + SpConstants.SP_PATTERN_MODIFY);
        SpConstants.setS_SP_WEATHER_DEFAULT_LOCATIONKEY(mNevUserId + SpConstants.SP_WEATHER_DEFAULT_LOCATIONKEY);

        LoggerUtil.log("UserManager初始化成功，NevId为: " + mNevUserId);
    }

    public static UserManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * Changes only the cached id; the SpConstants names keep the prefix from the last initUserId.
     */
    public void setNevUserId(String UevUserId) {
        mNevUserId = UevUserId;
    }

    public String getNevUserId() {

        // Storage is read again on every call while the cache is null or empty, using the
        // application context, so this works without an Activity.
        if (TextUtils.isEmpty(mNevUserId)) {
            LocalRepository localRepository = new LocalRepository();
            mNevUserId = localRepository.getSecurityString(Constants.USER_NEV_ID_KEY,
                    YuDoApp.getAppInstance());
        }

        return mNevUserId;
    }

    public boolean isHasAlreadySetOpPwd() {
        return hasAlreadySetOpPwd;
    }

    public void setHasAlreadySetOpPwd(boolean hasAlreadySetOpPwd) {
        this.hasAlreadySetOpPwd = hasAlreadySetOpPwd;
    }

    public DefaultCarRespModel getmDefaultCar() {
        return mDefaultCar;
    }

    public void setmDefaultCar(DefaultCarRespModel mDefaultCar) {
        this.mDefaultCar = mDefaultCar;
    }

    public int getDefaultAirOpenTime() {
        return defaultAirOpenTime;
    }

    public void setDefaultAirOpenTime(int defaultAirOpenTime) {
        this.defaultAirOpenTime = defaultAirOpenTime;
    }
    public PushGetResBody getPushGetResBody() {
        return pushGetResBody;
    }

    public void setPushGetResBody(PushGetResBody pushGetResBody) {
        this.pushGetResBody = pushGetResBody;
    }
}
