/*
 * Sends a verification code to a phone, runs a one-second countdown, and checks the code the user
 * enters. A successful send stores the serial number the server returns in mVerCodeId, and
 * verifyCode submits it with the phone and the code, so a check pairs with the code sent earlier
 * through sendVerCode. View calls cast to Activity, so the view must be an Activity.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.verifycode;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.register.model.SendVerCodeReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.CheckPhoneMatchCodeReqBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class VerifyCodePresenter implements VerifyCodeContract.Presenter{

    private VerifyCodeContract.View mView;
    private NetRepository mNetRepository;
    // 验证码流水号
    private String mVerCodeId = "0";
    private String mPhone;

    public VerifyCodePresenter(VerifyCodeContract.View mView, NetRepository mNetRepository, String mPhone) {
        this.mView = mView;
        this.mNetRepository = mNetRepository;
        this.mPhone = mPhone;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void sendVerCode() {
        // The phone is checked for empty first, then for exact mobile format; only a number that
        // passes both is sent.
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShortToast(R.string.register_error_phone_null);
        } else if (!RegexUtils.isMobileExact(mPhone)) {
            ToastUtils.showShortToast(R.string.login_error_invalid_phone);
        } else {
            SendVerCodeReqBean reqBean = new SendVerCodeReqBean();
            reqBean.setBizType(1);
            reqBean.setMobile(mPhone);
            mNetRepository.sendVerVode((Activity) mView, reqBean, new OnNextListener<String>() {
                @Override
                public void onNext(String serialNum) {

                    // A null serial leaves mVerCodeId as it was and starts no countdown, so the
                    // code area stays clickable.
                    if (serialNum != null) {
                        mVerCodeId = serialNum;
                        ToastUtils.showShortToast(R.string.register_suss_already_send_ver_code);
                        // 验证码计时60s
                        startCountNumber();
                    }
                }
            });
        }
    }

    @Override
    public void verifyCode(String code) {

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast(R.string.please_input_ver_code);
        } else {
            CheckPhoneMatchCodeReqBean mReq = new CheckPhoneMatchCodeReqBean();
            mReq.setMobile(mPhone);
            mReq.setSerialNum(mVerCodeId);
            mReq.setVerifyCode(code);
            mNetRepository.checkMobileMatchCode((Activity) mView, mReq, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean isRight) {
                    if (isRight) {
                        mView.onPreVerifyCodeSuccessful();
                    } else {
                        // 请输入正确的验证码
                        ToastUtils.showShortToast(R.string.ver_code_is_not_correct);
                    }
                }
            });
        }
    }

    private void startCountNumber() {
        // Emits 59, 58 and so on down to 1, with a one-second sleep after each, then completes, so
        // the end callback comes about 59 seconds after the first count. subscribeOn runs this
        // loop and its sleeps on the computation scheduler, and observeOn delivers counts to the
        // main thread where the view is touched. An interrupt returns without onComplete, so
        // onVerCodeCountEnd does not run in that case.
        Flowable.create((FlowableOnSubscribe<Integer>) e -> {

            for (int i = 59; i > 0 && !e.isCancelled(); i--) {
                e.onNext(i);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                    return;
                }
            }
            e.onComplete();
        }, BackpressureStrategy.ERROR).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Integer>() {
                    private Subscription mSubscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        mSubscription = s;
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Once the Activity is finishing, cancelling stops the loop at its next
                        // isCancelled check and this count is not shown.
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
                        // Skips resetting the code area when the Activity is already finishing.
                        if (((Activity) mView).isFinishing()) {
                            return;
                        }
                        mView.onVerCodeCountEnd();
                    }
                });
    }

    @Override
    public String getUserId() {
        // Delegates to the default getUserId of VerifyCodeContract.Presenter; getVin below does
        // the same with its default.
        return VerifyCodeContract.Presenter.super.getUserId();
    }

    @Override
    public String getVin() {
        return VerifyCodeContract.Presenter.super.getVin();
    }
}
