/*
 * Pairs the register screen's view callbacks with the presenter actions that trigger them.
 * Validation results travel to the view as a string resource id, where 0 means no error.
 */
package com.talsaza.yudoandroidapp.ui.register;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class RegisterContract {

    interface View extends BaseView {

        void onVerCodeCount(int second);

        void onVerCodeCountEnd();

        void onPreRegisterSuccess();

        void onCheckInputInfoSuccess(int remindStringId);
    }

    interface Presenter extends BasePresenter {

        void sendVerCode(String phone);

        void register(String phone, String regex, String pwd, String repeatPwd);

        void checkInputInfo(String phone, String verCode, String pwd, String repeatPwd);
    }
}
