/*
 * Defines the calls between the phone-change screen and its presenter. The presenter sends and
 * checks codes, validates input and changes the number. The view receives the send confirmation,
 * countdown ticks, the match result, the change result and validation messages.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.phone;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

/**
 * @ClassName: PhoneChangeContract
 * @Description: 修改手机页面的MVP契约
 */
public class PhoneChangeContract {

    interface Presenter extends BasePresenter {
        void sendVerCode(String phone);

        void checkMobileMatchCode(final String mobile, final String checkCode);

        /**
         * Takes a variable number of strings; the activity passes the new number and then the
         * entered code.
         */
        void checkParamInfo(final String... paramInfo);

        void modifyPhone(final String newMobile);
    }

    interface View extends BaseView {
        void onPreSendCodeSuccess();

        void onVerCodeCount(final int second);

        void onVerCodeCountEnd();

        void onPreModifyPhoneSuccess();

        void onPreCheckPhoneMatched(final Boolean isMatch);

        void onCheckParamInfoSuccess(String errorRemind);
    }

}
