/** Stand-in for Chanven CommonPullToRefresh's PtrFrameLayout (not served by Maven Central): only the members this app calls. */
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

import com.chanven.lib.cptr.loadmore.DefaultLoadMoreViewFooter;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container holding one content view (and optionally a header above it).
 * <p>
 * Pulling the content down while the handler's checkCanDoRefresh allows it moves header and
 * content down; once the pull passes the refresh offset (1.2 x header height) a refresh starts:
 * at once in pull-to-refresh mode, otherwise on release. The handler's onRefreshBegin is called,
 * the header stays shown until {@link #refreshComplete()}.
 * <p>
 * Load-more: when enabled and the content (or the first list inside it) is a ListView or a
 * RecyclerView using {@link RecyclerAdapterWithHF}, a footer from the footer factory is added at
 * the end of the list. Scrolling to the end, or clicking the footer, calls the
 * OnLoadMoreListener; {@link #loadMoreComplete(boolean)} ends it and says whether more exists.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private static final int FRAME_DELAY_MS = 16;

    private View mHeaderView;
    private View mContent;
    private PtrHandler mPtrHandler;

    private float mResistance = 1.7f;
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    private int mDurationToClose = 200;
    private int mDurationToCloseHeader = 1000;
    private boolean mKeepHeaderWhenRefresh = true;
    private boolean mPullToRefresh = false;
    private boolean mDisableWhenHorizontalMove = false;

    private byte mStatus = PTR_STATUS_INIT;
    private int mHeaderHeight;
    private int mOffsetToRefresh;
    /** How far (px) header and content are currently moved down. */
    private int mCurrentPos;
    private float mPosAccumulator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mPulling;
    private boolean mPreventForHorizontal;

    private final ScrollChecker mScrollChecker;

    // ---- load more ----
    private boolean mLoadMoreEnable = false;
    private boolean mHasMore = true;
    private boolean mLoadingMore = false;
    private ILoadMoreViewFactory mLoadMoreViewFactory;
    private ILoadMoreViewFactory.ILoadMoreView mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private View mLoadMoreTarget;
    private View mScrollListenedTarget;
    private int mListScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private final List<View> mFooterViews = new ArrayList<>();
    private final List<View> mPendingFooters = new ArrayList<>();
    private RecyclerAdapterWithHF mFooterAdapter;
    private boolean mAttachPosted;

    private final OnClickListener mOnClickLoadMoreListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLoadMoreEnable && mHasMore && !mLoadingMore && mOnLoadMoreListener != null) {
                startLoadMore();
            }
        }
    };

    private final Runnable mAttachFootersRunnable = new Runnable() {
        @Override
        public void run() {
            mAttachPosted = false;
            if (mLoadMoreEnable && mLoadMoreView == null) {
                installLoadMoreFooter();
            }
            attachPendingFooters();
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        // Only the touch slop is set up here. XML attributes such as the header and content ids or
        // the resistance are ignored, so the field defaults hold until a setter is called. The
        // library reads these from its styleable attributes.
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScrollChecker = new ScrollChecker();
    }

    // ---------------------------------------------------------------------------------------------
    // configuration

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * true: the refresh starts as soon as the pull passes the refresh offset; false: it starts
     * when the finger is lifted past that offset.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    /**
     * When true, a gesture that starts out mostly horizontal never turns into a pull.
     */
    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public void setResistance(float resistance) {
        mResistance = resistance > 0 ? resistance : 1f;
    }

    public float getResistance() {
        return mResistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        mOffsetToRefresh = (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setDurationToCloseHeader(int duration) {
        mDurationToCloseHeader = duration;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View getContentView() {
        return mContent;
    }

    public void setHeaderView(View header) {
        if (header == null || header == mHeaderView) {
            return;
        }
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mHeaderView = header;
        addView(header, 0, lp);
    }

    public byte getStatus() {
        return mStatus;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    // ---------------------------------------------------------------------------------------------
    // refresh

    /**
     * Starts a refresh as if the user had pulled: the header is shown and onRefreshBegin is called.
     */
    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * @param atOnce true shows the header immediately, false scrolls it in
     */
    public void autoRefresh(boolean atOnce) {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mScrollChecker.abort();
        changeStatus(PTR_STATUS_PREPARE);
        performRefresh();
        if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            // Here atOnce only chooses between jumping and scrolling the header into place, and
            // onRefreshBegin has already run. In the library the header always scrolls in, and
            // atOnce decides whether the refresh starts now or once the scroll reaches the refresh
            // offset.
            if (atOnce) {
                updatePos(mHeaderHeight);
            } else {
                mScrollChecker.tryToScrollTo(mHeaderHeight, mDurationToClose);
            }
        } else {
            settle();
        }
    }

    /**
     * Ends the running refresh and hides the header.
     */
    public void refreshComplete() {
        // This stub has no minimum loading time, so the header starts closing at once. The library
        // can keep the loading state for a minimum time before it closes.
        if (mStatus != PTR_STATUS_LOADING) {
            if (!mPulling && mCurrentPos > 0 && !mScrollChecker.isRunning()) {
                mScrollChecker.tryToScrollTo(0, mDurationToClose);
            }
            return;
        }
        changeStatus(PTR_STATUS_COMPLETE);
        if (!mPulling) {
            mScrollChecker.tryToScrollTo(0, mDurationToCloseHeader);
        }
    }

    private void performRefresh() {
        changeStatus(PTR_STATUS_LOADING);
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /** Called when a pull ends. */
    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mCurrentPos >= mOffsetToRefresh && mOffsetToRefresh > 0) {
            performRefresh();
        }
        settle();
    }

    /** Moves header/content to where the current status wants them. */
    private void settle() {
        if (mStatus == PTR_STATUS_LOADING && mKeepHeaderWhenRefresh) {
            mScrollChecker.tryToScrollTo(mHeaderHeight, mDurationToClose);
        } else {
            mScrollChecker.tryToScrollTo(0, mStatus == PTR_STATUS_COMPLETE ? mDurationToCloseHeader : mDurationToClose);
        }
    }

    private void onScrollFinish() {
        if (mCurrentPos == 0 && !mPulling
                && (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE)) {
            changeStatus(PTR_STATUS_INIT);
        }
    }

    private void changeStatus(byte status) {
        if (mStatus == status) {
            return;
        }
        mStatus = status;
        onPtrStatusChanged(status);
    }

    /** Hook for subclasses showing a header: the refresh status changed. */
    protected void onPtrStatusChanged(byte status) {
    }

    /** Hook for subclasses showing a header: the pull position changed. */
    protected void onPtrPositionChanged(int currentPos, int offsetToRefresh, byte status) {
    }

    private void movePos(float delta) {
        mPosAccumulator += delta;
        if (mPosAccumulator < 0) {
            mPosAccumulator = 0;
        }
        updatePos((int) mPosAccumulator);
        if (mPulling && mPullToRefresh && mStatus == PTR_STATUS_PREPARE
                && mOffsetToRefresh > 0 && mCurrentPos >= mOffsetToRefresh) {
            performRefresh();
        }
    }

    private void updatePos(int to) {
        if (to < 0) {
            to = 0;
        }
        int change = to - mCurrentPos;
        if (!mPulling) {
            mPosAccumulator = to;
        }
        if (change == 0) {
            return;
        }
        mCurrentPos = to;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();
        onPtrPositionChanged(mCurrentPos, mOffsetToRefresh, mStatus);
    }

    // ---------------------------------------------------------------------------------------------
    // touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = e.getY();
                mPulling = false;
                mPreventForHorizontal = false;
                super.dispatchTouchEvent(e);
                return true;

            case MotionEvent.ACTION_MOVE: {
                float dx = e.getX() - mDownX;
                float dy = e.getY() - mDownY;
                float deltaY = e.getY() - mLastY;
                mLastY = e.getY();
                if (!mPulling) {
                    if (mDisableWhenHorizontalMove && !mPreventForHorizontal
                            && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mPreventForHorizontal = true;
                    }
                    if (mPreventForHorizontal || mStatus != PTR_STATUS_INIT || mScrollChecker.isRunning()) {
                        return super.dispatchTouchEvent(e);
                    }
                    if (dy > mTouchSlop && Math.abs(dy) > Math.abs(dx) && mPtrHandler != null
                            && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView)) {
                        mPulling = true;
                        mPosAccumulator = mCurrentPos;
                        changeStatus(PTR_STATUS_PREPARE);
                        sendCancelToChildren(e);
                        deltaY = dy - mTouchSlop;
                    } else {
                        return super.dispatchTouchEvent(e);
                    }
                }
                if (deltaY < 0 && mCurrentPos == 0) {
                    // Pushed back to the top: hand the gesture back to the content.
                    mPulling = false;
                    if (mStatus == PTR_STATUS_PREPARE) {
                        changeStatus(PTR_STATUS_INIT);
                    }
                    sendDownToChildren(e);
                    return super.dispatchTouchEvent(e);
                }
                movePos(deltaY / mResistance);
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    onRelease();
                    return true;
                }
                return super.dispatchTouchEvent(e);

            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelToChildren(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void sendDownToChildren(MotionEvent e) {
        MotionEvent down = MotionEvent.obtain(e);
        down.setAction(MotionEvent.ACTION_DOWN);
        super.dispatchTouchEvent(down);
        down.recycle();
    }

    // ---------------------------------------------------------------------------------------------
    // layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // More than two children do not fail here: resolveContent takes the last child that is not
        // the header as content. The library throws an IllegalStateException when it holds more
        // than two children.
        if (mHeaderView == null && getChildCount() == 2) {
            // Two children in XML: the first is the header, the second the content.
            mHeaderView = getChildAt(0);
            mContent = getChildAt(1);
        }
        resolveContent();
        if (mLoadMoreEnable && mLoadMoreView == null) {
            installLoadMoreFooter();
        }
    }

    private void resolveContent() {
        if (mContent != null && mContent.getParent() == this) {
            return;
        }
        mContent = null;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeaderView) {
            mContent = null;
            resolveContent();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        resolveContent();
        if ((mLoadMoreEnable && mLoadMoreView == null) || !mPendingFooters.isEmpty()
                || needsFooterAdapterSwap()) {
            // Footers are not added in the middle of a measure pass.
            postAttachFooters();
        }
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        if (mHeaderView != null && mHeaderView.getVisibility() != GONE) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            mHeaderHeight = mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        } else {
            mHeaderHeight = 0;
        }
        mOffsetToRefresh = (int) (mHeaderHeight * mRatioOfHeaderHeightToRefresh);
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentWidth = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = Math.max(contentWidth + paddingH, getSuggestedMinimumWidth());
        int height = Math.max(contentHeight + paddingV, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + mCurrentPos - mHeaderHeight;
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(),
                    top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + mCurrentPos;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(),
                    top + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScrollChecker.abort();
        removeCallbacks(mAttachFootersRunnable);
        mAttachPosted = false;
        if (mCurrentPos != 0) {
            updatePos(0);
        }
        if (mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) {
            changeStatus(PTR_STATUS_INIT);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // load more

    public void setLoadMoreEnable(boolean enable) {
        if (mLoadMoreEnable == enable) {
            return;
        }
        mLoadMoreEnable = enable;
        if (enable) {
            installLoadMoreFooter();
        } else {
            removeLoadMoreFooter();
            mLoadingMore = false;
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * Sets the factory of the load-more footer; an installed footer is replaced by a new one.
     */
    public void setFooterView(ILoadMoreViewFactory factory) {
        mLoadMoreViewFactory = factory;
        if (mLoadMoreEnable) {
            removeLoadMoreFooter();
            installLoadMoreFooter();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Ends a load-more.
     *
     * @param hasMore true if more items can be loaded (footer back to normal), false if the end was
     *                reached (footer shows "no more" and loading stops)
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        if (mLoadMoreView != null) {
            if (hasMore) {
                mLoadMoreView.showNormal();
            } else {
                mLoadMoreView.showNomore();
            }
        }
    }

    private void startLoadMore() {
        mLoadingMore = true;
        if (mLoadMoreView != null) {
            mLoadMoreView.showLoading();
        }
        mOnLoadMoreListener.loadMore();
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnable || mLoadMoreView == null || !mHasMore || mLoadingMore
                || mOnLoadMoreListener == null) {
            return;
        }
        if (isTargetAtEnd()) {
            startLoadMore();
        }
    }

    private boolean isTargetAtEnd() {
        View target = mLoadMoreTarget;
        if (target instanceof AbsListView) {
            AbsListView list = (AbsListView) target;
            int count = list.getCount();
            return count > 0 && list.getLastVisiblePosition() >= count - 1;
        }
        if (target instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) target;
            RecyclerView.Adapter adapter = rv.getAdapter();
            return adapter != null && adapter.getItemCount() > 0 && !rv.canScrollVertically(1);
        }
        return false;
    }

    private View findLoadMoreTarget(View view) {
        if (view instanceof ListView || view instanceof RecyclerView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findLoadMoreTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void installLoadMoreFooter() {
        if (mLoadMoreView != null) {
            return;
        }
        resolveContent();
        View target = findLoadMoreTarget(mContent);
        if (target == null) {
            // Tried again on the next measure, once the content exists.
            return;
        }
        mLoadMoreTarget = target;
        listenToScroll(target);
        ILoadMoreViewFactory factory = mLoadMoreViewFactory != null
                ? mLoadMoreViewFactory : new DefaultLoadMoreViewFooter(getContext());
        ILoadMoreViewFactory.ILoadMoreView view = factory.madeLoadMoreView();
        mLoadMoreView = view;
        view.init(new FooterAdder(target), mOnClickLoadMoreListener);
        if (mLoadingMore) {
            view.showLoading();
        } else if (!mHasMore) {
            view.showNomore();
        } else {
            view.showNormal();
        }
    }

    private void removeLoadMoreFooter() {
        View target = mLoadMoreTarget;
        for (View footer : mFooterViews) {
            if (target instanceof ListView) {
                ((ListView) target).removeFooterView(footer);
            } else if (mFooterAdapter != null) {
                mFooterAdapter.removeFooter(footer);
            }
        }
        mFooterViews.clear();
        mPendingFooters.clear();
        mFooterAdapter = null;
        mLoadMoreView = null;
    }

    private void listenToScroll(View target) {
        if (target == mScrollListenedTarget) {
            return;
        }
        mScrollListenedTarget = target;
        if (target instanceof AbsListView) {
            ((AbsListView) target).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    mListScrollState = scrollState;
                    if (view == mLoadMoreTarget && scrollState == SCROLL_STATE_IDLE) {
                        checkLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    if (view == mLoadMoreTarget && mListScrollState != SCROLL_STATE_IDLE) {
                        checkLoadMore();
                    }
                }
            });
        } else if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (recyclerView == mLoadMoreTarget && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        attachPendingFooters();
                        checkLoadMore();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (recyclerView == mLoadMoreTarget && dy > 0) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    private boolean needsFooterAdapterSwap() {
        if (!(mLoadMoreTarget instanceof RecyclerView) || mFooterViews.isEmpty()) {
            return false;
        }
        return ((RecyclerView) mLoadMoreTarget).getAdapter() != mFooterAdapter;
    }

    private void postAttachFooters() {
        if (!mAttachPosted) {
            mAttachPosted = true;
            post(mAttachFootersRunnable);
        }
    }

    /**
     * Puts footers waiting for a RecyclerAdapterWithHF into the RecyclerView's adapter, and moves
     * them if the app set a new adapter.
     */
    private void attachPendingFooters() {
        if (!(mLoadMoreTarget instanceof RecyclerView)) {
            return;
        }
        RecyclerView rv = (RecyclerView) mLoadMoreTarget;
        if (rv.isComputingLayout()) {
            postAttachFooters();
            return;
        }
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (adapter != mFooterAdapter && mFooterAdapter != null) {
            for (View footer : mFooterViews) {
                mFooterAdapter.removeFooter(footer);
                if (!mPendingFooters.contains(footer)) {
                    mPendingFooters.add(footer);
                }
            }
            mFooterAdapter = null;
        }
        if (adapter instanceof RecyclerAdapterWithHF) {
            RecyclerAdapterWithHF hf = (RecyclerAdapterWithHF) adapter;
            for (View footer : mPendingFooters) {
                hf.addFooter(footer);
            }
            mPendingFooters.clear();
            mFooterAdapter = hf;
        }
    }

    /**
     * Adds footer views to the load-more list.
     */
    private class FooterAdder implements ILoadMoreViewFactory.FootViewAdder {

        private final View mTarget;

        FooterAdder(View target) {
            mTarget = target;
        }

        @Override
        public View addFootView(View view) {
            if (mLoadMoreTarget != mTarget) {
                return view;
            }
            mFooterViews.add(view);
            if (mTarget instanceof ListView) {
                ((ListView) mTarget).addFooterView(view);
            } else {
                mPendingFooters.add(view);
                attachPendingFooters();
            }
            return view;
        }

        @Override
        public View addFootView(int layoutId) {
            View view = LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) mTarget, false);
            return addFootView(view);
        }
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Moves header and content to a position over a duration, one step per frame.
     */
    private class ScrollChecker implements Runnable {

        private final Scroller mScroller = new Scroller(getContext());
        private boolean mRunning;

        boolean isRunning() {
            return mRunning;
        }

        void tryToScrollTo(int to, int duration) {
            abort();
            if (mCurrentPos == to) {
                onScrollFinish();
                return;
            }
            if (duration <= 0 || getWindowToken() == null) {
                // Not on screen: nothing to animate.
                updatePos(to);
                onScrollFinish();
                return;
            }
            mScroller.startScroll(0, mCurrentPos, 0, to - mCurrentPos, duration);
            mRunning = true;
            postDelayed(this, FRAME_DELAY_MS);
        }

        @Override
        public void run() {
            boolean more = mScroller.computeScrollOffset();
            updatePos(mScroller.getCurrY());
            if (more && !mScroller.isFinished()) {
                postDelayed(this, FRAME_DELAY_MS);
            } else {
                updatePos(mScroller.getFinalY());
                mRunning = false;
                onScrollFinish();
            }
        }

        void abort() {
            if (mRunning) {
                mScroller.forceFinished(true);
                removeCallbacks(this);
                mRunning = false;
            }
        }
    }
}
