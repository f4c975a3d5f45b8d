package com.talsaza.yudoandroidapp.ui.userinfo.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoBusEvent;
import com.talsaza.yudoandroidapp.ui.userinfo.model.UserModel;
import com.talsaza.yudoandroidapp.util.HashUtils;
import com.talsaza.yudoandroidapp.util.StringUtil;

import java.security.NoSuchAlgorithmException;

/**
 * current user's id card change page: shows the current number masked and sends a new one.
 * <p>
 * The new number is checked like on {@link IdCardSetActivity} and only its Base64 SHA-256 hash
 * is sent (the same "IdNum" request); on success the profile is told to reload.
 */
public class IdCardChangeActivity extends BaseActivity {
    /**
     * Callers put the current ID number under this key; only a masked form is shown.
     */
    public static final String INTENT_KEY_ID_CARD = "id_card";

    /**
     * Same pattern as IdCardSetActivity: 15-digit or 18-character (last digit or upper-case X)
     * numbers.
     */
    private static final String ID_CARD_REGEX = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$|^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9]|X)$";

    TextView tvBaseTitleTitle;
    TextView tvBaseTitleAction;
    TextView tvIdCardCurrentId;
    EditText etIdCardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_change;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.id_card_tx_title_change));
        tvBaseTitleAction.setText(getString(R.string.id_card_tx_action));
    }

    @Override
    protected void initData() {
        tvIdCardCurrentId.setText(maskIdCard(getIntent().getStringExtra(INTENT_KEY_ID_CARD)));
    }

    /**
     * Masked form of the number (first 10 and last 2 characters kept); numbers too short to mask
     * are shown as they are, and no number shows nothing.
     */
    static String maskIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        // transIDCard keeps the first 10 and the last 2 characters and needs at least 10.
        if (idCard.length() < 12) {
            return idCard;
        }
        return StringUtil.transIDCard(idCard);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.tv_base_title_action:
                changeIdNum();
                break;
            default:
                break;
        }
    }

    /**
     * 修改身份证号
     */
    private void changeIdNum() {
        String idNum = etIdCardId.getText().toString().trim();

        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.showShortToast(getString(R.string.id_card_error_not_null));
            return;
        }

        if (!RegexUtils.isMatch(ID_CARD_REGEX, idNum)) {
            ToastUtils.showShortToast(getString(R.string.id_card_error_invalid));
            return;
        }

        String hashIdString;
        try {
            hashIdString = HashUtils.sha256Base64(idNum);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return;
        }
        String userId = UserManager.getInstance().getNevUserId();
        mNetRepository.verifyIdNum(this, userId, hashIdString, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                // Only a true result closes the page; otherwise the user can correct the number.
                if (result != null && result) {
                    UserModel userModel = UserManager.getInstance().getUserModel();
                    if (userModel != null) {
                        userModel.setHasIdNum(true);
                    }
                    ToastUtils.showShortToast(getString(R.string.id_card_change_success));
                    mBus.post(new UserInfoBusEvent(null, UserInfoBusEvent.EventType.JUST_REFRESH));
                    finish();
                }
            }
        });
    }

    /**
     * @param idCard the current ID number, shown masked; may be null
     */
    public static void startSelf(Activity from, String idCard) {
        Intent intent = new Intent(from, IdCardChangeActivity.class);
        intent.putExtra(INTENT_KEY_ID_CARD, idCard);
        from.startActivity(intent);
    }
}
