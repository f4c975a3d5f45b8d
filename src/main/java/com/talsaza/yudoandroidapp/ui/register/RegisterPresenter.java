/*
 * Validates registration input, requests an SMS verification code and submits the registration,
 * reporting back through RegisterContract.View. sendVerCode stores the id returned by the server
 * in mVerCodeId and starts a countdown from 59 to 1. register later sends that id with the typed
 * code; until a code has been sent, the field keeps its initial "0". Input checks run in a fixed
 * order, and only the first failure is reported, as a string id, with 0 meaning every check
 * passed. The view is cast to Context and Activity throughout, so it must be an Activity.
 */
package com.talsaza.yudoandroidapp.ui.register;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.register.model.RegisterRequestBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.CheckPhoneMatchCodeReqBean;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.PerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import rebus.permissionutils.PermissionEnum;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View mView;
    /**
     * Set from the successful response in sendVerCode and sent as the serial number next to the
     * code in register.
     */
    private String mVerCodeId = "0";
    private NetRepository mNetRepository;

    public RegisterPresenter(RegisterContract.View mView, NetRepository netRepository) {
        this.mView = mView;
        mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void checkInputInfo(String phone, String verCode, String pwd, String repeatPwd) {
        // Checks stop at the first failing rule, so only one message is shown. For example, a
        // valid phone with code "123" reports change_phone_error_not_match because the length is
        // not 4, and the password is never examined.
        int stringId = 0;
        if (TextUtils.isEmpty(phone)) {
            stringId = R.string.register_error_phone_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (!RegexUtils.isMobileExact(phone)) {
            stringId = R.string.login_error_invalid_phone;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (TextUtils.isEmpty(verCode)) {
            stringId = R.string.register_error_ver_code_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (verCode.length() != 4) {
            stringId = R.string.change_phone_error_not_match;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (TextUtils.isEmpty(pwd)) {
            stringId = R.string.register_error_pwd_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd)) {
            stringId = R.string.register_error_invalid_pwd;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (TextUtils.isEmpty(repeatPwd)) {
            stringId = R.string.register_error_repeat_pwd_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (!pwd.equals(repeatPwd)) {
            stringId = R.string.the_two_pwd_not_equal;
            mView.onCheckInputInfoSuccess(stringId);
        } else {
            // stringId is still 0 here, which tells the view to clear its error text.
            mView.onCheckInputInfoSuccess(stringId);
        }
    }

    @Override
    public void register(String phone, String verCode, String pwd, String repeatPwd) {
        // The request carries the IMEI, which needs READ_PHONE_STATE. Without that permission a
        // dialog opens whose confirm action goes to the app settings, and registration stops
        // before any validation.
        if (!PerUtil.checkPisGranted((Context) mView, PermissionEnum.READ_PHONE_STATE)) {
            LoggerUtil.log("读取imei权限未获取");
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(((Context) mView), R.string.common_error_need_imei_permission);
            commonConfirmDialog.show();
            commonConfirmDialog.setConfirmAction(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    PerUtil.startSetting((Context) mView);
                }
            });

            return;
        }
        // These are the same ordered checks as in checkInputInfo; the request beans are built and
        // sent only when all of them pass.
        int stringId = 0;
        if (TextUtils.isEmpty(phone)) {
            stringId = R.string.register_error_phone_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (!RegexUtils.isMobileExact(phone)) {
            stringId = R.string.login_error_invalid_phone;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (TextUtils.isEmpty(verCode)) {
            stringId = R.string.register_error_ver_code_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (verCode.length() != 4) {
            stringId = R.string.change_phone_error_not_match;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (TextUtils.isEmpty(pwd)) {
            stringId = R.string.register_error_pwd_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd)) {
            stringId = R.string.register_error_invalid_pwd;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (TextUtils.isEmpty(repeatPwd)) {
            stringId = R.string.register_error_repeat_pwd_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (!pwd.equals(repeatPwd)) {
            stringId = R.string.the_two_pwd_not_equal;
            mView.onCheckInputInfoSuccess(stringId);
        } else {
            mView.onCheckInputInfoSuccess(stringId);

            // Pairs the phone and the typed code with the id returned when the code was sent, so
            // the server can match them.
            CheckPhoneMatchCodeReqBean checkPhoneMatchCodeReqBean = new CheckPhoneMatchCodeReqBean();
            checkPhoneMatchCodeReqBean.setMobile(phone);
            checkPhoneMatchCodeReqBean.setVerifyCode(verCode);
            checkPhoneMatchCodeReqBean.setSerialNum(mVerCodeId);

            RegisterRequestBean registerRequestBean = new RegisterRequestBean();
            registerRequestBean.setMobile(phone);
            // The password is encrypted with the activity before it goes into the bean; the plain
            // value is not stored there.
            registerRequestBean.setPassword(EncryptOpPasswdUtil.encrypt(pwd, (Activity) mView));
            // The device name is the manufacturer and the model joined by a space, and the device
            // id is the IMEI, which is why the permission check comes first.
            registerRequestBean.setDeviceName(DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
            registerRequestBean.setDeviceId(PhoneUtils.getIMEI());

            mNetRepository.register((Context) mView, checkPhoneMatchCodeReqBean, registerRequestBean, new OnNextListener<String>() {
                @Override
                public void onNext(String data) {
                    // An empty response counts as no success: no toast is shown and the screen
                    // stays open.
                    if (!TextUtils.isEmpty(data)) {
                        ToastUtils.showShortToast(R.string.register_suss_register_done);
                        mView.onPreRegisterSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void sendVerCode(String phone) {
        int stringId;
        if (TextUtils.isEmpty(phone)) {
            stringId = R.string.register_error_phone_null;
            mView.onCheckInputInfoSuccess(stringId);
        } else if (!RegexUtils.isMobileExact(phone)) {
            stringId = R.string.login_error_invalid_phone;
            mView.onCheckInputInfoSuccess(stringId);
        } else {
            // Clears any earlier error text before the request is made.
            mView.onCheckInputInfoSuccess(0);
            mNetRepository.verifyMobilePhoneAndSendVerCode((Context) mView, phone, new OnNextListener<String>() {
                @Override
                public void onNext(String data) {
                    // Only a non-empty id counts as sent. It replaces mVerCodeId, so a later
                    // register call uses the id of the most recent code.
                    if (!TextUtils.isEmpty(data)) {
                        ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);
                        mVerCodeId = data;
                        startCountNumber();
                    }
                }
            }, 1);
        }
    }

    private void startCountNumber() {
        // On a computation thread, emits 59 down to 1 with a one-second sleep after each value,
        // then completes; the values are delivered on the main thread.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                // The loop stops early once the subscriber cancels, and an interrupt during the
                // sleep ends it without calling onComplete.
                for (int i = 59; i > 0 && !e.isCancelled(); i--) {
                    e.onNext(i);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Integer>() {
                    private Subscription mSubscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        mSubscription = s;
                        // Requests unbounded demand up front, so the emitter never outruns it
                        // under BackpressureStrategy.ERROR.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // If the activity is finishing, cancelling lets the emitter loop see
                        // isCancelled and stop; onVerCodeCountEnd is then not called.
                        if (((Activity) mView).isFinishing()) {
                            mSubscription.cancel();
                            return;
                        }
                        mView.onVerCodeCount(integer);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the final tick and hands the code button back to its normal
                        // state.
                        mView.onVerCodeCountEnd();
                    }
                });
    }
}
