/*
 * Edits the user's personal signature. initData reads the existing signature from the
 * INTENT_KEY_SIGNATURE extra and picks the "set" title when it is null or empty, otherwise the
 * "change" title. It then fills the edit box with StringUtil.replaceBlank applied to the
 * signature. OnTextChanged keeps a counter label equal to the box's current length. The title-bar
 * action takes the box text, trims it, passes it through replaceBlank, and posts it on mBus as an
 * UPDATE_SIGNATURE event before finishing. An empty result gets a toast instead, and the screen
 * stays open.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.signature;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoBusEvent;
import com.talsaza.yudoandroidapp.util.StringUtil;

public class SignatureActivity extends BaseActivity {
    /*传递到当前Activity的个性签名*/
    public static final String INTENT_KEY_SIGNATURE = "signature";

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.et_signature_sign)
    EditText etSignatureSign;

    @BindView(R.id.tv_signature_count_number)
    TextView tvSignatureCountNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleAction.setText(getString(R.string.signature_tx_action));

        // The counter starts at 0; the later setText on etSignatureSign goes through the bound
        // TextWatcher and replaces this with the prefilled length.
        tvSignatureCountNumber.setText(String.format(getString(R.string.signature_tx_count_number), String.valueOf(0)));
    }

    @Override
    protected void initData() {
        //注意首先要配置Intent Extra字段
        String sign = getIntent().getStringExtra(INTENT_KEY_SIGNATURE);
        // TextUtils.isEmpty treats a missing extra (null) and "" alike, so both get the "set"
        // title.
        tvBaseTitleTitle.setText(TextUtils.isEmpty(sign) ? getString(R.string.signature_tx_title_set) : getString(R.string.signature_tx_title_change));
        String formatSign = StringUtil.replaceBlank(sign);

        etSignatureSign.setText(formatSign);
        //如果传入的签名不为空，则光标置于最后
        if (!TextUtils.isEmpty(sign)) {
            // The cursor goes to the length of formatSign, the text actually placed in the box,
            // rather than the raw extra.
            etSignatureSign.setSelection(formatSign.length());
        }
    }

    @OnClick({R.id.ll_base_title_left_arrow, R.id.rl_base_title_action_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_base_title_left_arrow:
                //退出当前Activity
                finish();
                break;
            case R.id.rl_base_title_action_bg:
                //获得用户输入的签名,需要将空格去掉
                String signuature = StringUtil.replaceBlank(etSignatureSign.getText().toString().trim());
                if (TextUtils.isEmpty(signuature)) {
                    ToastUtils.showShortToast(R.string.signature_tx_error_not_null);
                    break;
                }
                //通过事件总线通知更新签名
                UserInfoBusEvent busEvent = new UserInfoBusEvent(signuature, UserInfoBusEvent.EventType.UPDATE_SIGNATURE);
                // The signature is posted and the screen finishes straight away; subscribers on
                // mBus apply the change.
                mBus.post(busEvent);
                finish();

                break;
            default:
                break;
        }
    }

    /**
     * 在键入签名后，更新计数控件
     *
     * @param editable 编辑框编辑后的内容
     */
    @OnTextChanged(value = R.id.et_signature_sign, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnTextChanged(Editable editable) {
        // Runs after every edit, including setText, and shows the length in chars through the
        // format string; typing "hi" shows 2.
        tvSignatureCountNumber.setText(String.format(getString(R.string.signature_tx_count_number), String.valueOf(editable.toString().length())));

    }
}
