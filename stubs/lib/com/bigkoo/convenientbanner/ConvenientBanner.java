/** Stand-in for ConvenientBanner's (bigkoo) ConvenientBanner (not served by Maven Central at the API this app calls): only the members this app calls. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a {@link ViewPager} showing one page per data item, with an optional row of
 * indicator dots and optional automatic turning.
 * <p>
 * The banner keeps a reference to the data list given to {@link #setPages}; after changing that
 * list in place, call {@link #notifyDataSetChanged()}. By default it loops: with more than one
 * page, swiping past the last page shows the first again. Touching the banner pauses automatic
 * turning until the finger is lifted.
 *
 * @param <T> the type of one page's data
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Where the indicator row sits along the bottom edge.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /** In loop mode the adapter repeats the data this many times; the pager starts mid-way. */
    private static final int LOOP_MULTIPLIER = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicatorViews = new ArrayList<>();

    private CBViewHolderCreator<? extends Holder<T>> holderCreator;
    private List<T> data;
    private BannerAdapter adapter;
    private int[] indicatorIds;

    private boolean canLoop = true;
    private boolean turning;
    private boolean touching;
    private long turningInterval;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning || adapter == null) {
                return;
            }
            int count = adapter.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    viewPager.setCurrentItem(0, false);
                } else {
                    viewPager.setCurrentItem(next, true);
                }
            }
            postDelayed(this, turningInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorContainer, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    recenterIfNearEnd();
                }
            }
        });
    }

    /**
     * Shows one page per item of data, each made by a new holder from the creator.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        this.data = data;
        adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        rebuildIndicator();
        viewPager.setCurrentItem(toAdapterPosition(0), false);
        updateIndicator(0);
        return this;
    }

    /**
     * Shows one dot per page: ids[0] is the image of an unselected page, ids[1] of the selected
     * one.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        this.indicatorIds = ids;
        rebuildIndicator();
        updateIndicator(getCurrentRealPosition());
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorContainer.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        switch (align) {
            case ALIGN_PARENT_LEFT:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.leftMargin = dp(10);
                break;
            case ALIGN_PARENT_RIGHT:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.rightMargin = dp(10);
                break;
            case CENTER_HORIZONTAL:
            default:
                lp.addRule(CENTER_HORIZONTAL);
                break;
        }
        indicatorContainer.setLayoutParams(lp);
        return this;
    }

    /**
     * Turns to the next page every intervalMillis; after the last page comes the first.
     */
    public ConvenientBanner<T> startTurning(long intervalMillis) {
        removeCallbacks(turnTask);
        turningInterval = intervalMillis;
        turning = true;
        if (!touching) {
            postDelayed(turnTask, turningInterval);
        }
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    /**
     * Whether swiping past the last page shows the first again (and before the first, the last).
     */
    public void setCanLoop(boolean canLoop) {
        if (this.canLoop == canLoop) {
            return;
        }
        int real = getCurrentRealPosition();
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(toAdapterPosition(real), false);
        }
        updateIndicator(real);
    }

    /**
     * Shows the page of the given data index.
     */
    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(toAdapterPosition(index), false);
        updateIndicator(getCurrentRealPosition());
    }

    /**
     * Re-reads the data list given to setPages and redraws the pages and dots.
     */
    public void notifyDataSetChanged() {
        if (adapter == null) {
            return;
        }
        int real = getCurrentRealPosition();
        adapter.notifyDataSetChanged();
        rebuildIndicator();
        int size = dataSize();
        if (real >= size) {
            real = 0;
        }
        viewPager.setCurrentItem(toAdapterPosition(real), false);
        updateIndicator(real);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(turnTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (turning) {
                removeCallbacks(turnTask);
                postDelayed(turnTask, turningInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private int dataSize() {
        return data == null ? 0 : data.size();
    }

    private boolean isLooping() {
        return canLoop && dataSize() > 1;
    }

    private int toAdapterPosition(int realPosition) {
        int size = dataSize();
        if (size == 0) {
            return 0;
        }
        int real = Math.max(0, Math.min(realPosition, size - 1));
        return isLooping() ? (LOOP_MULTIPLIER / 2) * size + real : real;
    }

    private int toRealPosition(int adapterPosition) {
        int size = dataSize();
        return size == 0 ? 0 : adapterPosition % size;
    }

    private int getCurrentRealPosition() {
        return toRealPosition(viewPager.getCurrentItem());
    }

    /** Jumps back to the middle copy of the same page before the pager reaches an end. */
    private void recenterIfNearEnd() {
        if (adapter == null || !isLooping()) {
            return;
        }
        int size = dataSize();
        int position = viewPager.getCurrentItem();
        if (position < size || position >= adapter.getCount() - size) {
            viewPager.setCurrentItem(toAdapterPosition(position % size), false);
        }
    }

    private void rebuildIndicator() {
        indicatorContainer.removeAllViews();
        indicatorViews.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int size = dataSize();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(5), 0, dp(5), 0);
            dot.setImageResource(indicatorIds[0]);
            indicatorContainer.addView(dot, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            indicatorViews.add(dot);
        }
    }

    private void updateIndicator(int realPosition) {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setImageResource(i == realPosition ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class BannerAdapter extends PagerAdapter {

        /** Refreshed only in notifyDataSetChanged, as ViewPager requires. */
        private int count = computeCount();

        private int computeCount() {
            int size = dataSize();
            return isLooping() ? size * LOOP_MULTIPLIER : size;
        }

        @Override
        public void notifyDataSetChanged() {
            count = computeCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = toRealPosition(position);
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(getContext());
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (real < dataSize()) {
                holder.UpdateUI(getContext(), real, data.get(real));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt on every notifyDataSetChanged, so changed data is shown.
            return POSITION_NONE;
        }
    }
}
