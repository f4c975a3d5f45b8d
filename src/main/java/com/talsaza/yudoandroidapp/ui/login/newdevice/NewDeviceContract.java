/*
 * Declares both sides of the new-device verification screen. The view receives navigation and
 * countdown callbacks, and the presenter sends an SMS code and submits the device check.
 */
package com.talsaza.yudoandroidapp.ui.login.newdevice;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;

public class NewDeviceContract {

  interface View extends BaseView {

    //预登录到新设备验证界面
    void onPreLoginToNewDeviceVerify();

    //登录到主页
    void onPreLoginToHome();

    /**
     * Receives the seconds left, from 59 down to 1.
     */
    void onVerCodeCount(int number);

    void onVerCodeCountEnd();

  }

  interface Presenter extends BasePresenter {

    //发验证获取
    void sendVerCode(String mobile);

    //验证设备数据
    void verifyNewDevice(String mobile, String imei, String deviceName,String nevUserId,
        String verCode,LoginRespModel model);

  }

}
