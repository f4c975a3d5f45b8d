/*
 * Shows the about screen: it sets the title, asks AboutPresenter for the app's current version and
 * prints it with a fixed prefix, and maps clicks to screens. The back icon closes the screen, the
 * feature row opens FunctionActivity, and the service-terms entry opens TermsActivity from the
 * login flow. The annotated fields and handlers are wired up by AboutActivity_ViewBinding.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.login.terms.TermsActivity;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity implements AboutContract.View {

    /**
     * Declared as Button even though the name starts with tv, because the binding casts this view
     * to Button, so the layout must hold a Button or a subclass here.
     */
    @BindView(R.id.tv_about_new_version)
    Button tvAboutNewVersion;

    @BindView(R.id.tv_about_version)
    TextView tvAboutVersion;

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    private AboutPresenter mAboutPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvBaseTitleTitle.setText(getString(R.string.about));

    }

    @Override
    protected void initData() {
        // Built from the inherited mNetRepository right before its first use, so getCurrentVersion
        // below always has a presenter.
        mAboutPresenter = new AboutPresenter(this,mNetRepository);
        String version = mAboutPresenter.getCurrentVersion(this);
        // Plain string concatenation, so a null version would print as the text "null".
        tvAboutVersion.setText("版本号:"+ version  );
    }

    /**
     * 监听回退键
     */
    @OnClick(R.id.iv_base_title_back)
    public void onIvBaseTitleBackClicked() {
        finish();
    }

    /**
     * 功能介绍
     */
    @OnClick(R.id.rl_about_function_introduce)
    public void onRlAboutFunctionIntroduceClicked() {
        Intent intent = new Intent(this, FunctionActivity.class);
        startActivity(intent);
    }

    /**
     * 新版本按钮点击，暂无操作
     */
    @OnClick(R.id.tv_about_new_version)
    public void onTvAboutNewVersionClicked() {
    }

    @OnClick(R.id.tv_about_yudo_server_protocol)
    public void onYudoServerProtocolClicked() {
       // Opens TermsActivity rather than YudoServerProtocolActivity from this package.
       startActivity(new Intent(this, TermsActivity.class));
    }
}
