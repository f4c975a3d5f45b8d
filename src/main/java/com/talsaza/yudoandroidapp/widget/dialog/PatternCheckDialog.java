/*
 * Shows a pattern-lock check dialog, 93% wide and 59% high, whose PatternView reports each
 * finished pattern. Patterns shorter than five cells are rejected: a reminder text wobbles for one
 * second and the view is cleared for another try. Longer patterns are turned into a string by
 * PatternUtils and passed to the listener set through setOnPatternCheckListener, which decides
 * whether the pattern is right. The back key and the exit image both just dismiss.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternUtils;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;
import com.github.florent37.viewanimator.ViewAnimator;

import java.util.List;

/**
 * @ Description : 手势密码验证
 */

public class PatternCheckDialog extends BaseDialog {

    @BindView(R.id.pv_check_psw)
    PatternView pvCheckPsw;

    @BindView(R.id.tv_dialog_pattern_remind)
    TextView tvDialogPatternErrorRemind;

    private Activity mActivity;

    private OnPatternCheckListener mOnPatternCheckListener;

    public PatternCheckDialog(@NonNull Context context) {
        super(context, R.style.user_info_dialog_style);
        // The context must be an Activity, and it is used only to read the reminder string.
        mActivity = (Activity) context;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        // Only completed patterns are acted on; the start, cleared and cell-added callbacks are
        // left empty.
        pvCheckPsw.setOnPatternListener(new PatternView.OnPatternListener() {

            @Override
            public void onPatternStart() {

            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<PatternView.Cell> pattern) {

            }

            @Override
            public void onPatternDetected(List<PatternView.Cell> pattern) {
                // For example, a 4-cell pattern is rejected here, while a 5-cell one goes on to
                // the listener.
                if (pattern.size() < 5) {
                    tvDialogPatternErrorRemind.setText(mActivity.getString(R.string.set_pattern_error_less_5));
                    ViewAnimator.animate(tvDialogPatternErrorRemind)
                            .wobble()
                            .duration(1000)
                            .start();
                    pvCheckPsw.clearPattern();
                } else {
                    tvDialogPatternErrorRemind.setText("");
                    // Without a listener, a valid pattern is neither reported nor cleared, so it
                    // stays drawn on the view.
                    if (mOnPatternCheckListener != null) {
                        String pwd = PatternUtils.pattern2String(pattern);
                        mOnPatternCheckListener.onPatternCheck(pwd);
                        // The dialog is not dismissed here, so the listener must close it on
                        // success; clearing lets the user redraw after a wrong pattern.
                        pvCheckPsw.clearPattern();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pattern_check;
    }

    @Override
    protected float getWidthPercent() {
        return 0.93f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.59f;
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }

    @OnClick(R.id.iv_dialog_pattern_exit)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * This must be set before the user finishes a valid pattern, or that attempt is dropped.
     */
    public void setOnPatternCheckListener(OnPatternCheckListener onPatternCheckListener) {
        mOnPatternCheckListener = onPatternCheckListener;
    }

    public interface OnPatternCheckListener {
        void onPatternCheck(String pwd);
    }
}
