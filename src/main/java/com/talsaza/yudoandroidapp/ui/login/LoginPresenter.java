/*
 * Validates login input and runs the login request for LoginContract.View. The view is cast to
 * Context and Activity, so it must be an Activity. login first checks the phone-state permission,
 * then validates, encrypts the password, and sends it with the device IMEI. On success it saves
 * the password or the marker. A known device persists the token and goes home, and any other
 * device goes to verification.
 */
package com.talsaza.yudoandroidapp.ui.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRequestBean;
import com.talsaza.yudoandroidapp.ui.login.model.LoginRespModel;
import com.talsaza.yudoandroidapp.ui.login.model.LoginV2Model;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.PerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import io.reactivex.functions.Consumer;

import rebus.permissionutils.PermissionEnum;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View mView;
    private NetRepository netRepository;
    private LocalRepository localRepository;

    public LoginPresenter(LoginContract.View view, NetRepository netRepository, LocalRepository localRepository) {
        this.mView = view;
        this.netRepository = netRepository;
        this.localRepository = localRepository;
    }

    @Override
    public void initialize() {
        // Starts the runtime permission check as soon as the screen initializes.
        PerUtil.startCheckP((Context) mView);
    }

    @Override
    public void checkInputInfo(String phone, String pwd) {
        // Checks run in a fixed order and stop at the first failure. For example, an empty phone
        // reports only the phone-empty message, whatever the password is.
        int remindStringId = 0;
        if (TextUtils.isEmpty(phone)) {
            remindStringId = R.string.register_error_phone_null;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            remindStringId = R.string.login_error_invalid_phone;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            remindStringId = R.string.login_error_pwd_null;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        // Requires 6 to 16 ASCII letters or digits, not all digits and not all letters. "abc123"
        // passes, while "123456", "abcdef" and "abc_123" fail.
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd)) {
            remindStringId = R.string.register_error_invalid_pwd;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        // Reached with zero, which tells the view to clear its error text.
        mView.onPreCheckInputSuccess(remindStringId);

    }

    @Override
    public void login(final String phone, final String pwd, final boolean needRememberPwd) {
        // The request sends the IMEI, so without this permission a dialog offers the settings
        // screen and login stops.
        if (!PerUtil.checkPisGranted((Context) mView, PermissionEnum.READ_PHONE_STATE)){
            LoggerUtil.log("读取imei权限未获取");
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog((Context) mView, R.string.common_error_need_imei_permission);
            commonConfirmDialog.show();
            commonConfirmDialog.setConfirmAction(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    PerUtil.startSetting((Context) mView);
                }
            });
            return;
        }
        // Repeats checkInputInfo's checks inline so invalid input never reaches the network.
        int remindStringId = 0;
        if (TextUtils.isEmpty(phone)) {
            remindStringId = R.string.register_error_phone_null;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            remindStringId = R.string.login_error_invalid_phone;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            remindStringId = R.string.login_error_pwd_null;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd)) {
            remindStringId = R.string.register_error_invalid_pwd;
            mView.onPreCheckInputSuccess(remindStringId);
            return;
        }
        mView.onPreCheckInputSuccess(remindStringId);

        LoginRequestBean loginRequestBean = new LoginRequestBean();
        loginRequestBean.setMobile(phone);
        // Only the encrypted password goes into the request; the plain one is kept for local
        // saving.
        loginRequestBean.setPassword(EncryptOpPasswdUtil.encrypt(pwd, (Activity) mView));
        netRepository.login((Context) mView, loginRequestBean, PhoneUtils.getIMEI(), new OnNextListener<LoginV2Model>() {

            @Override

            public void onNext(LoginV2Model data) {
                // Runs on every successful response, before the device branch. It stores the
                // password, keyed by phone, only when remember is on, and stores the marker
                // otherwise.
                localRepository.putSecurityString(phone, needRememberPwd ? pwd : "no_pwd_pwd_no", (Activity) mView);
                // Only a known device logs straight in. A new device gets the model with its phone
                // set, and no token is persisted here.
                if(data.isOldDevice()){
                    UserManager.getInstance().getUserModel().setMobile(phone);
                    loginTo(data.getModel(), phone);
                }else{
                    LoginRespModel model = data.getModel();
                    model.setMobile(phone);
                    mView.onPreLoginToNewDeviceVerify(model);
                }
            }
        });
    }
    /**
     * The token is persisted before the user id is initialized and the token state is reset, and
     * only then does navigation happen.
     */
    private void loginTo(LoginRespModel data, String phone) {
        data.setMobile(phone);
        LoginManager.persistenceLoginTokenData(data, (Activity) mView);
        UserManager.getInstance().initUserId((Activity) mView);
        NetRepository.getInstance().resetTokenIsInit();
        mView.onPreLoginToHome();
    }
}
