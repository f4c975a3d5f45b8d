/*
 * Screen that asks the user to redraw their current gesture pattern before they may change it. A
 * drawn pattern of five or more cells is turned into a string and encrypted with
 * EncryptOpPasswdUtil. It is then sent through ModifyPatternPresenter for server verification, and
 * the presenter answers through onVerifyOperPwd. On a wrong pattern the presenter counts the
 * failure and later calls onLocked; a correct pattern opens SetPatternActivity with the plain
 * pattern string. Leaving by the title arrow or the back key needs confirmation in a dialog.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.modifypattern;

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
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.SetPatternActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern.ForgetPatternActivity;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternUtils;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;
import com.github.florent37.viewanimator.ViewAnimator;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @ClassName: ModifyPatternActivity
 * @Description: 重置手势密码界面
 */
public class ModifyPatternActivity
        extends BaseActivity
        implements PatternView.OnPatternListener, ModifyPatternContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_welcome_back_remind)
    TextView tvWelcomeBackRemind;
    @BindView(R.id.pv_set_pattern_main)
    PatternView pvSetPatternMain;
    /**
     * Plain string form of the last accepted pattern. It is set in onPatternDetected before
     * verification so that onVerifyOperPwd can forward it to SetPatternActivity.
     */
    private String                   mPatternPwd;
    /**
     * Null until initData runs; onPatternDetected and onVerifyOperPwd both rely on it being set.
     */
    private ModifyPatternPresenter mModifyPatternPresenter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pattern;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.reset_pattern_tx_title));
        pvSetPatternMain.setOnPatternListener(this);
    }

    @Override
    protected void initData() {
        mModifyPatternPresenter = new ModifyPatternPresenter(this, mNetRepository, mLocalRepository);
    }

    /**
     * Opens ForgetPatternActivity tagged with pattern_from "setting_reset" without finishing this
     * screen, so it stays underneath.
     */
    @OnClick(R.id.tv_reset_pattern_forget)
    public void onViewClicked(final View view) {
        Intent intent = new Intent(this, ForgetPatternActivity.class);
        intent.putExtra("pattern_from", "setting_reset");
        startActivity(intent);

    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(final List<PatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(final List<PatternView.Cell> pattern) {
        // Patterns under five cells are rejected locally, with no server call and no effect on the
        // stored failure count. For example, a 4-cell pattern only shows the warning, wobbles it
        // for 1000 ms and clears the grid.
        if (pattern.size() < 5) {
            tvWelcomeBackRemind.setText(getString(R.string.set_pattern_error_less_5));
            ViewAnimator.animate(tvWelcomeBackRemind)
                    .wobble()
                    .duration(1000)
                    .start();
            pvSetPatternMain.clearPattern();
        } else {
            mPatternPwd = PatternUtils.pattern2String(pattern);
            String encryptPwd = EncryptOpPasswdUtil.encrypt(mPatternPwd, this);
            // Only the encrypted form leaves the activity; the user id comes from the UserManager
            // singleton.
            mModifyPatternPresenter.verifyOperPwd(UserManager.getInstance().getNevUserId(), encryptPwd);
        }
    }

    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Both the title back arrow and the system back key route here, so leaving always asks first.
     * finish runs only when the dialog's confirm action fires.
     */
    private void onBack() {
        CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, R.string.undo_modify_pattern_pwd);
        confirmDialog.show();
        confirmDialog.setConfirmAction(new Consumer<Object>() {
            @Override
            public void accept(final Object o) throws Exception {
                finish();
            }
        });
    }

    @Override
    public void onVerifyOperPwd(final boolean isCorrect) {
        // Clears any earlier warning before handling either outcome.
        tvWelcomeBackRemind.setText("");
        if (!isCorrect) {
            // A wrong pattern hands counting and locking to the presenter, which reports back
            // asynchronously through onLocked.
            mModifyPatternPresenter.preToLock();
        } else {
            Intent intent = new Intent(this, SetPatternActivity.class);
            intent.putExtra("pattern_from", "setting_modify");
            intent.putExtra("pattern", mPatternPwd);
            startActivity(intent);
            // Finishing here keeps the verification screen out of the back stack behind
            // SetPatternActivity.
            finish();
        }
        pvSetPatternMain.clearPattern();
    }

    /**
     * errorCount is the stored count before this failure was added, so errorCount + 1 is the total
     * number of failures. With errorCount 2, the third failure shows a dialog without a cancel
     * button whose confirm closes the screen. With 0 or 1, a toast shows the remaining tries, 2 -
     * 0 = 2 or 2 - 1 = 1.
     */
    @Override
    public void onLocked(final int errorCount) {
        if (errorCount + 1 >= 3) {
            String title = String.format(getString(R.string.input_old_pwd_error_please_try_again_later), "10");
            CommonConfirmDialog confirmDialog = new CommonConfirmDialog(this, title);
            confirmDialog.setCancelGone();
            confirmDialog.show();
            confirmDialog.setConfirmAction(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    finish();
                }
            });
        } else {
            String errorToast = String.format(getString(R.string.input_old_pwd_error_try_again_left_count),
                    String.valueOf(2 - errorCount));
            ToastUtils.showShortToast(errorToast);
        }
    }
}
