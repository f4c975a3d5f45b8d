/*
 * Shows the user's current nickname, passed in the INTENT_KEY_NICKNAME extra, and lets the user
 * type a new one. The title-bar action trims the input and checks it in three steps: it must not
 * be empty, it must have at least 4 characters, and it must match NICKNAME_NORMAL_REGEX. The first
 * failed check shows a short toast and leaves the screen open. A valid nickname is posted on mBus
 * as an UPDATE_NICKNAME UserInfoBusEvent and the activity finishes, so it never saves anything
 * itself. getLayoutId, initView and initData override hooks of BaseActivity.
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
import com.talsaza.yudoandroidapp.util.StringUtil;

public class NickNameChangeActivity extends BaseActivity {

    /*设置界面输入框验证的正则表达式*/
    private static final String NICKNAME_NORMAL_REGEX = "[\\u4e00-\\u9fa5_a-zA-Z0-9_-]{4,16}";

    /*传递到当前Activity的昵称*/
    public static final String INTENT_KEY_NICKNAME = "nickname";

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.tv_nickname_current_nick)
    TextView tvNicknameCurrentNick;
    @BindView(R.id.et_nickname_new_nick)
    EditText etNicknameNewNick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.nickname_tx_title_change));
        tvBaseTitleAction.setText(getString(R.string.nickname_tx_action));
    }

    @Override
    protected void initData() {
        // The extra is read only here, so the caller must put INTENT_KEY_NICKNAME on the Intent
        // before starting this screen.
        tvNicknameCurrentNick.setText(StringUtil.omitNickName(getIntent().getStringExtra(INTENT_KEY_NICKNAME)));
    }

    /**
     * Both title-bar areas share this handler and are told apart by view id.
     */
    @OnClick({R.id.ll_base_title_left_arrow, R.id.rl_base_title_action_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_base_title_left_arrow:
                //返回，直接退出该Activity即可
                finish();
                break;
            case R.id.rl_base_title_action_bg:
                // Trimming keeps leading and trailing spaces from counting toward the length or
                // failing the pattern, so " abcd " is treated as "abcd".
                String newNick = etNicknameNewNick.getText().toString().trim();
                if (TextUtils.isEmpty(newNick)) {
                    ToastUtils.showShortToast(getString(R.string.nickname_error_not_null));
                    break;
                }
                // The pattern would also reject 1 to 3 characters, but this check gives those
                // inputs a specific message; "abc" gets the less-than-4 toast here.
                if (newNick.length() < 4) {
                    ToastUtils.showShortToast(getString(R.string.nickname_error_less_than_4));
                    break;
                }
                // Catches the cases the earlier checks let through: more than 16 characters, or
                // any character outside the allowed set.
                if (!RegexUtils.isMatch(NICKNAME_NORMAL_REGEX, newNick)) {
                    ToastUtils.showShortToast(getString(R.string.nickname_error_invalid_nickname));
                    break;
                }

                //通过事件总线通知更新昵称
                UserInfoBusEvent event = new UserInfoBusEvent(newNick, UserInfoBusEvent.EventType.UPDATE_NICKNAME);
                // Subscribers on mBus do the actual update; finishing right after means no reply
                // is awaited.
                mBus.post(event);

                //退出当前Activity
                finish();
                break;
            default:
                break;
        }
    }
}
