/** Stand-in for Chanven CommonPullToRefresh's PtrClassicFrameLayout (not served by Maven Central): only the members this app calls. */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PtrFrameLayout with a ready-made header (built in code): a text line telling the user to pull,
 * release, that a refresh runs or that it finished, plus a small progress bar while refreshing.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * The header here is a row built in code with a small progress bar and one text line, while
     * the library's classic layout uses a PtrClassicDefaultHeader with a rotating arrow and a
     * last-update time line.
     */
    private LinearLayout mClassicHeader;
    private TextView mHeaderTitle;
    private ProgressBar mHeaderProgress;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        mClassicHeader = new LinearLayout(context);
        mClassicHeader.setOrientation(LinearLayout.HORIZONTAL);
        mClassicHeader.setGravity(Gravity.CENTER);
        mClassicHeader.setPadding(padding, padding, padding, padding);

        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.rightMargin = padding / 2;
        mClassicHeader.addView(mHeaderProgress, barParams);

        mHeaderTitle = new TextView(context);
        mHeaderTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeaderTitle.setText("下拉刷新");
        mClassicHeader.addView(mHeaderTitle, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setHeaderView(mClassicHeader);
    }

    public TextView getHeaderTitleView() {
        return mHeaderTitle;
    }

    /**
     * Status and position reach this header through overridden hooks, while the library's classic
     * layout registers its header as a PtrUIHandler and notifies it through that interface.
     */
    @Override
    protected void onPtrStatusChanged(byte status) {
        switch (status) {
            case PTR_STATUS_PREPARE:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderTitle.setText(isPullToRefresh() ? "下拉刷新" : "下拉刷新，松开后刷新");
                break;
            case PTR_STATUS_LOADING:
                mHeaderProgress.setVisibility(View.VISIBLE);
                mHeaderTitle.setText("正在刷新...");
                break;
            case PTR_STATUS_COMPLETE:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderTitle.setText("刷新完成");
                break;
            default:
                mHeaderProgress.setVisibility(View.GONE);
                mHeaderTitle.setText("下拉刷新");
                break;
        }
    }

    @Override
    protected void onPtrPositionChanged(int currentPos, int offsetToRefresh, byte status) {
        if (status == PTR_STATUS_PREPARE && !isPullToRefresh()) {
            mHeaderTitle.setText(currentPos >= offsetToRefresh ? "释放立即刷新" : "下拉刷新");
        }
    }
}
