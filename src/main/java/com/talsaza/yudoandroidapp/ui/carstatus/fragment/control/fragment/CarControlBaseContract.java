/*
 * Contract for operation-password checks: the presenter checks and verifies the password, and the
 * view receives the outcome callbacks.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment;

import android.app.Activity;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

public class CarControlBaseContract {

    public interface Presenter extends BasePresenter {
        void verifyOp(String passwd);

        void onPreVerifyCheck(Activity fragment);
    }

    public interface View extends BaseView {
        void onPreVerifyOpSuccess();

        void onPreVerifyOpFailThreeTimes();

        void onPreShowPatternDialog();

        void onPreNeedShowAwakeDialog();
    }
}
