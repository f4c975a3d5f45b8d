/*
 * Puts car-control actions behind an operation password that is entered as a pattern.
 * onPreVerifyCheck decides whether the user must first set a password, may skip verification
 * within a five-minute window, is locked out, or should see the pattern dialog. verifyOp then
 * checks the password with the server and records the outcome. Both methods share state through
 * the car-control preferences store: the no-verify deadline, the wrong-attempt count, the count
 * reset deadline, the lock flag and the lock deadline. The lock and reset deadlines use network
 * time, while the no-verify window uses the device clock.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.SetPatternActivity;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CarControlBasePresenter implements CarControlBaseContract.Presenter {
    protected LocalRepository localRepository;
    protected NetRepository netRepository;

    protected CarControlBaseContract.View mView;

    /**
     * Number of failed attempts that starts the 30-minute lock.
     */
    public static final int MAX_WRONG_TIME = 5;
    /**
     * In-memory copy of the stored wrong count, reloaded on every failure.
     */
    protected int mWrongCount;
    protected SPUtils mSpUtils;

    public CarControlBasePresenter(NetRepository netRepository, LocalRepository localRepository, CarControlBaseContract.View mView) {
        this.netRepository = netRepository;
        this.localRepository = localRepository;
        this.mView = mView;

        this.mSpUtils = localRepository.getSp(SpConstants.s_SP_NAME_CAR_CONTROL_INFO);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void verifyOp(String passwd) {
        String userId = UserManager.getInstance().getNevUserId();
        // Casting mView to Fragment throws ClassCastException when the view is not a Fragment. The
        // password passes through EncryptOpPasswdUtil before it is sent.
        String opPwd = EncryptOpPasswdUtil.encrypt(passwd, ((Fragment) mView).getActivity());
        netRepository.verifyOperPwd(((Fragment) mView).getActivity(), userId, opPwd, new OnNextListener<Boolean>() {
            @Override
            public void onNext(final Boolean data) {
                if (data) {
                    // Success opens a 300000 ms (five-minute) window on the device clock in which
                    // onPreVerifyCheck skips the prompt. It also clears the count and any lock.
                    long noVerifyTime = System.currentTimeMillis() + 300000L;
                    mSpUtils.put("car_control_info_no_need_verify_op_time", noVerifyTime);
                    mSpUtils.put("car_control_info_wrong_times", 0);
                    mSpUtils.put("car_control_info_disable_input_time", 0L);
                    mSpUtils.put("car_control_info_is_disable", false);
                    mView.onPreVerifyOpSuccess();
                } else {
                    // 第一种情况判断是否过了24小时，如果过了需要重置
                    long firstWrongTime = mSpUtils.getLong("car_control_info_first_wrong_time");
                    long currentTime = System.currentTimeMillis();
                    // The stored first wrong time holds the reset deadline, 24 hours after the
                    // first failure. Once the current time passes it, the count and the deadline
                    // are cleared.
                    if (firstWrongTime != 0 && currentTime > firstWrongTime) {
                        mSpUtils.put("car_control_info_wrong_times", 0);
                        mSpUtils.put("car_control_info_first_wrong_time", 0L);
                    }

                    //判断是否到第5次了，如果到了第5次需要锁死
                    mWrongCount = mSpUtils.getInt("car_control_info_wrong_times", 0);
                    // On a first failure, the count of 1 and the reset deadline (network time plus
                    // 86400000 ms) are written only when the network time arrives.
                    if (mWrongCount == 0) {
                        mWrongCount++;
                        // 存入第一次错误的时间和重置时间24小时以后
                        TimeUtil.getNetworkTime(((Fragment) mView).getActivity(), new OnNextListener<Long>() {
                            @Override
                            public void onNext(Long data) {
                                mSpUtils.put("car_control_info_wrong_times", mWrongCount);
                                mSpUtils.put("car_control_info_first_wrong_time", data + 86400000L);
                                LoggerUtil.log("错误次数重置时间为" + new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(data + 86400000L)));
                            }
                        });
                    } else {
                        // Later failures are saved at once. For example, a stored 3 becomes 4 and
                        // the toast shows 1 attempt left, while a stored 4 becomes 5 and starts
                        // the lock.
                        mWrongCount++;
                        mSpUtils.put("car_control_info_wrong_times", mWrongCount);
                        if (mWrongCount >= MAX_WRONG_TIME) {
                            // The lock deadline is network time plus 1800000 ms (30 minutes). The
                            // return skips the remaining-attempts toast.
                            mView.onPreVerifyOpFailThreeTimes();
                            ToastUtils.showShortToast(R.string.car_control_pwd_5_error);
                            TimeUtil.getNetworkTime(((Fragment) mView).getActivity(), new OnNextListener<Long>() {
                                @Override
                                public void onNext(Long data) {
                                    mSpUtils.put("car_control_info_disable_input_time", data + 1800000L);
                                    mSpUtils.put("car_control_info_is_disable", true);
                                    LoggerUtil.log("错误次数到达5次，锁到：" + new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(data + 1800000L)));
                                }
                            });
                            return;
                        }
                    }
                    ToastUtils.showShortToast("手势密码输入错误，还剩" + (MAX_WRONG_TIME - mWrongCount) + "次");
                }
            }
        });
    }

    @Override
    public void onPreVerifyCheck(final Activity activity) {
        //是否已经设置过手势密码，如果没有设置过需要提示用户设置然后跳到对应页面
        boolean hasAlreadySetOpPwd = UserManager.getInstance().isHasAlreadySetOpPwd();
        // Without a password, a dialog offers to open SetPatternActivity in its "setting_set"
        // mode, and the view gets no verification callback.
        if (!hasAlreadySetOpPwd) {
            CommonConfirmDialog dialog = new CommonConfirmDialog(activity, R.string.car_control_tx_set_pwd_title);
            dialog.show();
            dialog.setConfirmAction(o -> {
                Intent intent = new Intent(activity, SetPatternActivity.class);
                intent.putExtra("pattern_from", "setting_set");
                activity.startActivity(intent);
            });
        } else {
            //如果已经设置过了，判断其是否超过了5分钟，超过了的话需要重新验证手势密码
            long localTime = System.currentTimeMillis();
            long verifyTime = localRepository.getSp(SpConstants.s_SP_NAME_CAR_CONTROL_INFO)
                    .getLong("car_control_info_no_need_verify_op_time");
            // Accepts only the five minutes before the deadline. A verification at T gives a
            // deadline of T+300000, so T+100000 passes and T+300001 prompts again. A deadline more
            // than five minutes ahead also fails.
            if (localTime < verifyTime && localTime > (verifyTime - 300000L)) {
                mView.onPreVerifyOpSuccess();
            } else {
                //获取错误时的锁定时间
                final boolean isDisabling = mSpUtils.getBoolean("car_control_info_is_disable", false);
                // The lock flag and deadline are read before the network time is requested, so the
                // callback compares against the values from the time of the call.
                final long disableTime = mSpUtils.getLong("car_control_info_disable_input_time");
                TimeUtil.getNetworkTime(activity, new OnNextListener<Long>() {
                    @Override
                    public void onNext(Long data) {
                        // While the network time is before the lock deadline, only a toast with
                        // the remaining minutes is shown.
                        if (data < disableTime) {
                            ToastUtils.showShortToast(String.format(activity.getString(R.string.car_control_pwd_error_please_try_again_later)
                                    , String.valueOf(TimeUtil.milesecToMinute(disableTime - data))));
                        } else if (isDisabling) {
                            mSpUtils.put("car_control_info_wrong_times", 0);
                            mSpUtils.put("car_control_info_is_disable", false);
                            mView.onPreShowPatternDialog();
                        } else {
                            mView.onPreShowPatternDialog();
                        }
                    }
                });
            }
        }
    }
}
