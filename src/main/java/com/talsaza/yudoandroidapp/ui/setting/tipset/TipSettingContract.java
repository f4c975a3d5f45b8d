/*
 * Pairs the settings screen's callbacks with its presenter requests. The presenter reads the push
 * settings and sets each of three switches to 1 or 0. The view gets the read result and, for each
 * switch, whether the change succeeded and which state was requested.
 */
package com.talsaza.yudoandroidapp.ui.setting.tipset;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.setting.tipset.model.PushGetResBody;

public class TipSettingContract {

    interface View extends BaseView {

        void onGetMsgTipsIsOpenSuccess(PushGetResBody pushGetResBody);

        void onSetActivitySwitchSuccess(boolean isSuccess, boolean isOpen);

        void onSetAlarmSwitchSuccess(boolean isSuccess, boolean isOpen);

        void onSetNoticeSuccess(boolean isSuccess, boolean isOpen);
    }

    interface Presenter extends BasePresenter {

        void getMsgTipsIsOpen();

        void setActivitySwitch(int open);

        void setAlarmSwitch(int open);

        void setNoticeSwitch(int open);
    }
}
