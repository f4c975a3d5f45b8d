/*
 * Lets the user set an operation password by typing it twice and pressing confirm. The screen does
 * no checks of its own: the user id and both raw entries go to OperatePwdPresenter. That presenter
 * answers through onSetOperatePwdSuccess. On a true answer the screen records in UserManager that
 * an operation password now exists, shows a short toast and closes. Views and click handlers are
 * wired by OperatePwdSetActivity_ViewBinding, and the presenter is created in initData.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;

/**
 * @ClassName OperatePwdSetActivity
 * @Description 设置操作密码界面
 */
public class OperatePwdSetActivity extends BaseActivity implements OperatePwdContract.View {
    @BindView(R.id.et_set_operate_pwd)
    EditText etSetOperatePwd;
    @BindView(R.id.et_set_operate_pwd_again)
    EditText etSetOperatePwdAgain;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    private OperatePwdPresenter mOperatePwdPresenter;

    /**
     * Read once, when the activity object is constructed, so it holds the user id known to
     * UserManager at that moment and does not follow later changes.
     */
    private String userId = UserManager.getInstance().getNevUserId();
    private String mSetfrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_pwd_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(R.string.operate_pwd_set);
    }

    @Override
    protected void setListener() {

    }

    /**
     * onConfirmClicked dereferences mOperatePwdPresenter, so this must have run before the confirm
     * button can be pressed.
     */
    @Override
    protected void initData() {
        // 实例化p
        mOperatePwdPresenter = new OperatePwdPresenter(this, mNetRepository);
        // 路由传递过来的数据
        if(getIntent() != null){
            // getStringExtra returns null when the "setfrom" extra is absent, so mSetfrom may stay
            // null.
            mSetfrom = getIntent().getStringExtra("setfrom");
        }
    }

    @OnClick(R.id.btn_set_operate_pwd_confirm)
    public void onConfirmClicked() {
        // Neither entry is compared, trimmed or encrypted here; an empty field is sent as "".
        mOperatePwdPresenter.setOperatePwd(userId, etSetOperatePwd.getText().toString(), etSetOperatePwdAgain.getText().toString());
    }

    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        finish();
    }

    /**
     * Empty callbacks are required by the contract; this screen only handles the set result.
     */
    @Override
    public void onModifyOperatePwdSuccess(boolean isSuccess) {

    }

    @Override
    public void onSetOperatePwdSuccess(boolean isSuccess) {
        // 设置成功
        if (isSuccess) {
            // 更新是否设置操作密码信息
            UserManager.getInstance().setHasAlreadySetOpPwd(true);
            // 提示设置成功
            ToastUtils.showShortToast(R.string.set_success);
            finish();
        }
    }

    @Override
    public void onResetOperatePwdSuccess(boolean isSuccess) {

    }

    @Override
    public void onVerCodeCount(Integer currentSecond) {

    }

    @Override
    public void onVerCodeCountEnd() {

    }
}
