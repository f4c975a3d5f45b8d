/** Stand-in for Chanven CommonPullToRefresh's default load-more footer (not served by Maven Central): used when the app sets no footer factory. */
package com.chanven.lib.cptr.loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer built in code: a small progress bar and a text line.
 */
public class DefaultLoadMoreViewFooter implements ILoadMoreViewFactory {

    private final Context mContext;

    public DefaultLoadMoreViewFooter(Context context) {
        mContext = context;
    }

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new DefaultLoadMoreView();
    }

    private class DefaultLoadMoreView implements ILoadMoreView {

        private LinearLayout mFooterView;
        private TextView mTextView;
        private ProgressBar mProgressBar;
        private View.OnClickListener mOnClickLoadMoreListener;

        @Override
        public void init(FootViewAdder footViewHolder, View.OnClickListener onClickLoadMoreListener) {
            mOnClickLoadMoreListener = onClickLoadMoreListener;
            // This stub builds the footer in code and adds it with addFootView(View), unlike the
            // library, which inflates its own footer layout resource through addFootView(int).
            mFooterView = buildFooter(mContext);
            footViewHolder.addFootView(mFooterView);
            showNormal();
        }

        private LinearLayout buildFooter(Context context) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            barParams.rightMargin = padding / 2;
            layout.addView(mProgressBar, barParams);
            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            layout.addView(mTextView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return layout;
        }

        @Override
        public void showNormal() {
            mTextView.setText("点击加载更多");
            mProgressBar.setVisibility(View.GONE);
            mFooterView.setOnClickListener(mOnClickLoadMoreListener);
        }

        @Override
        public void showNomore() {
            mTextView.setText("已经加载完毕");
            mProgressBar.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        }

        @Override
        public void showLoading() {
            mTextView.setText("正在加载中...");
            mProgressBar.setVisibility(View.VISIBLE);
            mFooterView.setOnClickListener(null);
        }

        @Override
        public void showFail(Exception exception) {
            mTextView.setText("加载失败，点击重试");
            mProgressBar.setVisibility(View.GONE);
            mFooterView.setOnClickListener(mOnClickLoadMoreListener);
        }

        @Override
        public void setFooterVisibility(boolean visibility) {
            mFooterView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
}
