/*
 * Checks the user's gesture password against the server. PatternView reports each finished pattern
 * to onPatternDetected. Patterns shorter than MIN_PATTERN_SIZE are rejected locally with a red,
 * wobbling hint. Longer ones are turned into a string, encrypted with EncryptOpPasswdUtil and sent
 * with the current user id to PatternPresenter.verifyOperPwd, which answers through
 * onVerifyOperPwd. A correct pattern ends the screen with RESULT_OK for the caller. A wrong one
 * shows a toast and leaves the screen open for another try. The layout is shared with the
 * set-pattern screen.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternMarkView;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternUtils;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

/**
 * @ClassName PatternCheckActivity
 * @Description 手势密码校验界面
 */
public class PatternCheckActivity extends BaseActivity implements PatternView.OnPatternListener,
        PatternContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_set_pattern_remind)
    TextView tvSetPatternRemind;
    @BindView(R.id.pv_set_pattern_main)
    PatternView pvSetPatternMain;
    @BindView(R.id.pmv_set_pattern)
    PatternMarkView pmvSetPattern;

    private PatternPresenter mPatternPresenter;

    // 手势密码
    private String mPatterPwd;
    // 最小手势密码长度
    private static final int MIN_PATTERN_SIZE = 5;
    // 登录界面来源
    private static final int TYPE_FROM_LOGIN = 1;
    // 设置界面来源
    private static final int TYPE_FROM_SETTING = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pattern;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 手势密码View
        pvSetPatternMain.setOnPatternListener(this);
        // 标题
        tvBaseTitleTitle.setText(getString(R.string.draw_pattern_tx_tips));
    }

    @Override
    protected void initData() {
        // 初始化p
        mPatternPresenter = new PatternPresenter(this, mNetRepository);
    }

    @OnClick(R.id.ll_base_title_left_arrow)
    public void onViewClicked() {
        // 返回
        finish();
    }

    /**
     * Finishing without setResult leaves the caller with Android's default RESULT_CANCELED; the
     * title arrow behaves the same way.
     */
    @Override
    public void onBackPressed() {
        // 返回键
        finish();
    }

    @Override
    public void onPatternStart() {
        // 手势开始
    }

    @Override
    public void onPatternCleared() {
        // 手势已经被清除
    }

    @Override
    public void onPatternCellAdded(List<PatternView.Cell> pattern) {
        // 某个cell被add
    }

    /**
     * For example, 3 cells set the "less than 5" hint, animate it, clear the view and return
     * without any network request.
     */
    @Override
    public void onPatternDetected(List<PatternView.Cell> pattern) {
        // 拿到手势数据
        if (pattern.size() < MIN_PATTERN_SIZE) {
            tvSetPatternRemind.setText(getString(R.string.set_pattern_error_less_5));
            tvSetPatternRemind.setTextColor(getColorResource(R.color.red_426bf2));
            ViewAnimator.animate(tvSetPatternRemind).wobble().duration(1000).start();
            pvSetPatternMain.clearPattern();
            return;
        }
        // Only this converted string is encrypted, so the same cells in the same order always
        // yield the same input to EncryptOpPasswdUtil.
        String patterPwd = PatternUtils.pattern2String(pattern);
        String encryptPwd = EncryptOpPasswdUtil.encrypt(patterPwd, this);
        // 登录用户名关联userId
        mPatternPresenter.verifyOperPwd(UserManager.getInstance().getNevUserId(), encryptPwd);
        // The pattern is cleared right after sending, without waiting for the reply, so the user
        // may draw again while the check is still pending.
        pvSetPatternMain.clearPattern();
    }

    @Override
    public void onVerifyOperPwd(boolean isCorrect) {
        // 校验通过
        if (isCorrect) {
            tvSetPatternRemind.setVisibility(View.INVISIBLE);
            // 返回信息
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            // 密码错误
            ToastUtils.showShortToast(getString(R.string.oper_pwd_is_not_correct));
        }
    }

    /**
     * Set, modify and reset results never come back to this screen, so these callbacks are empty.
     */
    @Override
    public void onSetOperatePwdSuccess(boolean isSuccess) {

    }

    @Override
    public void onModifyOperatePwdSuccess(boolean isSuccess) {

    }

    @Override
    public void onResetOperatePwdSuccess(boolean isSuccess) {

    }
}
