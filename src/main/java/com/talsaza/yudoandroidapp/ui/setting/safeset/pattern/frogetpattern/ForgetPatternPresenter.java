/*
 * Validates the forgotten-pattern inputs locally and talks to NetRepository for the verification
 * code and the identity check, reporting back through ForgetPatternContract.View. mView is cast to
 * Activity and Context, so the view passed in must be an activity. A successful code request
 * stores the returned serial number and starts a 59-second countdown. The later identity check
 * sends that serial number together with the code, name and ID number. Every public action first
 * pushes the validation message to the view, so the error line is refreshed, or cleared with "",
 * before any request.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern;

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
import com.talsaza.yudoandroidapp.util.HashUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * @Project : YUDO
 * @Package : com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern
 * @描述 : 忘记图案密码界面
 */

public class ForgetPatternPresenter implements ForgetPatternContract.Presenter {

    /**
     * Serial number of the last code sent, and the value the identity check sends. It stays "0"
     * until a request returns non-null data.
     */
    private String mSerialNum = "0";
    private ForgetPatternContract.View mView;
    private NetRepository mNetRepository;

    public ForgetPatternPresenter(ForgetPatternContract.View view, NetRepository netRepository) {
        this.mView = view;
        this.mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void sendVerCode(String phoneId) {
        // With one argument, checkParam validates only the mobile. A non-empty message stops here,
        // so no request is sent and no countdown starts.
        String erroeRemind = checkParam(phoneId);
        mView.onCheckParamInfoSuccess(erroeRemind);
        if (erroeRemind.equals("")) {
            String userId = UserManager.getInstance().getNevUserId();
            SendVerCodeReqBean reqBean = new SendVerCodeReqBean();
            reqBean.setMobile(phoneId);
            reqBean.setNevUserId(userId);
            reqBean.setBizType(2);
            mNetRepository.sendVerVode((Activity) mView, reqBean, new OnNextListener<String>() {
                @Override
                public void onNext(String data) {
                    // A null reply is ignored. Only a non-null reply starts the countdown and
                    // replaces the serial number.
                    if (data != null) {
                        startCountNumber();
                        mSerialNum = data;
                        mView.onSendVerCodeSuccess(mSerialNum);
                    }
                }
            });
        }
    }

    @Override
    public void checkParamInfo(String... params) {
        String erroeRemind = checkParam(params);
        mView.onCheckParamInfoSuccess(erroeRemind);
    }

    /**
     * @param name    姓名
     * @param idNum   身份证号
     * @param phoneId 手机号
     * @param verCode 验证码
     */
    @Override
    public void checkNameMatchIdNumAndMobileMatchCode(String name, String idNum, String phoneId, String verCode) {
        // Validation runs on the raw values, before encoding and hashing change them.
        String erroeRemind = checkParam(name, idNum, phoneId, verCode);
        mView.onCheckParamInfoSuccess(erroeRemind);
        try {
            // The name is URL-encoded as UTF-8 and the ID number is replaced by its SHA-256 Base64
            // form before sending. Because the hash sits inside the encoding try, a failed
            // encoding leaves both values unchanged.
            name = URLEncoder.encode(name, "utf-8");
            try {
                idNum = HashUtils.sha256Base64(idNum);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only fully valid input reaches the server. The mobile and code go in the request bean;
        // the name and hashed ID are passed as separate arguments.
        if (erroeRemind.equals("")) {
            CheckPhoneMatchCodeReqBean reqBean = new CheckPhoneMatchCodeReqBean();
            reqBean.setMobile(phoneId);
            reqBean.setVerifyCode(verCode);
            reqBean.setSerialNum(mSerialNum);
            mNetRepository.checkNameMatchIdNumAndMobileMatchCode((Activity) mView,UserManager.getInstance().getNevUserId(),name, idNum, reqBean, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    // The Boolean from the server is passed on as it is.
                    mView.onCheckPhoneMatchedSuccess(data);
                }
            });
        }
    }

    /**
     * @param params 若params参数小于四个，只有一参数，则是发送验证码需要进行手机号的校验；
     *               若参数为4，则是姓名，证件号，手机号和验证码的检验
     * @return 返回检验提示语句，提示语句为空即满足格式
     */
    private String checkParam(String... params) {
        // One argument means a phone-only check. More than one must be four values in the order
        // name, ID, mobile, code, since indexes up to 3 are read. Checks stop at the first
        // failure, so only one message is shown at a time, and no arguments return "".
        if (params.length == 1) {
            if (TextUtils.isEmpty(params[0])) {
                return ((Context) mView).getString(R.string.please_input_phone_num);
            } else if (!RegexUtils.isMobileExact(params[0])) {
                return ((Context) mView).getString(R.string.forget_pwd_error_invalid_phone);
            }
        }
        if (params.length > 1) {
            if (TextUtils.isEmpty(params[0])) {
                return ((Context) mView).getString(R.string.please_input_name);
            } else if (!RegexUtils.isMatch("[\\u4e00-\\u9fa5_a-zA-Z0-9_-]{2,16}", params[0])) {
                return ((Context) mView).getString(R.string.the_name_format_is_not_correct);
            } else if (TextUtils.isEmpty(params[1])) {
                return ((Context) mView).getString(R.string.please_input_idcard_num);
            } else if (!RegexUtils.isMatch("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9]|X)$", params[1])) {
                return ((Context) mView).getString(R.string.id_card_error_invalid);
            } else if (TextUtils.isEmpty(params[2])) {
                return ((Context) mView).getString(R.string.please_input_phone_num);
            } else if (!RegexUtils.isMobileExact(params[2])) {
                return ((Context) mView).getString(R.string.forget_pwd_error_invalid_phone);
            } else if (TextUtils.isEmpty(params[3])) {
                return ((Context) mView).getString(R.string.register_error_ver_code_null);
            } else if (params[3].length() != 4) {
                return ((Context) mView).getString(R.string.ver_code_is_not_correct);
            }
        }
        // "" signals valid input to both callers and to the view.
        return "";
    }

    private void startCountNumber() {
        // Emits 59 down to 1, one value per second, on a computation thread, delivers them on the
        // main thread, then completes. A tap at 0 s shows 59 at once, 1 at about 58 s, and the end
        // callback at about 59 s.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                for (int i = 59; i > 0; i--) {
                    // Checking cancellation on each pass ends the loop soon after the subscriber
                    // cancels, instead of running the full minute. An interrupt during the sleep
                    // also ends it without completing.
                    if (e.isCancelled()) {
                        return;
                    }
                    e.onNext(i);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Integer>() {
                    private Subscription mSubscription;

                    @Override
                    public void onSubscribe(Subscription s) {
                        mSubscription = s;
                        // Requesting Long.MAX_VALUE up front means the ERROR backpressure strategy
                        // never sees an unrequested value.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // For a finishing activity the subscription is cancelled and the view is
                        // not touched. This also stops the emitter's loop at its next check.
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
                        // Nothing is reset for a finishing activity; otherwise the get-code button
                        // is re-enabled.
                        if (((Activity) mView).isFinishing()) {
                            return;
                        }
                        mView.onVerCodeCountEnd();
                    }
                });
    }
}
