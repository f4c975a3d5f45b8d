/*
 * Unlocks the app with the user's gesture pattern. A drawn pattern of at least five cells is
 * turned into a SHA-1 string and compared with the value stored for the current user id. A match
 * closes the screen with a transition. Five mismatches disable input for five minutes, and the
 * reopen time is saved per user in "login_info" so the lockout survives the activity being
 * recreated. A five-second interval timer reopens input once that time has passed, and a reset
 * event on the bus can lift the lockout early, with countNeedIntercept telling the timer not to
 * touch the prompt again.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.ActivityManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern.ForgetPatternActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternUtils;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.florent37.viewanimator.ViewAnimator;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class WelcomeBackActivity extends BaseActivity implements
        PatternView.OnPatternListener {
    @BindView(R.id.sdv_welcome_back_user_portrait)
    SimpleDraweeView sdvWelcomeBackUserPortrait;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_welcome_back_phone)
    TextView tvWelcomeBackPhone;
    @BindView(R.id.tv_welcome_back_remind)
    TextView tvWelcomeBackRemind;
    @BindView(R.id.pv_set_pattern_main)
    PatternView pvSetPatternMain;
    /**
     * Counts mismatches in memory only and is set to 0 when a lockout starts, so a new instance
     * starts counting from zero.
     */
    private int mWrongTime = 0;
    /**
     * 1000 * 60 * 5 = 300,000 ms, i.e. five minutes.
     */
    public static final long DISABLE_TIME = 1000 * 60 * 5;
    @BindView(R.id.ll_base_title_left_arrow)
    LinearLayout llBaseTitleLeftArrow;
    /**
     * Wall-clock time in ms at which input reopens; 0 keeps input open because canInput compares
     * it with the current time.
     */
    private long mCanInputTime;
    /**
     * Set by the reset event so that a running timer cancels itself without rewriting the prompt;
     * cleared again before a new lockout starts.
     */
    private boolean countNeedIntercept = false;
    private String mUserId;
    /**
     * Holds the most recent timer subscription so onDestroy can cancel it; it stays null until a
     * timer has started.
     */
    private Subscription mCountSub;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //返回键，清掉所有活动
        ActivityManager.getInstance().popAllActivities();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView.
        mBus.unregister(this);
        if (mCountSub != null) {
            mCountSub.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBus.register(this);
        llBaseTitleLeftArrow.setVisibility(View.INVISIBLE);
        tvBaseTitleTitle.setText(getString(R.string.welcome_back_tx_title));
        pvSetPatternMain.setOnPatternListener(this);
    }

    @Override
    protected void initData() {
        // The phone number is shown to the user and also names the cached portrait: for a number P
        // the file is P + "_cropTemp.jpg" in the cache dir, and if that file is absent the
        // portrait is left unchanged.
        String phoneNum = mLocalRepository.getSecurityString("mobile", this);
        String cropPathStr = phoneNum + "_cropTemp.jpg";
        File cropTemp = new File(getCacheDir().getPath(), cropPathStr);
        if (FileUtils.isFileExists(cropTemp)) {
            LoggerUtil.log("本地头像存在，直接设置头像");
            sdvWelcomeBackUserPortrait.setImageURI(Uri.fromFile(cropTemp));
        }
        tvWelcomeBackPhone.setText(phoneNum);
        mUserId = UserManager.getInstance().getNevUserId();
        // The key is userId + "pattern_disable_time"; a future value stored by an earlier lockout
        // restores that lockout here.
        mCanInputTime = mLocalRepository.getSp("login_info")
                .getLong(mUserId + "pattern_disable_time");
        // Example: locked at time T and reopened at T + 2 min, input starts disabled and the timer
        // reopens it on the first tick at or after T + 5 min.
        if (!canInput()) {
            pvSetPatternMain.setInputEnabled(false);
            tvWelcomeBackRemind.setText(R.string.forget_error_more_5);
            tvWelcomeBackRemind.setTextColor(getColorResource(R.color.red_426bf2));
            startCountTime();
        }
    }


    @OnClick({R.id.tv_welcome_back_change_login, R.id.tv_welcome_back_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_welcome_back_change_login:
                // Closes every activity except LoginActivity.
                mActivityManager.popAllActivityExceptOne(LoginActivity.class);
                break;
            case R.id.tv_welcome_back_forget:
                Intent intent = new Intent(this, ForgetPatternActivity.class);
                // Tags the forget flow as a login reset; a successful reset is handled in
                // onReceivePatternBusEvent.
                intent.putExtra("pattern_from",
                        "login_reset");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    //因为重置而停止手势计时
    @Subscribe
    public void onReceivePatternBusEvent(PatternBusEvent patternBusEvent) {
        switch (patternBusEvent.getType()) {
            case LOGIN_FORGET_RESET_SUCCESSFUL:
                LoggerUtil.log("手势密码重置成功,假如正在计时，停止并开放手势密码");
                // Writing 0 back to the preference means a recreated activity also finds input
                // open.
                mCanInputTime = 0;
                mLocalRepository.getSp("login_info").put(mUserId +
                        "pattern_disable_time", mCanInputTime);
                pvSetPatternMain.setInputEnabled(true);
                tvWelcomeBackRemind.setText(R.string.set_pattern_tx_tips);
                tvWelcomeBackRemind.setTextColor(getColorResource(R.color.grey_70_ffffff));
                //通知计时器直接停止，不再改动提示
                countNeedIntercept = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
        return;
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // Same five-cell minimum as setting; a short draw is not counted as a wrong attempt.
        if (pattern.size() < 5) {
            tvWelcomeBackRemind.setText(getString(R.string.set_pattern_error_less_5));
            tvWelcomeBackRemind.setTextColor(getColorResource(R.color.red_426bf2));
            ViewAnimator.animate(tvWelcomeBackRemind).wobble().duration(1000).start();
            pvSetPatternMain.clearPattern();
        } else {
            String currentId = UserManager.getInstance().getNevUserId();
            // The draw is compared as a SHA-1 string with the security string stored under
            // currentId + "my_pattern".
            String patternPwdSha1 = PatternUtils.patternToSha1String(pattern);
            String myPassword = mLocalRepository
                    .getSecurityString(currentId + "my_pattern", this);
            // With no stored pattern the draw is neither accepted nor counted; it is only cleared
            // below.
            if (myPassword != null) {
                if (!myPassword.equals(patternPwdSha1)) {
                    mWrongTime++;
                    // Example: the fourth mismatch only shows the error, and the fifth disables
                    // input and starts the lockout.
                    if (mWrongTime < 5) {
                        tvWelcomeBackRemind.setText(R.string.welcome_back_error_pwd_not_match);
                        tvWelcomeBackRemind.setTextColor(getColorResource(R.color.red_426bf2));

                        ViewAnimator.animate(tvWelcomeBackRemind).wobble().duration(1000).start();
                    } else {
                        //超过5次不能输入
                        pvSetPatternMain.setInputEnabled(false);
                        tvWelcomeBackRemind.setText(R.string.forget_error_more_5);
                        tvWelcomeBackRemind.setTextColor(getColorResource(R.color.red_426bf2));
                        ViewAnimator.animate(tvWelcomeBackRemind).wobble().duration(1000).start();
                        // Example: a current time of 1,000,000 ms stores 1,300,000 ms as the
                        // reopen time.
                        mCanInputTime = System.currentTimeMillis() + DISABLE_TIME;
                        mLocalRepository.getSp("login_info").put(mUserId +
                                "pattern_disable_time", mCanInputTime);
                        // Reset so that after the lockout the user again has five attempts.
                        mWrongTime = 0;
                        //新的计时开始前清除拦截标记
                        countNeedIntercept = false;
                        //开始计时
                        startCountTime();
                    }
                    pvSetPatternMain.clearPattern();
                } else {  //密码输入正确
                    //关闭欢迎页面，进入动画
                    this.finish();
                    // Called right after finish so the custom animation applies to leaving this
                    // screen.
                    overridePendingTransition(R.anim.welcome_enter, R.anim.welcome_exit);
                }
            }
            pvSetPatternMain.clearPattern();
        }
    }

    private boolean canInput() {
        // Uses >=, so input reopens exactly at the deadline.
        return System.currentTimeMillis() >= mCanInputTime;
    }

    /**
     * Emits every five seconds, with the first tick five seconds after subscribing, and stops
     * after 65 ticks (325 s, a little over the 300 s lockout). Values are observed on the main
     * thread, which makes the view updates in onNext possible.
     */
    private void startCountTime() {
        //保证Flowable在IO线程中运行
        //每5秒检查一次
        Flowable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //最多取65次
                .take(65)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        LoggerUtil.log("send a time");
                    }
                })
                .subscribe(
                        new Subscriber<Long>() {

                            private Subscription mSub;

                            @Override
                            public void onSubscribe(Subscription s) {
                                mSub = s;
                                mCountSub = s;
                                // Requesting Long.MAX_VALUE lets every tick through without
                                // further requests.
                                mSub.request(Long.MAX_VALUE);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Ticks before the deadline do nothing.
                                if (canInput()) {
                                    if (countNeedIntercept) {
                                        // The reset event has already updated the input state and
                                        // prompt, so the timer only stops.
                                        mSub.cancel();
                                    } else {
                                        pvSetPatternMain.setInputEnabled(true);
                                        tvWelcomeBackRemind.setText(R.string.set_pattern_tx_tips);
                                        tvWelcomeBackRemind.setTextColor(getColorResource(R.color.grey_70_ffffff));
                                        mSub.cancel();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {

                            }

                            @Override
                            public void onComplete() {

                            }

                        }
                );
    }

}
