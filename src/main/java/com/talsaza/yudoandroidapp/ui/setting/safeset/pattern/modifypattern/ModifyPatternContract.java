/*
 * Declares the two sides of the pattern-verification screen. The presenter checks an encrypted
 * operation password for a user, and the view receives the result and the failure count used for
 * locking.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.modifypattern;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class ModifyPatternContract {
    interface Presenter extends BasePresenter {
        void verifyOperPwd(String mUserId, String operPwd);
    }

    interface View extends BaseView {
        void onVerifyOperPwd(boolean isCorrect);

        void onLocked(int errorCount);
    }
}
