/*
 * Links PatternContract.View to NetRepository. Each request is forwarded to the repository with
 * the view cast to a Context, and an OnNextListener passes the Boolean answer to the matching view
 * callback. setOperatePwd also clears the local gesture-lock state in the pattern-modify
 * preferences before notifying the view. Nothing is cached between calls.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdModifyReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdResetReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdSetReqBean;

/**
 * @ClassName PatternPresenter
 * @Description 手势密码p
 */
public class PatternPresenter implements PatternContract.Presenter {
    private PatternContract.View mView;
    private NetRepository mNetRepository;

    /**
     * The view must also be a Context, such as an Activity, because every request casts it; any
     * other view throws ClassCastException on its first request.
     */
    public PatternPresenter(PatternContract.View view, NetRepository netRepository) {
        mView = view;
        mNetRepository = netRepository;
    }

    @Override
    public void verifyOperPwd(String userId, String encryptPwd) {
        // 校验手势密码是否正确
        mNetRepository.verifyOperPwd((Context) mView, userId, encryptPwd, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The Boolean is unboxed for the callback, so a null answer would throw
                // NullPointerException.
                mView.onVerifyOperPwd(aBoolean);
            }
        });

    }

    @Override
    public void setOperatePwd(OperatePwdSetReqBean reqBean) {
        // 设置手势密码
        mNetRepository.setOperPwd((Context) mView, UserManager.getInstance().getNevUserId(), reqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data) {
                    // 重置手势密码输入错误次数
                    LocalRepository localRepository = new LocalRepository();
                    // 操作密码SP
                    SPUtils spModify = localRepository.getSp(SpConstants.s_SP_PATTERN_MODIFY);

                    // 重置数据
                    // 操作手势密码是否锁定
                    spModify.put("sp_pattern_modify_is_lock", false);
                    // 手势密码错误次数
                    spModify.put("sp_pattern_modify_error_count", 0);
                    // 锁定时间
                    spModify.put("sp_pattern_modify_lock_time", 0L);
                    // 输入错误时间
                    spModify.put("sp_pattern_modify_error_time", 0L);
                }
                // Called after the preferences are written, and also for false so the view learns
                // of the failure.
                mView.onSetOperatePwdSuccess(data);
            }
        });
    }

    @Override
    public void modifyOperatePwd(OperatePwdModifyReqBean reqBean) {
        // 修改手势密码
        mNetRepository.updateOperPassword((Context) mView, reqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // The answer is passed on unchanged; no local state is touched when modifying.
                mView.onModifyOperatePwdSuccess(data);
            }
        });
    }

    @Override
    public void resetOperatePwd(OperatePwdResetReqBean reqBean) {

    }

    @Override
    public void initialize() {

    }
}
