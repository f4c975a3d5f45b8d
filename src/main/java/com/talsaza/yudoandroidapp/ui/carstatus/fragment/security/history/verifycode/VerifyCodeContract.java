/*
 * Pairs the view callbacks and the presenter actions of the verification code screen;
 * VerifyCodeActivity implements View and VerifyCodePresenter implements Presenter.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.verifycode;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class VerifyCodeContract {

    interface View extends BaseView {
        /**
         * 验证码计时
         * @param second
         */
        void onVerCodeCount(int second);

        /**
         * 验证码计时结束
         */
        void onVerCodeCountEnd();

        /**
         * 验证通过
         */
        void onPreVerifyCodeSuccessful();

    }

    interface Presenter extends BasePresenter {

        /**
         * 发送验证码
         */
        void sendVerCode();

        /**
         * Checks the entered code against the serial number from the last successful send.
         */
        void verifyCode(String code);

    }

}
