/*
 * Shown after the first login to offer a gesture password. The back key is swallowed and the title
 * arrow hidden, so the user must press one of two buttons. "Go set" opens SetPatternActivity
 * tagged with PatternConstance.LOGIN_FIRST and leaves this screen in the back stack. "No more"
 * stores a per-user flag in the "login_info" preferences, opens HomeActivity and finishes this
 * screen.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;

/**
 * @ClassName FirstSetPatternActivity
 * @Description 首次登陆账号设置手势密码界面
 */
public class FirstSetPatternActivity extends BaseActivity {

    @BindView(R.id.ll_base_title_left_arrow)
    LinearLayout llBaseTitleLeftArrow;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Without this empty override the back key would close the screen before the user has chosen.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_set_pattern;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.set_pattern_tx_title));
        // 首次登陆 屏蔽返回箭头
        llBaseTitleLeftArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.ll_base_title_left_arrow)
    public void onViewClicked() {

    }

    @OnClick({R.id.ll_base_title_left_arrow, R.id.btn_first_pattern_go_set, R.id.first_set_pattern_no_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_first_pattern_go_set:
                // 跳转设置手势界面-
                Intent intent = new Intent(FirstSetPatternActivity.this, SetPatternActivity.class);
                // 标记手势密码来源界面
                intent.putExtra(PatternConstance.INTENT_KEY_PATTERN_FROM, PatternConstance.LOGIN_FIRST);
                // This screen is not finished here, so it remains beneath SetPatternActivity.
                startActivity(intent);
                break;
            case R.id.first_set_pattern_no_more:
                // 不需要手势密码-修改标记位
                // 获取保存在本地的用户id信息
                String userId = UserManager.getInstance().getNevUserId();
                // 获取SP实例
                SPUtils spUtils = mLocalRepository.getSp("login_info");
                // 标示位
                spUtils.put(userId + "no_need_show_welcome", true);
                // 跳转首页
                startActivity(new Intent(FirstSetPatternActivity.this, HomeActivity.class));
                // Finishing keeps back navigation from Home from returning to this choice.
                finish();
                break;
            case R.id.ll_base_title_left_arrow:
                // 返回
                finish();
                break;
        }
    }
}
