/*
 * MVP contract for the settings screen. Each presenter request has a view callback: getSystemCache
 * leads to onGetSystemCacheSuccess, clearSystemCash leads to clearSystemCache with a success flag,
 * and unRegistJpush leads to unRegistJpushComplete.
 */
package com.talsaza.yudoandroidapp.ui.setting;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.login.model.PushReqModel;

public class SettingContract {

    interface View extends BaseView {

        void onGetSystemCacheSuccess(String cacheSize);

        void clearSystemCache(boolean isSuccess);

        void unRegistJpushComplete();

    }

    interface Presenter extends BasePresenter {

        void getSystemCache(Context context);

        void clearSystemCash(Context context);

        String getAppVersion();

        void unRegistJpush(PushReqModel pushReqModel);
    }



}
