/*
 * Screen for changing the operation password. The confirm handler hands the stored user id and the
 * three typed passwords to OperatePwdPresenter, which validates them; on a true result this screen
 * shows a toast and finishes. The forget link opens OperatePwdForgetActivity, which can pop this
 * screen after a reset.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;

public class OperatePwdModifyActivity extends BaseActivity implements OperatePwdContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.et_modify_operate_pwd_old)
    EditText etModifyOperatePwdOld;
    @BindView(R.id.et_modify_operate_pwd_new)
    EditText etModifyOperatePwdNew;
    @BindView(R.id.et_modify_operate_pwd_new_again)
    EditText etModifyOperatePwdAgain;

    /**
     * Read from UserManager when the activity object is constructed, before onCreate, and not
     * refreshed afterwards.
     */
    private String userId = UserManager.getInstance().getNevUserId();
    private OperatePwdPresenter mOperatePwdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_pwd_modify;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(R.string.modify_operate_pwd);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The click handlers rely on this having run, because the presenter field is null before
        // it.
        mOperatePwdPresenter = new OperatePwdPresenter(this, mNetRepository);
    }

    @OnClick(R.id.iv_base_title_back)
    public void onTvBaseTitleCancelClicked() {
        finish();
    }

    @OnClick(R.id.tv_modify_operate_pwd_forget_pwd)
    public void onTvModifyOperatePwdForgetPwdClicked() {
        startActivity(new Intent(this, OperatePwdForgetActivity.class));
    }

    @OnClick(R.id.btn_modify_operate_pwd_confirm)
    public void onBtnModifyOperatePwdConfirmClicked() {

        // The old password also goes through the length check, so an old password shorter than six
        // characters is refused before any request.
        mOperatePwdPresenter.modifyOperatePwd(userId, etModifyOperatePwdOld.getText().toString(), etModifyOperatePwdNew.getText().toString(), etModifyOperatePwdAgain.getText().toString());

    }

    @Override
    public void onModifyOperatePwdSuccess(boolean success) {
        // On false nothing is shown here and the screen stays open.
        if (success) {
            ToastUtils.showShortToast(R.string.set_success);
            finish();
        }
    }

    @Override
    public void onSetOperatePwdSuccess(boolean success) {

    }

    @Override
    public void onResetOperatePwdSuccess(boolean success) {

    }

    /**
     * The countdown callbacks do nothing because this screen never requests a verification code.
     */
    @Override
    public void onVerCodeCount(Integer count) {

    }

    @Override
    public void onVerCodeCountEnd() {

    }

}
