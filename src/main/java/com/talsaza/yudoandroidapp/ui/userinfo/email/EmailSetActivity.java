/*
 * Lets a user who has no email yet enter one. The title reads as a "set" page, but validation and
 * output follow the same rules as the change page: trimmed input must be non-empty and must match
 * the same address pattern. Valid input is posted on mBus as an UPDATE_EMAIL UserInfoBusEvent and
 * the page finishes. Unlike the change page, it reads no intent extra, so nothing is shown or
 * needed before the user types.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoBusEvent;
import com.talsaza.yudoandroidapp.util.ViewTouchUtil;

/**
 * current user's email set page
 */
public class EmailSetActivity extends BaseActivity {
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.et_email_change_email)
    EditText etEmailChangeEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Uses a different layout from the change page; the bound ids below must exist in it.
        return R.layout.activity_email;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.email_change_tx_title_set));
        tvBaseTitleAction.setText(getString(R.string.email_change_tx_action));

        // Enlarges the touch area of the input field so taps near it still focus it.
        ViewTouchUtil.expandViewTouchDelegate(etEmailChangeEmail, 20, 20, 5, 5);
    }

    /**
     * Left empty because there is no existing email to load on this page.
     */
    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_base_title_back, R.id.tv_base_title_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.tv_base_title_action:
                // A whitespace-only entry is trimmed to empty and triggers the not-null toast
                // rather than the format check.
                String newEmail = etEmailChangeEmail.getText().toString().trim();
                if (TextUtils.isEmpty(newEmail)) {
                    ToastUtils.showShortToast(getString(R.string.email_change_error_not_null));
                    return;
                }

                // 邮箱格式错误
                if (!RegexUtils.isMatch("^(?!\\.)[a-zA-Z0-9._-]+@(?!\\-)[a-zA-Z0-9-_-]+(\\.[a-zA-Z0-9]+)+$", newEmail)) {
                    ToastUtils.showShortToast(getString(R.string.email_change_error_invalid_email));
                    return;
                }

                // Posts the new address for a subscriber to save; finish follows so the user
                // returns to the previous page only after a valid submission.
                UserInfoBusEvent event = new UserInfoBusEvent(newEmail, UserInfoBusEvent.EventType.UPDATE_EMAIL);
                mBus.post(event);
                finish();
                break;
            default:
                break;
        }
    }
}
