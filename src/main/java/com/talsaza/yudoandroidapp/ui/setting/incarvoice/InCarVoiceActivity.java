/*
 * Edits the in-car voice message setting for the user's vehicle. initData loads the saved setting
 * through IncarVoicePresenter, and onGetIncarVoiceSuccess copies it into the switch, rule icons,
 * count label and text field. User edits collect in the shared mIncarVoiceReqBean, which the
 * switch listener, rule clicks and count picker update as they happen. Saving checks the text and
 * count, then asks for the operation pattern: the presenter verifies the encrypted pattern, and
 * only a correct result submits the bean, after which a success response closes the screen. If no
 * pattern is set, the user is offered SetPatternActivity instead.
 */
package com.talsaza.yudoandroidapp.ui.setting.incarvoice;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceReqBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.IncarVoiceResBean;
import com.talsaza.yudoandroidapp.ui.setting.incarvoice.modle.VerifyOperPwdReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.SetPatternActivity;
import com.talsaza.yudoandroidapp.util.EncryptOpPasswdUtil;
import com.talsaza.yudoandroidapp.widget.dialog.LogoutDialog;
import com.talsaza.yudoandroidapp.widget.dialog.PatternCheckDialog;
import com.talsaza.yudoandroidapp.widget.view.CountSelecter;
import com.talsaza.yudoandroidapp.widget.view.SwitchButton;
import com.talsaza.yudoandroidapp.widget.view.safekeyboard.CustomKeyBoardDialog;

public class InCarVoiceActivity extends BaseActivity implements IncarVoiceContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.sbt_incar_voice)
    SwitchButton sbtIncarVoice;
    @BindView(R.id.et_incar_voice_input)
    EditText etIncarVoiceInput;
    @BindView(R.id.iv_playrules_everytime)
    ImageView ivPlayrulesEverytime;
    @BindView(R.id.iv_playrules_everyday)
    ImageView ivPlayrulesEveryday;
    @BindView(R.id.ll_playrules_counts)
    LinearLayout llPlayrulesCounts;
    @BindView(R.id.tv_playrules_counts_set)
    TextView tvPlayrulesCountsSet;
    @BindView(R.id.rl_incar_voice_content)
    RelativeLayout rlIncarVoiceContent;
    @BindView(R.id.tv_incar_voice_input_tip)
    TextView tvIncarVoiceInputTip;

    /**
     * Reopen type values written to the request from the switch state and compared with the
     * server's reopen type.
     */
    public static final int SBT_CLOSE = 0;
    public static final int SBT_OPEN = 1;
    /**
     * Voice rule values; elsewhere the class compares rules with the literal 1, which equals
     * PLAY_RULES_EVERYDAY.
     */
    public static final int PLAY_RULES_EVERYTIME = 0;
    public static final int PLAY_RULES_EVERYDAY = 1;
    private PatternCheckDialog mPatternCheckDialog;
    /**
     * Request under construction, shared by every handler; it is created in initData, so handlers
     * that touch it depend on initData having run.
     */
    private IncarVoiceReqBean mIncarVoiceReqBean;
    private IncarVoicePresenter mIncarVoicePresenter;
    private CustomKeyBoardDialog mCustomKeyBoardDialog;

    /**
     * Filled in initData and sent both as the lookup key and as the vin of the save request.
     */
    private String vin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_car_voice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(R.string.incar_voice_title);
        // Writes the reopen type straight into the request on every toggle, relying on
        // mIncarVoiceReqBean already existing.
        sbtIncarVoice.setOnCheckChangeListener(new SwitchButton.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isOpen) {
                if (isOpen) {
                    mIncarVoiceReqBean.setReopenType(SBT_OPEN);
                } else {
                    mIncarVoiceReqBean.setReopenType(SBT_CLOSE);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        etIncarVoiceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live check: accepts zero to ten characters, each in the CJK ideograph range
                // U+4E00 to U+9FA5, so an empty field passes. Any other text, for example a Latin
                // letter or an eleventh character, turns the tip red_426bf2 and shakes it; valid
                // text restores the grey colour.
                if (!s.toString().matches("[\\u4e00-\\u9fa5]{0,10}")) {
                    tvIncarVoiceInputTip.setTextColor(getResources().getColor(R.color.red_426bf2));
                    startAnimation(tvIncarVoiceInputTip);
                } else {
                    tvIncarVoiceInputTip.setTextColor(getResources().getColor(R.color.grey_70_ffffff));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

        mIncarVoicePresenter = new IncarVoicePresenter(this, mNetRepository);

        mIncarVoiceReqBean = new IncarVoiceReqBean();

        // Reads the stored login phone from the user_phone preferences, falling back to the mobile
        // in the user model, and keeps it as vin.
        vin = mLocalRepository.getSp("user_phone").getString("login_user_phone", UserManager.getInstance().getUserModel().getMobile());

        // Asynchronous; the result arrives in onGetIncarVoiceSuccess.
        mIncarVoicePresenter.getIncarVoiceData(vin);

    }

    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_playrules_everytime)
    public void onIvPlayrulesEverytimeClicked() {

        // A visible counts row marks the every-day rule as selected, so icons and row switch only
        // when the selection actually changes; the rule is written either way.
        if (llPlayrulesCounts.getVisibility() == View.VISIBLE) {
            ivPlayrulesEverytime.setBackgroundResource(R.mipmap.icon_setup_selected);
            ivPlayrulesEveryday.setBackgroundResource(R.mipmap.icon_setup_unselected);
            llPlayrulesCounts.setVisibility(View.GONE);
        }

        mIncarVoiceReqBean.setVoiceRule(PLAY_RULES_EVERYTIME);
    }

    @OnClick(R.id.iv_playrules_everyday)
    public void onIvPlayrulesEverydayClicked() {

        if (llPlayrulesCounts.getVisibility() == View.GONE) {
            ivPlayrulesEveryday.setBackgroundResource(R.mipmap.icon_setup_selected);
            ivPlayrulesEverytime.setBackgroundResource(R.mipmap.icon_setup_unselected);
            llPlayrulesCounts.setVisibility(View.VISIBLE);
        }

        mIncarVoiceReqBean.setVoiceRule(PLAY_RULES_EVERYDAY);
        // Resets the stored count to 0; the save reads the count back from the label, and the
        // presenter rejects rule 1 with a count of 0.
        mIncarVoiceReqBean.setVoiceNums(0);
    }

    @OnClick(R.id.btn_incar_voice_save)
    public void onSaveClicked() {

        // Vin is set first so it is present whatever path the save takes.
        mIncarVoiceReqBean.setVin(vin);

        // Same text rule as the live check; invalid text only shakes the tip and nothing is sent.
        if (!etIncarVoiceInput.getText().toString().matches("[\\u4e00-\\u9fa5]{0,10}")) {
            tvIncarVoiceInputTip.setTextColor(getResources().getColor(R.color.red_426bf2));
            startAnimation(tvIncarVoiceInputTip);
        } else {
            mIncarVoiceReqBean.setVoiceText(etIncarVoiceInput.getText().toString());

            // Under the every-day rule, a label longer than three characters counts as no count
            // chosen yet and blocks the save; otherwise the label is parsed, so "5" gives a count
            // of 5.
            if (mIncarVoiceReqBean.getVoiceRule() == 1 && tvPlayrulesCountsSet.getText().toString().length() > 3) {
                ToastUtils.showShortToast(getString(R.string.please_set_play_count));
                return;
            } else {
                if (mIncarVoiceReqBean.getVoiceRule() == 1) {
                    mIncarVoiceReqBean.setVoiceNums(Integer.parseInt(tvPlayrulesCountsSet.getText().toString()));
                }
            }

            // Saving needs the operation pattern: the dialog's pattern is encrypted with
            // EncryptOpPasswdUtil and sent for checking, and onVerifyOperPwd submits the bean only
            // if it is correct.
            if (UserManager.getInstance().isHasAlreadySetOpPwd()) {
                mPatternCheckDialog = new PatternCheckDialog(this);
                mPatternCheckDialog.show();
                mPatternCheckDialog.setOnPatternCheckListener(new PatternCheckDialog.OnPatternCheckListener() {
                    @Override
                    public void onPatternCheck(String pattern) {
                        VerifyOperPwdReqBean verifyOperPwdReqBean = new VerifyOperPwdReqBean();
                        verifyOperPwdReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
                        String encryptPwd = EncryptOpPasswdUtil.encrypt(pattern, InCarVoiceActivity.this);
                        verifyOperPwdReqBean.setOperPwd(pattern);
                        // Only the encrypted pattern is sent; the answer comes back in
                        // onVerifyOperPwd.
                        mIncarVoicePresenter.verifyOperPwd(UserManager.getInstance().getNevUserId(), encryptPwd);
                    }
                });
            } else {
                // With no pattern set, confirming opens SetPatternActivity with the pattern_from
                // extra set to pattern_from_voice.
                LogoutDialog logoutDialog = new LogoutDialog(this, getString(R.string.you_have_not_set_oper_pwd));
                logoutDialog.show();
                logoutDialog.setConfirmOnclickListener(new LogoutDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onConfirmlick() {
                        Intent intent = new Intent(InCarVoiceActivity.this, SetPatternActivity.class);
                        intent.putExtra("pattern_from", "pattern_from_voice");
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK submits the current request through the presenter, which still
        // applies its own checks.
        if (resultCode == RESULT_OK) {
            mIncarVoicePresenter.setIncarVoiceData(mIncarVoiceReqBean);
        }
    }

    /**
     * Plays the shake animation on the given tip view; the parameter shadows the field of the same
     * name.
     */
    private void startAnimation(TextView tvIncarVoiceInputTip) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        tvIncarVoiceInputTip.startAnimation(animation);
    }

    @Override
    public void onGetIncarVoiceSuccess(IncarVoiceResBean incarVoiceResBean) {

        // A null result is shown as the every-time rule with the counts row hidden; the request
        // keeps its defaults.
        if (incarVoiceResBean == null) {
            ivPlayrulesEverytime.setBackgroundResource(R.mipmap.icon_setup_selected);
            ivPlayrulesEveryday.setBackgroundResource(R.mipmap.icon_setup_unselected);

            llPlayrulesCounts.setVisibility(View.GONE);
        } else {

            if (incarVoiceResBean.getReopenType() == SBT_OPEN) {
                sbtIncarVoice.setSwitchButtonState(true);
            } else {
                sbtIncarVoice.setSwitchButtonState(false);
            }

            // Rule 1 shows the counts row with the stored count, so 3 becomes the label "3", which
            // parses back on save.
            if (incarVoiceResBean.getVoiceRule() == 1) {
                ivPlayrulesEveryday.setBackgroundResource(R.mipmap.icon_setup_selected);
                ivPlayrulesEverytime.setBackgroundResource(R.mipmap.icon_setup_unselected);
                llPlayrulesCounts.setVisibility(View.VISIBLE);
                tvPlayrulesCountsSet.setText("" + incarVoiceResBean.getVoiceNums());
            } else {
                ivPlayrulesEveryday.setBackgroundResource(R.mipmap.icon_setup_unselected);
                ivPlayrulesEverytime.setBackgroundResource(R.mipmap.icon_setup_selected);
                llPlayrulesCounts.setVisibility(View.GONE);
            }

            etIncarVoiceInput.setText(incarVoiceResBean.getVoiceText());
            // Only the rule is copied into the request; the count is read again from the label on
            // save, and the reopen type comes from the switch listener.
            mIncarVoiceReqBean.setVoiceRule(incarVoiceResBean.getVoiceRule());
        }
    }

    @Override
    public void onSetIncarVoiceSuccess(IncarVoiceResBean incarVoiceResBean) {
        // A null response leaves the screen open with no message.
        if (incarVoiceResBean != null) {
            ToastUtils.showShortToast(getString(R.string.set_success));
            finish();
        }
    }

    @OnClick(R.id.tv_playrules_counts_set)
    public void onPlayRulesCountSetClicked() {
        final CountSelecter countSelecter = new CountSelecter(InCarVoiceActivity.this);

        // The picker is zero-based while the label holds the count: a label shorter than three
        // characters is parsed, so "12" gives position 12 and item 11; a longer label opens at the
        // first item.
        int position = 1;

        if (tvPlayrulesCountsSet.getText().length() < 3) {
            position = Integer.parseInt(tvPlayrulesCountsSet.getText().toString());
        }

        countSelecter.show();
        countSelecter.setCurrentItem(position - 1);
        countSelecter.setOnBtnSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming copies the picked count into both the label and the request, so the
                // save check then sees a short numeric label.
                int count = countSelecter.getCount();
                tvPlayrulesCountsSet.setText(String.valueOf(count));
                mIncarVoiceReqBean.setVoiceNums(count);
                countSelecter.dismiss();
            }
        });
    }

    @Override
    public void onVerifyOperPwd(boolean isCorrect) {
        // A correct pattern submits the request, though the presenter's checks may still reject it
        // with a toast.
        if (isCorrect) {
            mIncarVoicePresenter.setIncarVoiceData(mIncarVoiceReqBean);
        } else {
            ToastUtils.showShortToast(R.string.oper_pwd_is_not_correct);
        }
    }
}
