/*
 * Shows the signed-in user's current email and accepts a new one from the text field. The current
 * email comes from the INTENT_KEY_EMAIL extra and is shown after passing through
 * StringUtil.omitEmail. Tapping the title action trims the input, rejects empty or badly formed
 * addresses with a toast, then posts an UPDATE_EMAIL UserInfoBusEvent on mBus and closes the page.
 * The page stores nothing itself; whatever subscribes to mBus applies the change. Fields marked
 * @BindView are filled by the companion view-binding class before initView and initData read them.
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
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.talsaza.yudoandroidapp.util.ViewTouchUtil;

/**
 * current user's email change page
 */
public class EmailChangeActivity extends BaseActivity {
    /**
     * Callers put the current email under this key; initData reads it, and if it is absent
     * getStringExtra yields null, which is handed to omitEmail unchanged.
     */
    public static final String INTENT_KEY_EMAIL = "email";  // the key of intent data
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.tv_email_current_email)
    TextView tvEmailCurrentEmail;
    @BindView(R.id.et_email_chage_new_email)
    EditText etEmailChageNewEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_change;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.email_change_tx_title_change));
        tvBaseTitleAction.setText(getString(R.string.email_change_tx_action));

        // Enlarges the edit text's touch area through ViewTouchUtil, so taps slightly outside it
        // still focus the field.
        ViewTouchUtil.expandViewTouchDelegate(etEmailChageNewEmail, 20, 20, 5, 5);
    }

    @Override
    protected void initData() {
        tvEmailCurrentEmail.setText(StringUtil.omitEmail(getIntent().getStringExtra(INTENT_KEY_EMAIL)));
    }

    @OnClick({R.id.iv_base_title_back, R.id.tv_base_title_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.tv_base_title_action:
                // Trimming first means input made only of spaces counts as empty and hits the
                // not-null toast.
                String newEmail = etEmailChageNewEmail.getText().toString().trim();
                if (TextUtils.isEmpty(newEmail)) {
                    ToastUtils.showShortToast(getString(R.string.email_change_error_not_null));
                    return;
                }

                // 邮箱格式错误
                if (!RegexUtils.isMatch("^(?!\\.)[a-zA-Z0-9._-]+@(?!\\-)[a-zA-Z0-9-_-]+(\\.[a-zA-Z0-9]+)+$", newEmail)) {
                    ToastUtils.showShortToast(getString(R.string.email_change_error_invalid_email));
                    return;
                }

                // The event carries the trimmed address, and finish runs only after posting, so
                // the page closes only on valid input.
                UserInfoBusEvent event = new UserInfoBusEvent(newEmail, UserInfoBusEvent.EventType.UPDATE_EMAIL);
                mBus.post(event);
                finish();
                break;
            default:
                break;
        }
    }
}
