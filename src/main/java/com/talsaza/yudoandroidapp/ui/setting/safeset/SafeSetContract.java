/*
 * Pairs the presenter and view interfaces of the safety settings screen: the view requests checks
 * through Presenter and receives their answers through View callbacks, with checkGestureData as
 * the only one that returns a value directly.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

/**
 * 账号与安全设置
 */
public class SafeSetContract {
    interface Presenter extends BasePresenter {
        /**
         * 检查操作密码设置数据
         */
        void checkOperateData();

        /**
         * 检查手势密码设置情况
         */
        boolean checkGestureData();


        //查询登录密码是否解锁
        void checkLoginPwdIsLocked();

        //查询操作密码是否解锁
        void checkOperatePwdIsLocked();


    }

    /**
     * SafeSetPresenter posts both lock callbacks to the UI thread with runOnUiThread, so they may
     * touch views.
     */
    interface View extends BaseView {
        //对查询操作密码成功回调
        void onCheckOperateSuccess(boolean result);

        //判断登录密码是否可修改 isLocked true:已锁定不能修改，false：可以修改；leftLockTime 剩余锁定分钟数
        void onCheckLoginPwdIsLockSuccess(boolean isLocked,int leftLockTime);

        //判断操作密码是否可修改 isLocked true:已锁定不能修改，false：可以修改；leftLockTime 剩余锁定分钟数
        void onCheckOperatePwdIsLockSuccess(boolean isLocked,int leftLockTime);
    }
}
