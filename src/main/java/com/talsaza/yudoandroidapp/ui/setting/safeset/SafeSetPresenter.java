/*
 * Answers the safety settings screen's checks. The operation-password check goes to NetRepository,
 * and its Boolean result is passed straight to the view. Each lock check reads an error time and a
 * lock time from its own preference file; when both are 0 the view is told at once that nothing is
 * locked. Otherwise a background thread reads the current time from a web server's Date header,
 * clears an error record older than a day and a lock older than ten minutes, and reports locked or
 * unlocked on the UI thread. The view is cast to both Context and Activity.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.util.TimeUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class SafeSetPresenter  implements SafeSetContract.Presenter{

    private LocalRepository mLocalRepository;
    private NetRepository mNetRepository;
    private SafeSetContract.View mView;

    /**
     * Read once at construction, so a later change of user is not seen by checkOperateData.
     */
    private String nevUserId;


    public SafeSetPresenter(SafeSetContract.View view, NetRepository netRepository, LocalRepository localRepository) {
        mView = view;
        mNetRepository = netRepository;
        mLocalRepository = localRepository;
        nevUserId = UserManager.getInstance().getNevUserId();
    }

    @Override
    public void initialize() {

    }

    @Override
    public boolean checkGestureData() {//占位实现：随机返回结果
        return new Random().nextInt()%2 == 0;
    }

    @Override
    public void checkOperateData() {

        mNetRepository.queryOperPwd((Context) mView,nevUserId, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                mView.onCheckOperateSuccess(data);
            }
        });


    }

    @Override
    public void checkLoginPwdIsLocked() {
        SPUtils sp = mLocalRepository.getSp(SpConstants.s_SP_LOGIN_MODIFY);
        final long loginErrorTime = sp.getLong("sp_login_modify_error_time",0);
        final long loginLockTime = sp.getLong("sp_login_modify_lock_time",0);
        // Both times at 0 means no record exists or it was already cleared, so no server time is
        // needed; the answer is still posted through runOnUiThread and reaches the view after this
        // method returns.
        if(loginLockTime == 0 && loginErrorTime == 0){
            ((Activity)mView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.onCheckLoginPwdIsLockSuccess(false,0);
                }
            });

            return;
        }

        // The request runs on its own thread because Android does not allow blocking network I/O
        // on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                URL url = null;//对网络服务器取得网络时间
                try {
                    url = new URL(TimeUtil.getTimeUrl());
                    URLConnection uc=url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    // getDate returns the response's Date header in milliseconds since the epoch;
                    // because the check uses server time, changing the phone's clock does not
                    // change the result.
                    long ld=uc.getDate(); //取得网站日期时间
                    // Only the header is needed, so an HTTP connection is closed right after
                    // reading it.
                    if (uc instanceof HttpURLConnection) ((HttpURLConnection) uc).disconnect();

                    //判断是否重置
                    if(ld-loginErrorTime >= 24*60*60*1000){
                        // A time of 0 lets the next check take the early return once the lock time
                        // is also 0.
                        sp.put("sp_login_modify_error_time",0l);
                        sp.put("sp_login_modify_error_count",0);
                    }
                    //判断是否解锁
                    if(ld-loginLockTime >= 10*60*1000){
                        sp.put("sp_login_modify_lock_time",0l);
                        sp.put("sp_login_modify_is_lock",false);
                        ((Activity)mView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.onCheckLoginPwdIsLockSuccess(false,0);
                            }
                        });

                    }else{
                        ((Activity)mView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Worked inside the UI runnable from the captured values; for a
                                // lock set 210,000 ms ago, 210,000/1000/60 = 3 whole minutes,
                                // leaving 10-3 = 7.
                                int lockLeftTime = parseLockLeftTime(ld,loginLockTime);
                                mView.onCheckLoginPwdIsLockSuccess(true,lockLeftTime);
                            }
                        });

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Without the server time the lock cannot be judged: the screen stays put and
                    // says why, so the tap can be tried again.
                    ToastUtils.showShortToast(R.string.common_error_network_fail);
                }

            }
        }).start();

    }

    @Override
    public void checkOperatePwdIsLocked() {
        // Follows the same steps as checkLoginPwdIsLocked, but uses the pattern preference file
        // and the sp_pattern_modify_ keys and answers through onCheckOperatePwdIsLockSuccess.
        SPUtils sp = mLocalRepository.getSp(SpConstants.s_SP_PATTERN_MODIFY);
        final long operateErrorTime = sp.getLong("sp_pattern_modify_error_time",0);
        final long operateLockTime = sp.getLong("sp_pattern_modify_lock_time",0);

        if(operateLockTime == 0 && operateErrorTime == 0){
            ((Activity)mView).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mView.onCheckOperatePwdIsLockSuccess(false,0);
                }
            });
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                URL url = null;//对网络服务器取得网络时间
                try {
                    url = new URL(TimeUtil.getTimeUrl());
                    URLConnection uc=url.openConnection();//生成连接对象
                    uc.connect(); //发出连接
                    long ld=uc.getDate(); //取得网站日期时间
                    if (uc instanceof HttpURLConnection) ((HttpURLConnection) uc).disconnect();

                    //判断是否重置
                    if(ld - operateErrorTime >= 24*60*60*1000){
                        sp.put("sp_pattern_modify_error_time",0l);
                        sp.put("sp_pattern_modify_error_count",0);
                    }
                    //判断是否解锁
                    if(ld - operateLockTime >= 10*60*1000){
                        sp.put("sp_pattern_modify_lock_time",0l);
                        sp.put("sp_pattern_modify_is_lock",false);
                        ((Activity)mView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.onCheckOperatePwdIsLockSuccess(false,0);
                            }
                        });

                    }else{
                        ((Activity)mView).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int lockLeftTime = parseLockLeftTime(ld,operateLockTime);
                                mView.onCheckOperatePwdIsLockSuccess(true,lockLeftTime);
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Without the server time the lock cannot be judged: the screen stays put and
                    // says why, so the tap can be tried again.
                    ToastUtils.showShortToast(R.string.common_error_network_fail);
                }

            }
        }).start();
    }

    /**
     * Returns the whole minutes left on the ten-minute lock. Long division already truncates the
     * elapsed time to whole minutes, so Math.ceil leaves the value unchanged; a lock 599,000 ms
     * old gives 9 minutes and reports 1.
     */
    private int parseLockLeftTime(long ld, long lockTime) {
        long min = (ld - lockTime)/1000/60 ;
        return 10 - (int)Math.ceil(min);
    }
}
