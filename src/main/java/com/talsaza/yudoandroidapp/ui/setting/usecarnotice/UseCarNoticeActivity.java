/*
 * Shows a notice page in a WebView. initData builds a presenter, which asks the network repository
 * for a URL and hands it to onSetUseCarNoticeSuccess, which configures the WebView and loads the
 * page. Both the title-bar back icon and the system back key step back through the WebView's
 * history before leaving the screen.
 */
package com.talsaza.yudoandroidapp.ui.setting.usecarnotice;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.setting.usecarnotice.modle.VehicleSelectResBean;

import java.util.List;

public class UseCarNoticeActivity extends BaseActivity implements UseCarNoticeContract.View {

    @BindView(R.id.wv_usecar_notice)
    WebView wvUsecarNotice;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    private UseCarNoticePresenter mUseCarNoticePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_car_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(getString(R.string.usecar_notice));
    }

    @Override
    protected void initData() {
        // mNetRepository comes from BaseActivity. The presenter keeps this activity as its View
        // and also casts it to Context for the request.
        mUseCarNoticePresenter = new UseCarNoticePresenter(this, mNetRepository);
        mUseCarNoticePresenter.setUseCarNotice();
    }

    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        // Pops one page of WebView history if there is one; the activity closes only when the
        // history is empty.
        if (wvUsecarNotice.canGoBack()) {
            wvUsecarNotice.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (wvUsecarNotice.canGoBack()) {
            wvUsecarNotice.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSetUseCarNoticeSuccess(String url) {
        WebSettings mWebSettings = wvUsecarNotice.getSettings();
        // 可使用js代码
        mWebSettings.setJavaScriptEnabled(true);
        // 支持缩放
        mWebSettings.setSupportZoom(true);
        // 启用内置缩放装置
        mWebSettings.setBuiltInZoomControls(true);
        // A wide viewport combined with overview mode scales the page to fit the screen width, and
        // single-column layout reflows text to that width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        wvUsecarNotice.loadUrl(url);
    }

    @Override
    public void onGetVehicleModleSuccess(List<VehicleSelectResBean> vehicleSelectResBeen) {

    }
}
