/*
 * Shows the service protocol screen from its own layout, sets the title from a string resource,
 * and closes when the back icon is tapped. The system back key keeps the default behaviour through
 * super.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;

public class YudoServerProtocolActivity extends BaseActivity implements AboutContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    private AboutPresenter mAboutPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yudo_server_protocol;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the setText overload that takes a string resource id, so no getString call is
        // needed.
        tvBaseTitleTitle.setText(R.string.tv_yudo_server_protocol);
    }

    @Override
    protected void initData() {
        mAboutPresenter = new AboutPresenter(this,mNetRepository);
    }

    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
       finish();
    }

    /**
     * 监听回退键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
