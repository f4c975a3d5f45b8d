/*
 * Validates operation-password input and forwards set, change and reset requests to NetRepository,
 * passing each Boolean result on to the view. Every request casts mView to Context and the
 * countdown casts it to Activity, so the view must be an activity. Input checks run before any
 * request and report failures as toasts. A successful code request starts a 59-second countdown on
 * a computation thread; its ticks and completion reach the view on the main thread.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdModifyReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdResetReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdSetReqBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class OperatePwdPresenter implements OperatePwdContract.Presenter {
    
    /**
     * The screen that receives callbacks; it also serves as the Context for repository calls.
     */
    private OperatePwdContract.View mView; 
    private NetRepository mNetRepository;

    public OperatePwdPresenter(OperatePwdContract.View view, NetRepository netRepository) {
        mView = view;
        mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void setOperatePwd(String userId, String pwd1, String pwd2) {

        // pwd2 is the confirmation; only pwd1 goes into the request.
        if (isCanSubmit( pwd1, pwd2)) {
            final OperatePwdSetReqBean setReqBean = new OperatePwdSetReqBean();
            setReqBean.setOperPassword(pwd1);
            mNetRepository.setOperPwd(((Context) mView), userId, setReqBean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    mView.onSetOperatePwdSuccess(data);
                }
            });
        }
    }

    @Override
    public void modifyOperatePwd(String userId, String oldPwd, String newPwd, String newPwdAgain) {
        // Checked separately so that an empty old password gets its own message instead of the
        // generic one from isCanSubmit.
        if (oldPwd == null || "".equals(oldPwd)) {
            ToastUtils.showShortToast(R.string.please_input_old_oper_pwd);
            return;
        }
        // isCanSubmit compares only the last two arguments, so oldPwd is length-checked but never
        // compared with the new one.
        if (isCanSubmit(oldPwd, newPwd, newPwdAgain)) {
            OperatePwdModifyReqBean operatePwdModifyReqBean = new OperatePwdModifyReqBean();
            operatePwdModifyReqBean.setNevUserId(userId);
            operatePwdModifyReqBean.setOldOperPassword(oldPwd);
            operatePwdModifyReqBean.setNewOperPassword(newPwd);

            mNetRepository.updateOperPassword(((Context) mView), operatePwdModifyReqBean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    mView.onModifyOperatePwdSuccess(data);
                }
            });
        }

    }

    @Override
    public void getVerCode(String phone, int type) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(R.string.register_error_phone_null);
            return;
        }

        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShortToast(R.string.login_error_invalid_phone);
            return;
        }
        mNetRepository.verifyMobilePhoneAndSendVerCode(((Context) mView), phone, new OnNextListener<String>() {
            @Override
            public void onNext(String data) {
                // A null result is taken to mean no code was sent, so there is no toast and no
                // countdown.
                if (data == null) {
                    return;
                }
                ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);
                startCountNumber();
            }
        },type);


    }

    private void startCountNumber() {
        // subscribeOn makes emission run on Schedulers.computation(), while observeOn moves every
        // callback to the main thread, where the view can be touched.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                // Emits 59 down to 1, one per second; checking isCancelled lets a cancel from
                // onNext stop the loop on its next pass.
                for (int i = 59; i > 0 && !e.isCancelled(); i--) {
                    e.onNext(i);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        // Interruption ends the loop without onComplete, so onVerCodeCountEnd is
                        // not called in that case.
                        return;
                    }
                }
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.computation()).subscribe(new Subscriber<Integer>() {
            private Subscription mSubscription;

            @Override
            public void onSubscribe(Subscription s) {
                mSubscription = s;
                // Requesting Long.MAX_VALUE up front means the ERROR backpressure strategy never
                // finds unmet demand.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(Integer integer) {
                // Stops the countdown once the activity is finishing, so no tick updates a closing
                // screen; the cast requires the view to be an Activity.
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
                mView.onVerCodeCountEnd();
            }
        });
    }

    @Override
    public void resetOperatePwd(String mobile, String verCode, String newPwd, String newPwdAgain) {
        // Passwords are checked before the code, so when both are missing the user sees the
        // password message first.
        if (isCanSubmit(newPwd, newPwdAgain)) {
            if (verCode == null || "".equals(verCode)) {
                ToastUtils.showShortToast(R.string.please_input_ver_code);
                return;
            }
            OperatePwdResetReqBean operatePwdResetReqBean = new OperatePwdResetReqBean();
            operatePwdResetReqBean.setMobile(mobile);
            operatePwdResetReqBean.setVerifyCode(verCode);
            operatePwdResetReqBean.setNewOperPassword(newPwd);

            mNetRepository.forgetOperPassword(((Context) mView), operatePwdResetReqBean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    mView.onResetOperatePwdSuccess(data);
                }
            });
        }
    }


    private boolean isCanSubmit(String... pwds) {
        //小于6弹窗提示不可以使用,not 等于弹出提示不一致
        for (int i = 0; i < pwds.length; i++) {
            // Example: ("abc123", "abc124") passes both per-item checks and then fails the
            // equality test; ("", "x") stops at the first item.
            if (pwds[i] == null || "".equals(pwds[i])) {
                ToastUtils.showShortToast(R.string.please_input_oper_pwd);
                return false;
            }
            if (pwds[i].length() < 6) {
                ToastUtils.showShortToast(R.string.operate_pwd_length_less_than_six);
                return false;
            }
        }

        // Needs at least two arguments; every caller passes two or three.
        if (!pwds[pwds.length - 1].equals(pwds[pwds.length - 2])) {
            ToastUtils.showShortToast(R.string.pwds_are_not_equal);
            return false;
        }
        return true;
    }
}
