package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.talsaza.yudoandroidapp.R;

/**
 * Load-more footer of the DCIM grids. Each madeLoadMoreView call builds a new footer, which shows
 * mNoMoreTips once the last page has been loaded.
 */
public class DcimLoadMoreFooter implements ILoadMoreViewFactory {

    private String mNoMoreTips;

    public DcimLoadMoreFooter(String noMoreTips) {
        this.mNoMoreTips = noMoreTips;
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new LoadMoreHelper();
    }

    private class LoadMoreHelper implements ILoadMoreView {

        protected TextView footerTv;
        protected ProgressBar footerBar;
        protected View footerView;
        protected View.OnClickListener onClickRefreshListener;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickRefreshListener) {
            footerView = footViewHolder.addFootView(R.layout.loadmore_default_footer);
            footerTv = (TextView) footerView.findViewById(R.id.loadmore_default_footer_tv);
            footerBar = (ProgressBar) footerView.findViewById(R.id.loadmore_default_footer_progressbar);
            // The shared footer layout also carries the navigation page's clear-history link,
            // which has no use under a media grid.
            View clearTv = footerView.findViewById(R.id.tv_load_more_clear_history);
            if (clearTv != null) {
                clearTv.setVisibility(View.GONE);
            }
            View dividerView = footerView.findViewById(R.id.view_load_more_divider);
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
            // Must be stored before showNormal, which attaches it to the footer.
            this.onClickRefreshListener = onClickRefreshListener;
            showNormal();
        }

        @Override
        public void showNormal() {
            footerTv.setText("点击加载更多");
            footerBar.setVisibility(View.GONE);
            footerView.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showLoading() {
            footerTv.setText("正在加载中...");
            footerBar.setVisibility(View.VISIBLE);
            // No second request while one is running.
            footerView.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception exception) {
            footerTv.setText("加载失败，点击重新");
            footerBar.setVisibility(View.GONE);
            footerView.setOnClickListener(onClickRefreshListener);
        }

        @Override
        public void showNomore() {
            footerTv.setText(mNoMoreTips);
            footerBar.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void setFooterVisibility(boolean visibility) {
            footerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
