package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviPath;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviView (not served by Maven Central): only the
 * members this app calls. A plain FrameLayout that shows the route summary of AMapNavi and the
 * latest guidance text, with a back button that asks the AMapNaviViewListener (onNaviBackClick,
 * then onNaviCancel when that returns false). There is no map drawing.
 */
public class AMapNaviView extends FrameLayout {

    private final TextView mGuideText;
    private AMapNaviViewListener mViewListener;
    private boolean mCreated;
    private boolean mShowingGuidance;

    private final AMapNaviListener mNaviListener = new AMapNaviListener() {
        @Override
        public void onInitNaviFailure() {
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            showSummary(true);
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
        }

        @Override
        public void onStartNavi(int naviType) {
            showSummary(true);
        }

        @Override
        public void onGetNavigationText(String text) {
            showGuidance(text);
        }

        @Override
        public void onArriveDestination() {
            showGuidance("已到达目的地");
        }
    };

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.DKGRAY);

        mGuideText = new TextView(context);
        mGuideText.setTextColor(Color.WHITE);
        mGuideText.setTextSize(20);
        mGuideText.setGravity(Gravity.CENTER);
        addView(mGuideText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Button backButton = new Button(context);
        backButton.setText("退出导航");
        backButton.setOnClickListener(v -> {
            AMapNaviViewListener listener = mViewListener;
            if (listener != null && !listener.onNaviBackClick()) {
                listener.onNaviCancel();
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
    }

    /**
     * Starts showing the guidance of AMapNavi; the listener set later is told onNaviViewLoaded.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (!mCreated) {
            mCreated = true;
            AMapNavi.getInstance(getContext()).addAMapNaviListener(mNaviListener);
            showSummary(false);
            post(() -> {
                if (mCreated && mViewListener != null) {
                    mViewListener.onNaviViewLoaded();
                }
            });
        }
    }

    public void onResume() {
        showSummary(false);
    }

    public void onPause() {
    }

    /**
     * Stops showing guidance and forgets the listener.
     */
    public void onDestroy() {
        if (mCreated) {
            mCreated = false;
            AMapNavi.getInstance(getContext()).removeAMapNaviListener(mNaviListener);
        }
        mViewListener = null;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mViewListener = listener;
    }

    /**
     * Shows the length and time of AMapNavi's route; keeps a guidance text already shown unless
     * replaceGuidance.
     */
    private void showSummary(boolean replaceGuidance) {
        AMapNaviPath path = AMapNavi.getInstance(getContext()).getNaviPath();
        if (path == null) {
            mGuideText.setText("没有规划路线");
        } else if (replaceGuidance || !mShowingGuidance) {
            mShowingGuidance = false;
            mGuideText.setText("全程" + path.getAllLength() + "米，约" + Math.max(1, path.getAllTime() / 60) + "分钟");
        }
    }

    private void showGuidance(String text) {
        mShowingGuidance = true;
        mGuideText.setText(text);
    }
}
