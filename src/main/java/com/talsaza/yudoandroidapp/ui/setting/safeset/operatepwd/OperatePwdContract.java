/*
 * Pairs the screen callbacks with the presenter requests for setting, changing and resetting an
 * operation password; each outcome comes back as a boolean, and a code countdown arrives through
 * the two count callbacks.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class OperatePwdContract {

    interface View extends BaseView {
        void onSetOperatePwdSuccess(boolean success);

        void onModifyOperatePwdSuccess(boolean success);

        void onResetOperatePwdSuccess(boolean success);

        /**
         * Receives the seconds left while a code countdown runs; onVerCodeCountEnd follows when it
         * finishes.
         */
        void onVerCodeCount(Integer count);

        void onVerCodeCountEnd();
    }

    interface Presenter extends BasePresenter {
        void setOperatePwd(String userId, String pwd1, String pwd2);

        void modifyOperatePwd(String userId, String oldPwd, String newPwd, String newPwdAgain);

        void getVerCode(String phone, int type);

        void resetOperatePwd(String mobile, String verCode, String newPwd, String newPwdAgain);
    }
}
