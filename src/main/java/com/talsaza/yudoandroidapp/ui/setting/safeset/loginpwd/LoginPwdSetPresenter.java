/*
 * Runs the password-change logic for the view: format checks on the three inputs, server
 * verification of the old password, submission of the new one, and a failure counter with a lock
 * flag kept in the login-modify shared preferences. The view must be an Activity, because it is
 * cast to Context for strings and encryption and to Activity to post results to the UI thread. A
 * successful verify or modify resets the four stored keys. Each failed verify, including a network
 * error, goes through preToLock, which increments the count and, after a server time lookup, may
 * set the lock.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.modle.VerifyPwdResBean;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class LoginPwdSetPresenter implements LoginPwdSetContract.Presenter {

    private LoginPwdSetContract.View mView;
    private NetRepository mNetRepository;
    private LocalRepository mLocalRepository;

    public LoginPwdSetPresenter(LoginPwdSetContract.View mView,
                                NetRepository mNetRepository,
                                LocalRepository mLocalRepository) {
        this.mView = mView;
        this.mNetRepository = mNetRepository;
        this.mLocalRepository = mLocalRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void checkParamInfo(String oldPwd, String newPwd, String newPwdAgain) {
        // Reports the message even when it is empty, so the view's error text clears once the
        // inputs become valid.
        String errorRemind = checkParam(oldPwd, newPwd, newPwdAgain);
        mView.onCheckParamInfoSuccess(errorRemind);
    }

    @Override
    public void verifyLoginPwd(String userId, String oldPwd, String newPwd, String newPwdAgain) {
        String errorRemind = checkParam(oldPwd, newPwd, newPwdAgain);
        mView.onCheckParamInfoSuccess(errorRemind);
        // Only a fully valid set of inputs reaches the server; otherwise the view just shows the
        // first failing check.
        if (errorRemind.equals("")) {
            verifyPwd(userId, oldPwd);
        }
    }

    @Override
    public void modifyLoginPwd(final String userId, String newPwd) {
        // Only the encrypted form is sent; the view's context is passed to the encryption helper.
        String encryptNewPwd = EncryptOpPasswdUtil.encrypt(newPwd, ((Context) mView));
        mNetRepository.modifyLoginPassword(((Context) mView), userId, encryptNewPwd, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    // Clearing the counter, the lock flag and both times on success means earlier
                    // failures no longer count toward the next lock.
                    SPUtils spUtils = mLocalRepository.getSp(SpConstants.s_SP_LOGIN_MODIFY);
                    spUtils.put("sp_login_modify_is_lock", false);
                    spUtils.put("sp_login_modify_error_count", 0);
                    spUtils.put("sp_login_modify_lock_time", 0L);
                    spUtils.put("sp_login_modify_error_time", 0L);
                }
                // Forwarded in both cases; the view only acts on true.
                mView.onModifyLoginPwdSuccess(data);
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is returned: old empty, old format,
     * new empty, new format, repeat empty, repeat format, then new versus repeat. If all pass, the
     * empty string is returned. The pattern requires 6 to 16 ASCII letters or digits, not all
     * digits and not all letters. For example, "abc123" passes, "123456" fails the all-digits
     * lookahead, "abc12" is too short, and "abc 123" fails on the space.
     */
    private String checkParam(String oldPwd, String newPwd, String newPwdAgain) {
        String errorRemind = "";

        if (oldPwd == null || oldPwd.equals("")) {
            errorRemind = ((Context) mView).getString(R.string.please_input_old_pwd);
        } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", oldPwd)) {
            errorRemind = ((Context) mView).getString(R.string.register_error_invalid_pwd);
        } else if (newPwd == null || newPwd.equals("")) {
            errorRemind = ((Context) mView).getString(R.string.new_pwd_is_empty_please_input_new_pwd);
        } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", newPwd)) {
            errorRemind = ((Context) mView).getString(R.string.register_error_invalid_pwd);
        } else if (newPwdAgain == null || newPwdAgain.equals("")) {
            errorRemind = ((Context) mView).getString(R.string.modify_login_pwd_new_pwd_again_is_empty);
        } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", newPwdAgain)) {
            errorRemind = ((Context) mView).getString(R.string.register_error_invalid_pwd);
        } else if (!newPwd.equals(newPwdAgain)) {
            errorRemind = ((Context) mView).getString(R.string.the_two_pwd_not_equal);
        }

        return errorRemind;
    }

    private void verifyPwd(String nevUserId, String oldPasswd) {
        String encryptOldPwd = EncryptOpPasswdUtil.encrypt(oldPasswd, ((Context) mView));
        // The old password is encrypted the same way as the new one before it is sent.
        mNetRepository.verifyLoginPassword(((Context) mView), nevUserId, encryptOldPwd, new OnNetStandardListener<VerifyPwdResBean>() {
            @Override
            public void onNext(VerifyPwdResBean data) {
                // A correct old password clears the failure count and lock fields before the view
                // goes on to submit the new password.
                if (data.getResult()) {
                    SPUtils spUtils = mLocalRepository.getSp(SpConstants.s_SP_LOGIN_MODIFY);
                    spUtils.put("sp_login_modify_is_lock", false);
                    spUtils.put("sp_login_modify_error_count", 0);
                    spUtils.put("sp_login_modify_lock_time", 0L);
                    spUtils.put("sp_login_modify_error_time", 0L);
                }
                mView.onVerifyLoginPwdSuccess(data.getResult());
            }

            @Override
            public void onError() {
                // A network or server error is reported as a wrong password, so the view calls
                // preToLock and the error counts toward the lock.
                mView.onVerifyLoginPwdSuccess(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void preToLock() {
        // errorCount is the value before this failure, and it is what the view later receives.
        final SPUtils spUtils = mLocalRepository.getSp(SpConstants.s_SP_LOGIN_MODIFY);
        final int errorCount = spUtils.getInt("sp_login_modify_error_count", 0);
        // The increment is written at once on the calling thread, so it stands even if the time
        // request below fails.
        spUtils.put("sp_login_modify_error_count", errorCount + 1);
        // The time lookup does network I/O, so it runs on a new thread. A tap that fails again
        // before this thread finishes reads the already incremented count.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // use the server's time rather than the device clock
                    URL url;
                    url = new URL(TimeUtil.getTimeUrl());
                    URLConnection uc = url.openConnection();
                    uc.connect();
                    // getDate returns the response's Date header in milliseconds, or 0 when the
                    // header is absent, and that value is what gets stored below.
                    long ld = uc.getDate();
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }

                    // Only the first failure of a run records when the run began.
                    if (errorCount == 0) {
                        spUtils.put("sp_login_modify_error_time", ld);
                    }

                    // The third or any later failure sets the lock with the server time and
                    // restarts the count at 0.
                    if ((errorCount + 1) >= 3) {
                        spUtils.put("sp_login_modify_is_lock", true);
                        spUtils.put("sp_login_modify_lock_time", ld);
                        spUtils.put("sp_login_modify_error_time", 0L);
                        spUtils.put("sp_login_modify_error_count", 0);
                    }

                    ((Activity) mView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onLocked(errorCount);
                        }
                    });
                } catch (IOException e) {
                    // When the time request fails, no times and no lock are written, but the count
                    // keeps its increment and the view is still told. With a count of 2, the
                    // dialog shows while the lock flag stays unset.
                    e.printStackTrace();
                    ((Activity) mView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.onLocked(errorCount);
                        }
                    });
                }
            }
        }).start();
    }
}
