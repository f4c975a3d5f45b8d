/*
 * Runs the two-draw flow for setting a gesture pattern password. A first draw of at least five
 * cells is kept as a string and shown on the mark view. A second draw must produce the same
 * string, and only then is it encrypted and handed to the presenter. The presenter answers through
 * the PatternContract.View callbacks, and onSetOperatePwdSuccess then records the new state and,
 * for some sources, lifts the car-control lockout and closes the screen. The "pattern_from" intent
 * extra picks the title, the prompts, the back-dialog text and what happens after success.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd.modle.OperatePwdSetReqBean;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternMarkView;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternUtils;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;
import com.github.florent37.viewanimator.ViewAnimator;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SetPatternActivity extends BaseActivity implements PatternView.OnPatternListener, PatternContract.View {
    /**
     * A draw with fewer cells than this is rejected before it counts as either the first or the
     * second draw.
     */
    private static final int MIN_PATTERN_SIZE = 5;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_set_pattern_remind)
    TextView tvSetPatternRemind;
    @BindView(R.id.pv_set_pattern_main)
    PatternView pvSetPatternMain;
    @BindView(R.id.pmv_set_pattern)
    PatternMarkView pmvSetPattern;
    @BindView(R.id.tv_set_pattern_error_remind)
    TextView tvSetPatternErrorRemind;
    /**
     * 从登陆前设置手势密码
     */
    private static final int TYPE_FROM_LOGIN = 1;
    /**
     * 从登陆后，设置手势密码
     */
    private static final int TYPE_FROM_SETTING = 2;

    /**
     * Starts true and is set false once, after the first valid draw; nothing here sets it back, so
     * every later draw is checked against that first pattern.
     */
    private boolean isFirstComplete = true;
    private String mPatternPwd;
    /**
     * Replaced in initData by the "pattern_from" extra; the values tested are login_reset,
     * setting_reset, setting_modify, login_first, setting_set and pattern_from_voice.
     */
    private String from = "";
    /**
     * Built in initData with this activity as its view, so results come back through
     * onSetOperatePwdSuccess and the other contract callbacks.
     */
    private PatternPresenter mPatternPresenter;
    /**
     * String form of the first valid draw, from PatternUtils.pattern2String; the second draw is
     * compared with it using equals.
     */
    private String mPatterPwd;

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
        pvSetPatternMain.setOnPatternListener(this);
        tvBaseTitleTitle.setText(getString(R.string.set_pattern_tx_title));
    }

    @Override
    protected void initData() {
        // The extra must be present, because from.equals is called here, in onBack, in
        // onPatternDetected and in onSetOperatePwdSuccess.
        from = getIntent().getStringExtra("pattern_from");
        mPatternPwd = getIntent().getStringExtra("pattern");
        mPatternPresenter = new PatternPresenter(this, mNetRepository);
        // Both reset sources get the reset title and the new-pattern tip; setting_modify changes
        // only the tip.
        if (from.equals("login_reset") || from.equals("setting_reset")) {
            tvBaseTitleTitle.setText(R.string.reset_pattern_pwd);
            tvSetPatternRemind.setText(R.string.set_new_pattern_tx_tips);
        }
        if (from.equals("setting_modify")) {
            tvSetPatternRemind.setText(R.string.set_new_pattern_tx_tips);
        }
    }

    /**
     * The title back arrow and the system back key both go through onBack, so neither leaves the
     * screen without the confirm dialog.
     */
    @OnClick(R.id.ll_base_title_left_arrow)
    public void onViewClicked() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * 返回时按来源弹出确认框：
     * 重置手势密码提示放弃重置，修改手势密码提示放弃修改，其余提示放弃设置
     */
    private void onBack() {
        // The "undo set" text is the default, and it is replaced only for the reset and modify
        // sources.
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, R.string.undo_set_pattern_pwd);
        if (from.equals("login_reset") || from.equals("setting_reset")) {
            confirmDialog = new CommonConfirmDialog(this, R.string.undo_reset_pattern_pwd);
        } else if (from.equals("setting_modify")) {
            confirmDialog = new CommonConfirmDialog(this, R.string.undo_modify_pattern_pwd);
        }
        confirmDialog.show();
        // finish runs only when the dialog's confirm action fires; any other way of closing the
        // dialog leaves this screen open.
        confirmDialog.setConfirmAction(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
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
        // Example: a four-cell draw shows the error, wobbles it and clears the view, and leaves
        // isFirstComplete unchanged, so the attempt is simply discarded.
        if (pattern.size() < MIN_PATTERN_SIZE) {
            tvSetPatternErrorRemind.setText(getString(R.string.set_pattern_error_less_5));
            tvSetPatternErrorRemind.setTextColor(getColorResource(R.color.red_426bf2));
            ViewAnimator.animate(tvSetPatternErrorRemind).wobble().duration(1000).start();
            pvSetPatternMain.clearPattern();
        } else {
            if (isFirstComplete) {
                // Shows the first pattern on the mark view as a reference while the user draws it
                // again.
                pmvSetPattern.setPatter(pattern);
                //如果是登陆前设置手势密码或登陆后设置手势密码，第一次绘制后提示“请再次绘制解锁图案”
                if ((from.equals("login_first"))
                        || (from.equals("setting_set"))) {
                    tvSetPatternRemind.setText(getString(R.string.set_pattern_tx_draw_again));
                } else {
                    tvSetPatternRemind.setText(R.string.set_new_pattern_tx_draw_again);
                }
                // Clears any earlier "fewer than five cells" error left from a rejected draw.
                tvSetPatternErrorRemind.setText("");
                tvSetPatternRemind.setTextColor(getColorResource(R.color.grey_70_ffffff));
                /**
                 * 转成密码，保存
                 */
                mPatterPwd = PatternUtils.pattern2String(pattern);
                isFirstComplete = false;
            } else {
                String patterPwdAgain = PatternUtils.pattern2String(pattern);
                // On a mismatch the stored first pattern is kept, so the user can retry only the
                // second draw.
                if (!patterPwdAgain.equals(mPatterPwd)) {
                    tvSetPatternErrorRemind.setText(getString(R.string.set_pattern_error_not_equal));
                    tvSetPatternErrorRemind.setTextColor(getColorResource(R.color.red_426bf2));
                    ViewAnimator.animate(tvSetPatternErrorRemind).wobble().duration(1000).start();
                } else {
                    OperatePwdSetReqBean operatePwdSetReqBean = new OperatePwdSetReqBean();
                    // Only the encrypted form is put into the request; the plain string remains in
                    // mPatterPwd.
                    String encryptPwd = EncryptOpPasswdUtil.encrypt(patterPwdAgain, this);
                    operatePwdSetReqBean.setOperPassword(encryptPwd);
                    // The outcome arrives asynchronously in onSetOperatePwdSuccess.
                    mPatternPresenter.setOperatePwd(operatePwdSetReqBean);
                }
            }

            // Runs after both the first and the second valid-length draw, so the grid is empty for
            // the next attempt.
            pvSetPatternMain.clearPattern();
        }
    }

    @Override
    public void onVerifyOperPwd(boolean isCorrect) {
    }

    @Override
    public void onSetOperatePwdSuccess(boolean isSuccess) {
        // When isSuccess is false nothing changes and the screen stays open with its prompts
        // visible.
        if (isSuccess) {
            //已经设置过手势密码
            UserManager.getInstance().setHasAlreadySetOpPwd(true);
            tvSetPatternRemind.setVisibility(View.INVISIBLE);
            tvSetPatternErrorRemind.setVisibility(View.INVISIBLE);
            // setting_modify and the three sources below take the same steps: they reset the
            // stored wrong-attempt count, the disable time and the disabled flag, so car-control
            // input is unlocked for the new pattern. login_first and login_reset get neither a
            // toast nor finish here; they only have their prompts hidden.
            if (from.equals("setting_modify")) {
                ToastUtils.showShortToast(R.string.set_success);
                SPUtils sp = mLocalRepository.getSp(SpConstants.s_SP_NAME_CAR_CONTROL_INFO);
                sp.put("car_control_info_wrong_times", 0);
                sp.put("car_control_info_disable_input_time", 0L);
                sp.put("car_control_info_is_disable", false);
                finish();
            }
            if (from.equals("setting_reset")
                    || from.equals("setting_set")
                    || from.equals("pattern_from_voice")) {
                ToastUtils.showShortToast(R.string.set_success);
                SPUtils sp = mLocalRepository.getSp(SpConstants.s_SP_NAME_CAR_CONTROL_INFO);
                sp.put("car_control_info_wrong_times", 0);
                sp.put("car_control_info_disable_input_time", 0L);
                sp.put("car_control_info_is_disable", false);
                finish();
            }

        }
    }

    @Override
    public void onModifyOperatePwdSuccess(boolean isSuccess) {
        // The toast and finish happen whatever isSuccess holds.
        ToastUtils.showShortToast(R.string.modify_pattern_success);
        finish();
    }


    @Override
    public void onResetOperatePwdSuccess(boolean isSuccess) {
        // Closes the screen whatever isSuccess holds.
        finish();
    }
}
