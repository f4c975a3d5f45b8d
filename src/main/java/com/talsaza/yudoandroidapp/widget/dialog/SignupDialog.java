/*
 * Collects a name, phone number and SMS code to sign up for a community topic. It then hands a
 * request bean to a caller-supplied listener instead of sending it itself. Tapping the code label
 * validates the name and phone, asks NetRepository to send a code, stores the returned serial
 * number in mSerialNum and starts a 59-second countdown that disables the label. The confirm
 * button validates again, now including a four-character code, and passes the bean, phone, code
 * and serial number on. The dialog is 80% wide and 50% high and ignores touches outside it.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.community.model.SignupReqBean;
import com.talsaza.yudoandroidapp.ui.register.model.SendVerCodeReqBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * description: 社区报名 Dialog
 */

public class SignupDialog extends BaseDialog {
    /**
     * These two flags tell checkParamIsCorrect which checks to run. GET_VERCODE checks the name
     * and phone; SIGN_UP adds checks on the code.
     */
    public static final int CHECK_TYPE_GET_VERCODE = 0;
    public static final int CHECK_TYPE_SIGN_UP = 1;

    @BindView(R.id.et_signup_name)
    EditText etSignupName;
    @BindView(R.id.et_contact_num)
    EditText etContactNum;
    @BindView(R.id.et_signup_ver_code)
    EditText etSignupVerCode;
    @BindView(R.id.tv_signup_ver_code_time)
    TextView tvSignupVerCodeTime;
    @BindView(R.id.ll_signup_get_code_bg)
    LinearLayout llSignupGetCodeBg;
    @BindView(R.id.rl_sign_up)
    RelativeLayout rlSignUp;
    @BindView(R.id.btn_signup_confirm)
    Button btnSignupConfirm;
    @BindView(R.id.iv_dialog_signup_close)
    ImageView ivDialogSignupClose;
    //网络请求仓库
    private NetRepository mNetRepository;
    //上下文
    private Context mContext;
    //topic ID
    private String mTopicId;
    //验证码流水号赋值
    private String mSerialNum = "0";

    //回调
    private OnConfirmClickListener mOnConfirmClickListener;

    /**
     * This is private, so callers must use the topicId constructor, which fixes the theme and
     * records the topic.
     */
    private SignupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public SignupDialog(@NonNull Context context, String topicId) {
        this(context, R.style.setting_logout_dialog_style);
        // mContext supplies strings, colours and the context for the repository call.
        this.mContext = context;
        this.mTopicId = topicId;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        mNetRepository = NetRepository.getInstance();
        //禁止触摸到其他区域dialog消失
        setCanceledOnTouchOutside(false);
        // setListener uses the bound views and mNetRepository, so it runs after the repository is
        // fetched.
        setListener();
    }

    private void setListener() {
        //获取验证码
        tvSignupVerCodeTime.setOnClickListener(v -> {
            // The name must also be filled in before a code can be requested.
            if (checkParamIsCorrect(CHECK_TYPE_GET_VERCODE)) {
                SendVerCodeReqBean sendVerCodeReqBean = new SendVerCodeReqBean();
                sendVerCodeReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
                sendVerCodeReqBean.setMobile(etContactNum.getText().toString());
                sendVerCodeReqBean.setBizType(2);

                mNetRepository.sendVerVode(mContext, sendVerCodeReqBean, new OnNextListener<String>() {

                    @Override
                    public void onNext(String data) {
                        // A null response leaves the serial number unchanged and starts no
                        // countdown, so the label stays clickable.
                        if (data != null) {
                            ToastUtils.showShortToast("验证码已发送，请验证");
                            // The returned serial number replaces the "0" default and is sent with
                            // the next confirmation. A second code request overwrites it.
                            mSerialNum = data;
                            startCountNumber();
                        }
                    }

                });
            }
        });

        //立即报名
        btnSignupConfirm.setOnClickListener(v -> {
            // With no listener set, confirm does nothing, and no validation toasts appear either.
            if (mOnConfirmClickListener != null && checkParamIsCorrect(CHECK_TYPE_SIGN_UP)) {
                SignupReqBean signupReqBean = new SignupReqBean();
                signupReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
                signupReqBean.setAppliedUserName(etSignupName.getText().toString());
                signupReqBean.setAppliedUserPhone(etContactNum.getText().toString());
                signupReqBean.setApplyStatus(String.valueOf(1));
                signupReqBean.setTopicId(mTopicId);
                // The dialog is not dismissed here; the listener is responsible for submitting and
                // for closing it.
                mOnConfirmClickListener.onConfirmClick(signupReqBean, etContactNum.getText().toString(),
                        etSignupVerCode.getText().toString(), mSerialNum);
            }
        });

        //退出
        ivDialogSignupClose.setOnClickListener(v -> dismiss());
    }

    /**
     * 开启倒计时，每隔1s传值刷新 textview，共59s
     */
    private void startCountNumber() {
        // Emits 59, 58, and so on down to 1, one second apart, then completes. The label shows 59
        // at once and becomes clickable again about 59 seconds later.
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                for (int i = 59; i > 0; i--) {
                    e.onNext(i);
                    // subscribeOn moves this loop and its sleeps onto the computation scheduler,
                    // so the UI thread is not blocked.
                    Thread.sleep(1000);
                }
                e.onComplete();
            }
        }, BackpressureStrategy.ERROR).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting unbounded demand keeps the emitter within what was requested,
                        // since the ERROR strategy signals an error on overflow.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The disabled look and non-clickable state are set again on every tick;
                        // repeating them has no further effect.
                        llSignupGetCodeBg.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_unclick);
                        tvSignupVerCodeTime.setTextColor(mContext.getResources().getColor(R.color.grey_30_ffffff));
                        // The remaining seconds, for example 42, are formatted into the
                        // register_tx_code_time string.
                        tvSignupVerCodeTime.setText(String.format(mContext.getResources().
                                getString(R.string.register_tx_code_time), Integer.toString(integer)));
                        // A disabled label stops another code request while the countdown runs.
                        tvSignupVerCodeTime.setClickable(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // On completion the label's normal background, colour, text and
                        // clickability are restored.
                        llSignupGetCodeBg.setBackgroundResource(R.drawable.shape_register_ll_get_ver_code_normal);
                        tvSignupVerCodeTime.setTextColor(mContext.getResources().getColor(R.color.yellow_70_e6bf8c));
                        tvSignupVerCodeTime.setText(mContext.getResources().getString(R.string.register_tx_get_ver_code));
                        tvSignupVerCodeTime.setClickable(true);
                    }
                });
    }

    /**
     * 校验参数是否正确
     */
    private boolean checkParamIsCorrect(int type) {
        // Checks run in order and stop at the first failure with a toast and false. The order is:
        // name not empty, phone not empty, phone matches RegexUtils' exact mobile pattern, then,
        // for sign-up only, code present and exactly four characters.
        String signupName = etSignupName.getText().toString();
        if (TextUtils.isEmpty(signupName)) {
            ToastUtils.showShortToast(mContext.getResources().getString(R.string.signup_name_error_not_null));
            return false;
        }

        String phone = etContactNum.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast(mContext.getResources().getString(R.string.please_input_phone_num));
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showShortToast(mContext.getResources().getString(R.string.contact_num_is_not_correct));
            return false;
        }

        if (type == CHECK_TYPE_SIGN_UP) {
            String verCode = etSignupVerCode.getText().toString();
            if (TextUtils.isEmpty(verCode)) {
                ToastUtils.showShortToast(mContext.getResources().getString(R.string.register_error_ver_code_null));
                return false;
            }

            // Only the length is checked, so "123" and "12345" fail while any four characters
            // pass.
            if (verCode.length() != 4) {
                ToastUtils.showShortToast(mContext.getResources().getString(R.string.ver_code_is_not_correct));
                return false;
            }
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_up;
    }

    @Override
    protected float getWidthPercent() {
        return 0.8f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.5f;
    }


    //确认点击监听回调
    public interface OnConfirmClickListener {
        /**
         * confirm 点击监听
         *
         * @param phone      手机号
         * @param verCode    验证码
         * @param signUpBean 报名参数
         * @param serialNum  验证码流水号
         */
        void onConfirmClick(SignupReqBean signUpBean, String phone, String verCode, String serialNum);
    }

    /**
     * 设置监听
     *
     * @param onConfirmClickListener 监听
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        // This replaces any earlier listener, and passing null turns the confirm button off.
        mOnConfirmClickListener = onConfirmClickListener;
    }
}
