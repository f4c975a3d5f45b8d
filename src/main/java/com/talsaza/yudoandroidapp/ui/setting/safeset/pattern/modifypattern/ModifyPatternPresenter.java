/*
 * Presenter that verifies a redrawn gesture pattern with the server and tracks failed attempts in
 * the pattern-modify shared preferences. verifyOperPwd casts the view to a Context for the network
 * call; a true result resets the lock flag, the error count and both timestamps before the view is
 * told. preToLock increments the stored error count at once. It then reads a timestamp from a
 * remote Date header on a background thread, sets the lock state after a third failure, and
 * returns to the UI thread to call onLocked.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.modifypattern;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.util.TimeUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * @ClassName: ModifyPatternPresenter
 * @Description: `手势密码-重置手势密码的`MVP的`P
 */
public class ModifyPatternPresenter implements ModifyPatternContract.Presenter {

    /**
     * Must also be an Activity, because verifyOperPwd casts it to Context and preToLock casts it
     * to Activity.
     */
    private ModifyPatternContract.View mView;
    private NetRepository mNetRepository;
    private LocalRepository mLocalRepository;

    public ModifyPatternPresenter(final ModifyPatternContract.View view,
                               final NetRepository netRepository,
                               final LocalRepository localRepository) {
        mView = view;
        mNetRepository = netRepository;
        mLocalRepository = localRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void verifyOperPwd(final String userId, final String operPwd) {
        mNetRepository.verifyOperPwd((Context) mView, userId, operPwd, new OnNextListener<Boolean>() {
            @Override
            public void onNext(final Boolean data) {
                // Only a correct answer clears the failure record; a false one leaves the counts
                // untouched so that preToLock can add to them.
                if (data) {
                    SPUtils sp = mLocalRepository.getSp(SpConstants.s_SP_PATTERN_MODIFY);
                    sp.put("sp_pattern_modify_is_lock", false);
                    sp.put("sp_pattern_modify_error_count", 0);
                    sp.put("sp_pattern_modify_lock_time", 0l);
                    // 0l is a long zero, which keeps these keys stored as longs to match the
                    // timestamps that preToLock writes.
                    sp.put("sp_pattern_modify_error_time", 0l);
                }
                mView.onVerifyOperPwd(data);
            }
        });
    }

    public void preToLock() {
        final SPUtils sp = mLocalRepository.getSp(SpConstants.s_SP_PATTERN_MODIFY);
        // The count is read and bumped synchronously, before the thread starts, so the captured
        // errorCount is the total before this failure.
        final int errorCount = sp.getInt("sp_pattern_modify_error_count", 0);
        sp.put("sp_pattern_modify_error_count", errorCount + 1);
        // Error and lock times come from the server's Date header rather than the device clock
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    URL url = new URL(TimeUtil.getTimeUrl());
                    URLConnection uc = url.openConnection();
                    uc.connect();
                    // getDate gives milliseconds since the epoch from the response's Date header,
                    // or 0 if the header is absent.
                    long ld = uc.getDate();
                    if (uc instanceof HttpURLConnection) {
                        ((HttpURLConnection) uc).disconnect();
                    }
                    // The first failure of a sequence records when that sequence started.
                    if (errorCount == 0) {
                        sp.put("sp_pattern_modify_error_time", ld);
                    }
                    // Example: a stored count of 2 means this is the third failure. The lock flag
                    // and lock time are set, and the counter and error time are reset to zero for
                    // the next sequence.
                    if (errorCount + 1 >= 3) {
                        sp.put("sp_pattern_modify_is_lock", true);
                        sp.put("sp_pattern_modify_lock_time", ld);
                        sp.put("sp_pattern_modify_error_time", 0l);
                        sp.put("sp_pattern_modify_error_count", 0);
                    }
                    ((Activity)mView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (((Activity) mView).isFinishing()) {
                                return;
                            }
                            mView.onLocked(errorCount);
                        }
                    });
                } catch (IOException e) {
                    // On a network failure no timestamp or lock state is written, but the view
                    // still gets onLocked with the same pre-increment count.
                    e.printStackTrace();
                    ((Activity)mView).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (((Activity) mView).isFinishing()) {
                                return;
                            }
                            mView.onLocked(errorCount);
                        }
                    });
                }
            }
        }).start();
    }

}
