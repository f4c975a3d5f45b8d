package com.talsaza.yudoandroidapp.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to one listener.
 */
public class ObserverScrollView extends ScrollView {

    private ObserverScrollViewListener mListener;

    public ObserverScrollView(Context context) {
        super(context);
    }

    public ObserverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setObserverScrollViewListener(ObserverScrollViewListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mListener != null) {
            mListener.onObserverScrollViewChange(this, x, y, oldX, oldY);
        }
    }

    public interface ObserverScrollViewListener {
        /**
         * x and y are the new scroll offsets, oldX and oldY the previous ones.
         */
        void onObserverScrollViewChange(ObserverScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
