/*
 * Links the screen and its presenter: the activity calls the field check, the old-password
 * verification and the password change, and it receives back the check message, both results, and
 * the failure count used to decide on locking.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class LoginPwdSetContract {
    interface View extends BaseView {

        void onModifyLoginPwdSuccess(boolean isSuccess);

        void onVerifyLoginPwdSuccess(boolean isSuccess);

        void onCheckParamInfoSuccess(String errorInfo);

        void onLocked(int errorCount);
    }

    interface Presenter extends BasePresenter {
        void checkParamInfo(String oldPwd, String newPwd, String newPwdAgain);

        void verifyLoginPwd(String userId,String oldPwd, String newPwd, String newPwdAgain);

        void modifyLoginPwd(String userId,String newPwd);
    }
}
