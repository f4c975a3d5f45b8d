/*
 * Groups the about screens' presenter and view interfaces. Presenter extends BasePresenter with
 * version update and lookup, plus two methods that load pages into a given WebView. View adds
 * nothing to BaseView and is implemented by all three activities in this package.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.content.Context;
import android.webkit.WebView;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class AboutContract {
    interface Presenter extends BasePresenter {

        /**
         * 更新版本信息
         */
        void updateVersion();

        /**
         * 功能介绍
         */
        void setFunctionIntroduce(WebView wvFunctionIntroduce);

        /**
         *  获取当前APP的版本号
         */
        String getCurrentVersion(Context context);

        /**
         * 获取YUDO使用条约和条款 加载页面
         */
        void setYudoServerProtocol(WebView wvYudoServerProtocol);
    }

    interface View extends BaseView {

    }
}
