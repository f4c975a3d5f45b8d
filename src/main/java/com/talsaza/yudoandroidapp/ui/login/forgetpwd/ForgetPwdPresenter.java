/*
 * Validates forgot-password input, requests an SMS code, runs a 59-second countdown and submits
 * the reset, reporting each step to the view. mView is cast to Context and Activity, so the view
 * must be an Activity. sendVerCode stores the id the server returns in mVerCodeId, and
 * updateNewPwd sends it as the serial number next to the typed code, so a code request should come
 * first; otherwise "0" is sent. checkParam checks phone, code, password and repeat in that order
 * and returns the first message or an empty string. Every public method shows that result before
 * deciding whether to call the network.
 */
package com.talsaza.yudoandroidapp.ui.login.forgetpwd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.login.forgetpwd.model.SetPwdReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.CheckPhoneMatchCodeReqBean;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter {

    private ForgetPwdContract.View mView;
    private NetRepository mNetRepository;

    /**
     * 存储发送验证码接口返回的验证码id
     */
    private String mVerCodeId = "0";

    public ForgetPwdPresenter(ForgetPwdContract.View view, NetRepository netRepository) {
        this.mView = view;
        this.mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    /**
     * 发送验证码
     * @param mobile 手机号码
     * @param businessType 业务类型
     */
    @Override
    public void sendVerCode(String mobile, int businessType) {
        // Only the phone is passed, so empty code or password fields do not block a code request.
        // Showing the result also clears an older message when the phone is valid.
        String errorRemind = checkParam(mobile);
        mView.onCheckParamInfoSuccess(errorRemind);

        if (errorRemind.equals("")) {
            mNetRepository.verifyMobilePhoneAndSendVerCode(((Context) mView), mobile, new OnNextListener<String>() {
                @Override
                public void onNext(String data) {
                    // With null data no id is stored and no countdown starts, so the button stays
                    // clickable.
                    if (data != null) {
                        mVerCodeId = data;
                        ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);

                        startCountNumber();
                    }
                }
            }, 2); // 短信发送业务类型
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountNumber() {
        // Emits 59 down to 1 and sleeps a second after each value, so the first tick is immediate
        // and completion comes about 59 seconds later. Work runs on the computation scheduler so
        // the sleeps never block the UI; delivery is moved to the main thread so the view can be
        // updated. The loop checks for cancellation before each value. On interruption it returns
        // without onComplete, so onVerCodeCountEnd is not called in that case.
        Flowable.create((FlowableOnSubscribe<Integer>) e -> {
            for (int i = 59; i > 0 && !e.isCancelled(); i--) {
                e.onNext(i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    return;
                }
            }
            e.onComplete();
        }, BackpressureStrategy.ERROR)
                //在主线程执行
                .observeOn(AndroidSchedulers.mainThread())
                //在计算线程 subscribe
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Integer>() {
                    private Subscription mSubscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        mSubscription = s;
                        // Unbounded demand up front keeps the ERROR backpressure strategy from
                        // signalling, since at most 59 values are ever emitted.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Once the activity is finishing, cancelling stops the loop at its next
                        // isCancelled check, and the view is no longer touched.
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
                        // Re-enables the get-code button after value 1.
                        mView.onVerCodeCountEnd();
                    }
                });
    }

    /**
     * 更新新密码
     * @param phone 手机号码
     * @param verCode 验证码
     * @param pwd 密码
     * @param pwdAgain 再次输入的密码
     */
    @Override
    public void updateNewPwd(String phone, String verCode, String pwd, String pwdAgain) {
        // All four values are checked, and no request is made unless every one passes.
        String errorReminds = checkParam(phone, verCode, pwd, pwdAgain);
        mView.onCheckParamInfoSuccess(errorReminds);

        if (errorReminds.equals("")) {

            // The server checks the typed code against the phone and the id saved by sendVerCode.
            CheckPhoneMatchCodeReqBean checkBean = new CheckPhoneMatchCodeReqBean();
            checkBean.setMobile(phone);
            checkBean.setVerifyCode(verCode);
            checkBean.setSerialNum(mVerCodeId);

            SetPwdReqBean setPwdReqBean = new SetPwdReqBean();
            // Only pwd is encrypted and sent; pwdAgain serves only the equality check in
            // checkParam.
            setPwdReqBean.setPasswd(EncryptOpPasswdUtil.encrypt(pwd, (Activity) mView));

            mNetRepository.forgetPassword(((Context) mView), checkBean, setPwdReqBean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    // After a successful reset, the lock flag, error count and both timestamps in
                    // the login-modify preferences are zeroed. The view is told the result in
                    // either case.
                    if (data){
                        // 清除安全设置修改登录密码的数据
                        LocalRepository localRepository = new LocalRepository();
                        SPUtils sp = localRepository.getSp(SpConstants.s_SP_LOGIN_MODIFY);
                        sp.put("sp_login_modify_is_lock", false);
                        sp.put("sp_login_modify_error_count", 0);
                        sp.put("sp_login_modify_lock_time", 0L);
                        sp.put("sp_login_modify_error_time", 0L);
                    }
                    mView.onUpdateNewPwdSuccess(data);
                }
            });
        }
    }

    @Override
    public void checkParamInfo(String... params) {
        // Passes the varargs straight through; the activity always sends four values, so every
        // rule applies.
        String str = checkParam(params);
        mView.onCheckParamInfoSuccess(str);
    }

    /**
     * 判断参数值是否符合标准
     * @param params 参数
     * @return 提示消息 (成功时,返回空字符串)
     */
    private String checkParam(String... params) {
        String errorRemind = "";

        // params[0] must exist, so every caller passes at least the phone.
        if (TextUtils.isEmpty(params[0])) {
            errorRemind = ((Context) mView).getString(R.string.please_input_phone_num);
            return errorRemind;
        } else if (!RegexUtils.isMobileExact(params[0])) {
            errorRemind = ((Context) mView).getString(R.string.forget_pwd_error_invalid_phone);
            return errorRemind;
        } else if (params.length > 1) {
            if (TextUtils.isEmpty(params[1])) {
                errorRemind = ((Context) mView).getString(R.string.register_error_ver_code_null);
                return errorRemind;
            } else if (params[1].length() != 4) {
                errorRemind = ((Context) mView).getString(R.string.ver_code_is_not_correct);
                return errorRemind;
            }
        }

        if (params.length > 2) {
            if (TextUtils.isEmpty(params[2])) {
                errorRemind = ((Context) mView).getString(R.string.please_input_new_pwd);
                return errorRemind;
            } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", params[2])) {
                errorRemind = ((Context) mView).getString(R.string.register_error_invalid_pwd);
                return errorRemind;
            }
        }

        if (params.length > 3) {
            if (TextUtils.isEmpty(params[3])) {
                errorRemind = ((Context) mView).getString(R.string.please_input_new_pwd_again);
                return errorRemind;
            } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", params[3])) {
                errorRemind = ((Context) mView).getString(R.string.register_error_invalid_pwd);
                return errorRemind;
            } else if (!params[2].equals(params[3])) {
                errorRemind = ((Context) mView).getString(R.string.the_two_pwd_not_equal);
                return errorRemind;
            }
        }

        // An empty string means every check passed, and it also clears the view's tips label.
        return errorRemind;
    }
}
