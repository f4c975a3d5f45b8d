/*
 * Shows a dialog with one text field for entering a label. An optional title, confirm-button text
 * and maximum length can be set before the view is built. Confirming, by the confirm button or the
 * keyboard's Done action, trims the text: empty input shows a toast and keeps the dialog open,
 * while anything else dismisses the dialog and passes the trimmed text to the confirm listener.
 * Cancel dismisses the dialog and notifies the cancel listener. Both listeners are optional and
 * are read at click time.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;

public class LabelInputDialog extends BaseDialog {

    @BindView(R.id.et_input_lable)
    EditText etInputLable;
    @BindView(R.id.tv_dialog_input_title)
    TextView tvDialogInputTitle;
    @BindView(R.id.tv_input_lable_add)
    TextView tvDialogInputConfirm;
    private Context mContext;
    private String mTitle;
    private String mConfirmText;
    /**
     * Holds the most recently confirmed or rejected trimmed input.
     */
    private String mLable;
    /**
     * The default of 0 means no length limit is applied.
     */
    private int mMaxInputTextLength;


    /**
     * These setters only store values. initView reads them once, so calls made after it has run do
     * not change the views.
     */
    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setConfirmText(String confirmText) {
        this.mConfirmText = confirmText;
    }

    public void setmMaxInputTextLength(int length) {
        this.mMaxInputTextLength = length;
    }

    public LabelInputDialog(Context context) {
        super(context, R.style.setting_logout_dialog_style);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    protected void initView() {
        // A null value keeps whatever text the layout defines.
        if (mTitle != null) {
            tvDialogInputTitle.setText(mTitle);
        }
        if (mConfirmText != null) {
            tvDialogInputConfirm.setText(mConfirmText);
        }
        // With a length of 10, for example, the filter refuses an 11th character.
        if (mMaxInputTextLength != 0) {
            etInputLable.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxInputTextLength)});
        }
        setListener();
    }

    private void setListener() {
        // On Done the soft keyboard is toggled and the same confirm path as the button runs.
        // Returning false lets the editor's default handling continue as well.
        etInputLable.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                confirm();
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_lable_input_dialog;
    }

    @Override
    protected float getWidthPercent() {
        return 0.8f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.3f;
    }

    @OnClick(R.id.tv_input_lable_cancel)
    public void onTvLogoutCancelClicked() {
        // The dialog closes first, then the optional listener is called.
        dismiss();
        if (cancelOnclickListener != null) {
            cancelOnclickListener.onCancelClick();
        }

    }

    @OnClick(R.id.tv_input_lable_add)
    public void onTvLogoutConfirmClicked() {
        confirm();
    }

    private void confirm() {
        // Trimming turns input of only spaces, such as "   ", into "", which is then rejected.
        mLable = etInputLable.getText().toString().trim();
        if ("".equals(mLable)) {
            // A non-empty title doubles as the toast hint; otherwise a fixed prompt string is
            // shown.
            if (!TextUtils.isEmpty(mTitle)) {
                ToastUtils.showShortToast(mTitle);
            } else {
                ToastUtils.showShortToast(R.string.please_input_label_name);
            }
        } else {
            // Dismissing before the callback means the listener receives the trimmed label with
            // the dialog already closed.
            dismiss();
            if (confirmOnclickListener != null) {
                confirmOnclickListener.onConfirmlick(mLable);
            }
        }
    }

    /**
     * These fields are public, so they can be assigned directly or through the setters; null means
     * no callback.
     */
    public OnCancelOnclickListener cancelOnclickListener;
    public OnConfirmOnclickListener confirmOnclickListener;

    public interface OnCancelOnclickListener {
        /**
         * 取消按钮点击事件
         */
        public void onCancelClick();
    }

    public interface OnConfirmOnclickListener {
        /**
         * 确定按钮点击事件
         */
        public void onConfirmlick(String label);
    }

    public void setCancelOnclickListener(OnCancelOnclickListener onCancelOnclickListener) {
        this.cancelOnclickListener = onCancelOnclickListener;
    }

    public void setConfirmOnclickListener(OnConfirmOnclickListener onConfirmOnclickListener) {
        this.confirmOnclickListener = onConfirmOnclickListener;
    }

}
