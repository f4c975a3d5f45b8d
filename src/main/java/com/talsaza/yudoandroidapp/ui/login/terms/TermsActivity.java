/*
 * Shows the terms screen. getLayoutId names the layout, and initView centres the shared title
 * bar's caption, sets its text and loads a page bundled with the app into the WebView. The title
 * bar's back arrow closes the screen.
 */
package com.talsaza.yudoandroidapp.ui.login.terms;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;

public class TermsActivity extends BaseActivity {

    @BindView(R.id.term_webview)
    WebView termWebview;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title gets new wrap-content params centred in its RelativeLayout parent, which
        // replace whatever position the layout file gave it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvBaseTitleTitle.setLayoutParams(layoutParams);
        tvBaseTitleTitle.setText(getString(R.string.terms_tx_title));

        termWebview.loadUrl("file:///android_asset/index.html");
    }

    @Override
    protected void initData() {

    }

    /**
     * Bound to the back arrow of the shared title bar; finishing returns to whichever screen
     * started this one.
     */
    @OnClick(R.id.iv_base_title_back)
    public void onViewClicked() {
        finish();
    }
}
