/*
 * Lets the user set a nickname when there is no current one to show: no Intent extra is read and
 * initData does nothing. The title-bar action runs the same checks as the change screen, in the
 * same order. The input is trimmed and must be non-empty, at least 4 characters long, and match
 * NICKNAME_NORMAL_REGEX. A failed check shows a toast and keeps the screen open. A valid nickname
 * is posted on mBus as an UPDATE_NICKNAME event and the screen finishes.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.nickname;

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

public class NickNameSetActivity extends BaseActivity {

    /*设置界面输入框验证的正则表达式*/
    private static final String NICKNAME_NORMAL_REGEX = "[\\u4e00-\\u9fa5_a-zA-Z0-9_-]{4,16}";

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.et_nickname_new_nick)
    EditText etNicknameNewNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title uses the "set" string; the change screen uses its own title string but shares
        // the same action label.
        tvBaseTitleTitle.setText(getString(R.string.nickname_tx_title_set));
        tvBaseTitleAction.setText(getString(R.string.nickname_tx_action));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_base_title_left_arrow, R.id.rl_base_title_action_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_base_title_left_arrow:
                //返回，直接退出该Activity即可
                finish();
                break;
            case R.id.rl_base_title_action_bg:
                // Trimming first means input made only of spaces becomes empty and gets the
                // not-null toast.
                String newNick = etNicknameNewNick.getText().toString().trim();
                if (TextUtils.isEmpty(newNick)) {
                    ToastUtils.showShortToast(getString(R.string.nickname_error_not_null));
                    break;
                }
                // Gives 1 to 3 characters their own message; "ab" stops here rather than at the
                // pattern check.
                if (newNick.length() < 4) {
                    ToastUtils.showShortToast(getString(R.string.nickname_error_less_than_4));
                    break;
                }
                // Also enforces the upper limit of 16 characters and the allowed character set;
                // "my name" fails because of its space.
                if (!RegexUtils.isMatch(NICKNAME_NORMAL_REGEX, newNick)) {
                    ToastUtils.showShortToast(getString(R.string.nickname_error_invalid_nickname));
                    break;
                }

                //通过事件总线通知更新昵称
                UserInfoBusEvent event = new UserInfoBusEvent(newNick, UserInfoBusEvent.EventType.UPDATE_NICKNAME);
                // Whatever listens on mBus applies the new nickname; this screen only reports it
                // and closes.
                mBus.post(event);

                //退出当前Activity
                finish();
                break;
            default:
                break;
        }
    }
}
