/*
 * Bottom-anchored dialog, full width and 65% of the height, in which an operation password is
 * typed on a CustomKeyboard with shuffled digits. initDialogView sets up the title bar, attaches
 * the keyboard to the PasswordInputView and installs a text watcher. Once the text reaches six
 * characters, the registered listener receives it. Tapping the cancel text in the title dismisses
 * the dialog.
 */
package com.talsaza.yudoandroidapp.widget.view.safekeyboard;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;

public class CustomKeyBoardDialog  extends BaseDialog {

    @BindView(R.id.tv_base_title_cancel)
    TextView tvBaseTitleCancel;
    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.piv_operate)
    PasswordInputView pivOperate;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    private Activity mContext;

    private CustomKeyboard mCustomKeyboard;

    /**
     * This listener is optional; while it is null, a finished six-character entry is simply
     * ignored.
     */
    private OnPasswordCorrectListener mOnPasswordCorrectListener;

    public interface OnPasswordCorrectListener{
        void onPasswordCorrect(String password);
    }

    public CustomKeyBoardDialog(@NonNull Activity context) {
        super(context, R.style.user_info_dialog_style);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_key_board;
    }

    @Override
    protected float getWidthPercent() {
        return 1;
    }

    @Override
    protected float getHeightPercent() {
        return 0.65f;
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);
        tvBaseTitleCancel.setVisibility(View.VISIBLE);
        ivBaseTitleBack.setVisibility(View.GONE);
        tvBaseTitleTitle.setText(mContext.getString(R.string.please_input_operate_pwd));

        // The keyboard is built inside initDialogView because it finds the keyboard view and the
        // input field by id in mRootView. registerEditText must follow construction so that key
        // presses have a field to edit.
        mCustomKeyboard = new CustomKeyboard(mContext,mRootView,R.id.keyboardview,R.xml.hexkbd);
        mCustomKeyboard.registerEditText(R.id.piv_operate);

        pivOperate.setBorderRadius(3);

        setListener();
    }

    private void setListener() {
        pivOperate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires whenever the length is exactly 6, including again after one digit is
                // deleted and another typed. The listener receives the raw text; no check beyond
                // its length happens here.
                if(s.length() == 6 && mOnPasswordCorrectListener != null){
                    mOnPasswordCorrectListener.onPasswordCorrect(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setOnPasswordCorrectListener(OnPasswordCorrectListener onPasswordCorrectListener) {
        mOnPasswordCorrectListener = onPasswordCorrectListener;
    }

    @OnClick(R.id.tv_base_title_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
