/*
 * Declares the view and presenter pair for login. The presenter validates input and performs the
 * login, and the view shows a message id or navigates on the outcome. Both interfaces are
 * package-private.
 */
package com.talsaza.yudoandroidapp.ui.login;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;

public class LoginContract {
    interface View extends BaseView {
        /**
         * The id is zero when input is valid and is otherwise a string resource describing the
         * first failed check.
         */
        void onPreCheckInputSuccess(int remindStringId);
        void onPreLoginToHome();
        void onPreLoginToNewDeviceVerify(LoginRespModel model);
    }

    interface Presenter extends BasePresenter {
        void login(String phone, String pwd, boolean needRememberPwd);
        void checkInputInfo(String phone, String pwd);
    }
}
