/*
 * Defines both sides of the forgotten-pattern screen: the presenter actions the activity calls,
 * and the view callbacks that report validation text, the code serial number, the match result and
 * countdown ticks.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;

/**
 * @Project : YUDO
 * @Package : com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern
 * @描述 : 忘记图案密码界面
 */

public class ForgetPatternContract {

    interface Presenter extends BasePresenter {

        void sendVerCode(String phoneId);
        /**
         * 校验用户的姓名、身份证号和手机号是否符合规定的格式
         *
         */
        void checkParamInfo(String... params);

        /**
         * 请求网络校验姓名是否和身份证号一致，而且校验身份证号是否和手机号匹配
         *
         */
        void checkNameMatchIdNumAndMobileMatchCode(String name, String idNum, String phone, String verCode);
    }


    interface View extends BaseView {

        /**
         * Carries the validation message; an empty string means the input passed.
         */
        void onCheckParamInfoSuccess(String erroeRemind);

        void onSendVerCodeSuccess(String serialNum);

        void onCheckPhoneMatchedSuccess(boolean isMatch);

        void onVerCodeCount(int i);

        void onVerCodeCountEnd();
    }
}
