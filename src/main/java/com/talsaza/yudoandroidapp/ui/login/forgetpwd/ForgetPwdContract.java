/*
 * Declares both sides of the forgot-password screen. The View receives the reset result, countdown
 * ticks, the countdown's end and validation messages. The Presenter handles code requests, the
 * password reset and field validation.
 */
package com.talsaza.yudoandroidapp.ui.login.forgetpwd;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

/**
 * 忘记密码的contract
 */
public class ForgetPwdContract {
    interface View extends BaseView {
        void onUpdateNewPwdSuccess(boolean isSuccess);

        void onVerCodeCount(int second);

        void onVerCodeCountEnd();

        void onCheckParamInfoSuccess(String errorReminds);
    }

    interface Presenter extends BasePresenter {
        void sendVerCode(String mobile, int businessType);

        void updateNewPwd(String phone, String verCode, String newPwd, String verPwd);

        void checkParamInfo(String... params);
    }
}
