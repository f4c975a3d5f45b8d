/*
 * Supplies the footer shown under a load-more list. madeLoadMoreView returns a new LoadMoreHelper,
 * whose init inflates the footer layout and whose show methods switch it among normal, loading,
 * failed and no-more states. In the normal and failed states, a tap on the footer runs the refresh
 * listener passed to init. While loading and when there is no more data, the footer ignores taps.
 * An optional clear-history link and divider are shown or hidden once in init, based on the
 * constructor flag, and link clicks go to an OnClearHistoryClickListener.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.talsaza.yudoandroidapp.R;

public class NaviLoadMoreFooter implements ILoadMoreViewFactory {

    /**
     * Text for the no-more state. showNomore reads it each time it runs, so setmNoMoreTips takes
     * effect at the next showNomore call.
     */
    private String mNoMoreTips;
    private boolean showClearHistory = false;
    private OnClearHistoryClickListener mListener;

    public NaviLoadMoreFooter(String noMoreTips) {
        // Short form with no clear-history link and no listener.
        this(noMoreTips, false, null);
    }

    public NaviLoadMoreFooter(String noMoreTips, boolean shouldShowClearHistory, OnClearHistoryClickListener listener) {
        this.mNoMoreTips = noMoreTips;
        mListener = listener;
        showClearHistory = shouldShowClearHistory;
    }

    public void setmNoMoreTips(String noMoreTips) {
        mNoMoreTips = noMoreTips;
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        // Each call builds a new helper, but all helpers read this factory's tip text, flag and
        // listener.
        return new LoadMoreHelper();
    }

    private class LoadMoreHelper implements ILoadMoreView {

        protected TextView footerTv;
        protected ProgressBar footerBar;
        protected TextView clearTv;
        protected View footerView;
        protected View dividerView;
        protected View.OnClickListener onClickRefreshListener;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickRefreshListener) {
            // init must run before any show or visibility method, because it assigns the views
            // those methods use. The footer layout must contain all four ids, or the later calls
            // on these views fail.
            footerView = footViewHolder.addFootView(R.layout.loadmore_default_footer);
            footerTv = (TextView) footerView.findViewById(R.id.loadmore_default_footer_tv);
            footerBar = (ProgressBar) footerView.findViewById(R.id.loadmore_default_footer_progressbar);
            clearTv = (TextView) footerView.findViewById(R.id.tv_load_more_clear_history);
            dividerView = footerView.findViewById(R.id.view_load_more_divider);
            // The link and divider are shown or hidden together, and only here.
            clearTv.setVisibility(showClearHistory ? View.VISIBLE : View.GONE);
            dividerView.setVisibility(showClearHistory ? View.VISIBLE : View.GONE);
            clearTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check covers the one-argument constructor, which passes no
                    // listener.
                    if (mListener != null) {
                        mListener.onClearClick();
                    }
                }
            });
            this.onClickRefreshListener = onClickRefreshListener;
            // Every footer starts in the normal, tappable state.
            showNormal();
        }

        @Override
        public void showNormal() {
            footerTv.setText("点击加载更多");
            footerBar.setVisibility(View.GONE);
            // Reattaching the refresh listener undoes the null set by showLoading or showNomore.
            footerView.setOnClickListener(onClickRefreshListener);

        }

        @Override
        public void showLoading() {
            footerTv.setText("正在加载中...");
            footerBar.setVisibility(View.VISIBLE);
            // With the listener removed, a tap during loading cannot start another load.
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
            // Unlike the other states, this text comes from the factory rather than a fixed
            // string.
            footerTv.setText(mNoMoreTips);
            footerBar.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void setFooterVisibility(boolean visibility) {
            // GONE rather than INVISIBLE, so a hidden footer takes no space in the list.
            footerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

    }

    public interface OnClearHistoryClickListener {
        void onClearClick();
    }
}
