/*
 * Validates the phone-change form, requests verification codes and checks a phone and code pair
 * through NetRepository, reporting each result to the PhoneChangeContract.View. Every request
 * method first runs checkParam and pushes its message to the view, reaching the network only when
 * that message is empty. The serial number returned by a send is kept and sent along with the
 * later match check. A successful send also starts a countdown that ticks on a background thread
 * and updates the view on the main thread. The view must be an Activity, since it is cast to
 * Activity and Context.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.phone;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.register.model.SendVerCodeReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.CheckPhoneMatchCodeReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.ModifyPhoneReqBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class PhoneChangePresenter implements PhoneChangeContract.Presenter {

    private PhoneChangeContract.View mView;
    private NetRepository mNetRepository;
    /**
     * Overwritten by every non-null serial returned by a send; a match check made before any send
     * carries "0".
     */
    private String mSerialNum = "0";

    public PhoneChangePresenter(PhoneChangeContract.View view, NetRepository netRepository) {
        mView = view;
        mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void sendVerCode(String phone) {
        String errorRemind = checkParam(phone);
        mView.onCheckParamInfoSuccess(errorRemind);
        // An empty message means the phone passed; the view has already received it, which clears
        // any earlier tip.
        if (errorRemind.equals("")) {
            String userId = UserManager.getInstance().getNevUserId();
            SendVerCodeReqBean bean = new SendVerCodeReqBean();
            bean.setMobile(phone);
            bean.setNevUserId(userId);
            bean.setBizType(1);
            mNetRepository.sendVerVode((Activity) mView, bean, new OnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    // A null response leaves the serial unchanged, starts no countdown and shows
                    // no toast.
                    if (s != null) {
                        startCountNumber();
                        mSerialNum = s;
                        mView.onPreSendCodeSuccess();
                    }
                }
            });
        }
    }

    public void sendVerCodeNeedVerify(String phone) {
        String errorRemind = checkParam(phone);
        mView.onCheckParamInfoSuccess(errorRemind);
        if (errorRemind.equals("")) {
            // Sends just the phone number and the trailing 1, without a user id; success is
            // handled the same way as in sendVerCode.
            mNetRepository.verifyMobilePhoneAndSendVerCode((Activity) mView, phone, new OnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    if (s != null) {
                        startCountNumber();
                        mSerialNum = s;
                        mView.onPreSendCodeSuccess();
                    }
                }
            }, 1);
        }
    }

    @Override
    public void modifyPhone(String phone) {
        String errorRemind = checkParam(phone);
        mView.onCheckParamInfoSuccess(errorRemind);
        if (errorRemind.equals("")) {
            String userId = UserManager.getInstance().getNevUserId();
            ModifyPhoneReqBean bean = new ModifyPhoneReqBean();
            bean.setNevUserId(userId);
            bean.setMobile(phone);
            mNetRepository.modifyPhone((Activity) mView, bean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    // Only a true answer reaches the view; false produces no callback at all.
                    if (aBoolean) {
                        mView.onPreModifyPhoneSuccess();
                    }
                }
            });
        }
    }

    @Override
    public void checkParamInfo(String... params) {
        String errorRemind;
        // One argument checks only the phone; two or more check phone then code, and extra
        // arguments are ignored.
        if (params.length == 1) {
            errorRemind = checkParam(params[0]);
        } else {
            errorRemind = checkParam(params[0], params[1]);
        }
        mView.onCheckParamInfoSuccess(errorRemind);
    }

    @Override
    public void checkMobileMatchCode(String phone, String verifyCode) {
        String errorRemind = checkParam(phone, verifyCode);
        mView.onCheckParamInfoSuccess(errorRemind);
        if (errorRemind.equals("")) {
            CheckPhoneMatchCodeReqBean bean = new CheckPhoneMatchCodeReqBean();
            bean.setMobile(phone);
            bean.setVerifyCode(verifyCode);
            bean.setSerialNum(mSerialNum);
            mNetRepository.checkMobileMatchCode((Activity) mView, bean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    // Forwards the answer unchanged, true or false, so the view decides how a
                    // mismatch is shown.
                    mView.onPreCheckPhoneMatched(aBoolean);
                }
            });
        }
    }

    /**
     * Returns the message of the first failing rule, in this order: empty phone, phone rejected by
     * RegexUtils.isMobileExact, empty code, code length other than 4. It returns an empty string
     * when all pass. For example ("", "12") returns the please_input_phone_num text without ever
     * looking at the code.
     */
    private String checkParam(String... params) {
        String errorRemind = "";
        // 校验手机号
        if (TextUtils.isEmpty(params[0])) {
            errorRemind = ((Context) mView).getString(R.string.please_input_phone_num);
            return errorRemind;
        } else if (!RegexUtils.isMobileExact(params[0])) {
            errorRemind = ((Context) mView).getString(R.string.input_phone_not_match);
            return errorRemind;
        }
        // 校验验证码
        if (params.length > 1) {
            if (TextUtils.isEmpty(params[1])) {
                errorRemind = ((Context) mView).getString(R.string.register_error_ver_code_null);
                return errorRemind;
            } else if (params[1].length() != 4) {
                errorRemind = ((Context) mView).getString(R.string.ver_code_is_not_correct);
                return errorRemind;
            }
        }
        return errorRemind;
    }

    /**
     * 开启获取验证倒计时
     */
    private void startCountNumber() {
        Flowable.create(new FlowableOnSubscribe<Integer>() {

            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // Emits 59, 58, down to 1, about one second apart, then completes after the last
                // sleep. Cancellation is checked before each emission, so a cancel takes effect
                // within about a second.
                for (int i = 59; i > 0 && !emitter.isCancelled(); i--) {
                    emitter.onNext(i);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupted sleep ends the loop without onComplete, so
                        // onVerCodeCountEnd is not called and the button stays disabled.
                        return;
                    }
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Integer>() {

                    private Subscription mSubscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        mSubscription = s;
                        // Unbounded demand keeps the once-per-second ticks within what was
                        // requested, so BackpressureStrategy.ERROR never signals an overflow.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The first tick after the activity starts finishing cancels the stream,
                        // which stops the loop at its next check and leaves the closing screen's
                        // views alone.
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
                        // A finishing activity skips resetting the button, as in onNext.
                        if (!((Activity) mView).isFinishing()) {
                            mView.onVerCodeCountEnd();
                        }
                    }
                });
    }
}
