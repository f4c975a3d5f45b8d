/*
 * Collects an ID number and checks it with the server. The number is trimmed, checked for
 * emptiness and format, then hashed with HashUtils.sha256Base64, so only the hash is sent. It goes
 * to mNetRepository.verifyIdNum together with the current user id. On a true result the page
 * either updates the cached user model or posts a JUST_REFRESH event, depending on the from_page
 * extra read in initView. It then opens CarInfoActivity and finishes.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.idcard;

import android.app.Activity;
import android.content.Intent;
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
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoBusEvent;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.util.HashUtils;

import java.security.NoSuchAlgorithmException;

/**
 * current user's id card set page
 */
public class IdCardSetActivity extends BaseActivity {
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.et_id_card_id)
    EditText etIdCardId;

    /**
     * Origin of the navigation, read from the from_page extra; null when the extra is absent, as
     * with startSelf.
     */
    private String mFromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.id_card_tx_title_set));
        tvBaseTitleAction.setText(getString(R.string.id_card_tx_action));

        mFromPage = getIntent().getStringExtra("from_page");
    }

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
                verifyIdNum();
                break;
            default:
                break;
        }
    }

    /**
     * 验证ID Num
     */
    private void verifyIdNum() {
        String idNum = etIdCardId.getText().toString().trim();

        // check input not empty
        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.showShortToast(getString(R.string.id_card_error_not_null));
            return;
        }

        // ID card format not correct
        if (!RegexUtils.isMatch("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9]|X)$", etIdCardId.getText().toString().trim())) {
            // Accepts two forms. The first is 15 digits: a nonzero digit, seven digits, month
            // 00–12, day 00–31, then three digits. The second is 18 characters: a nonzero digit,
            // five digits, a four-digit year not starting with 0, month, day, three digits, then a
            // digit or uppercase X. For example, "111111111101011111" passes as the 18-character
            // form, while a lowercase trailing x fails.
            ToastUtils.showShortToast(getString(R.string.id_card_error_invalid));
            return;
        }
        String userId = UserManager.getInstance().getNevUserId();
        String hashIdString = null;
        try {
            // The raw number never leaves this method; only its SHA-256 digest in Base64 is passed
            // to the repository.
            hashIdString = HashUtils.sha256Base64(idNum);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Only onNext is handled here, and a false result skips every branch, so the user stays on
        // this page.
        mNetRepository.verifyIdNum(this, userId, hashIdString, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                if (result) {
                    // Coming from the safety settings page updates the cached model in place; any
                    // other origin, including null, asks bus subscribers to refresh instead with a
                    // null payload.
                    if (mFromPage != null && mFromPage.equals("from_page_safe_set")) {
                        refreshUserModel();
                    } else {
                        mBus.post(new UserInfoBusEvent(null, UserInfoBusEvent.EventType.JUST_REFRESH));
                    }
                    // Either branch continues to the car info page, and this page finishes so back
                    // does not return to it.
                    CarInfoActivity.startSelf(IdCardSetActivity.this);
                    finish();
                }
            }
        });
    }

    private void refreshUserModel() {
        // Changes only the in-memory user model held by UserManager; no request is made.
        UserManager.getInstance().getUserModel().setHasIdNum(true);
    }

    /**
     * Starts the page without a from_page extra, so a later successful verification takes the
     * JUST_REFRESH branch.
     */
    public static void startSelf(Activity from) {
        Intent intent = new Intent(from, IdCardSetActivity.class);
        from.startActivity(intent);
    }
}
