/*
 * Plays a live RTMP stream in a MyVideoView and lets the user switch between portrait and
 * landscape fullscreen. Player events drive a progress dialog: it is shown on init and dismissed
 * on play, stop or error. The fullscreen icon and, in landscape, the title bar are hidden by
 * Handler message 0, which is posted 3000 ms after a tap or a rotation. Every new tap or rotation
 * removes the pending message first, so the timer restarts. Orientation is always read from the
 * display through getScreenOrientation, not from the requested orientation.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.rmon;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;
import com.yyl.videolist.MyVideoView;

import org.videolan.vlc.listener.MediaListenerEvent;

public class RmonActivity extends BaseActivity{
    public static final String TAG = "RmonActivity";
    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @BindView(R.id.vlc_video_view)
    MyVideoView vlcVideoView;
    @BindView(R.id.iv_fullscreen)
    ImageView ivFullscreen;
    @BindView(R.id.ll_video_action)
    LinearLayout llVideoAction;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    // Hides the fullscreen button (and the title bar in landscape) after a delay
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 is the only one posted, by the video tap listener and by
                // updateFullScreenButton. In portrait only the fullscreen icon hides and the title
                // bar stays visible.
                case 0:
                    ivFullscreen.setVisibility(View.GONE);
                    if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                        tvBaseTitleTitle.setVisibility(View.GONE);
                        ivBaseTitleBack.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rmon;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvBaseTitleTitle.setText("远程监控");
        mBaseCommonDialog = new CommonProgressDialog(this);

    }

    @Override
    protected void initData() {
        // Playback starts at a fixed RTMP address, and the MediaListenerEvent set in setListener
        // reports its progress.
        vlcVideoView.startPlay("rtmp://live.hkstv.hk.lxdns.com/live/hks");
    }

    @Override
    protected void setListener() {

        ivBaseTitleBack.setOnClickListener(v -> finishPage());
        ivFullscreen.setOnClickListener(v -> toggleFullScreen());

        // A tap shows the fullscreen icon and the title bar again and restarts the 3000 ms hide
        // timer. Removing message 0 first stops an earlier tap's hide from firing early.
        vlcVideoView.setOnClickListener(v -> {
            handler.removeMessages(0);
            if (ivFullscreen.getVisibility() != View.VISIBLE) {
                ivFullscreen.setVisibility(View.VISIBLE);
                tvBaseTitleTitle.setVisibility(View.VISIBLE);
                ivBaseTitleBack.setVisibility(View.VISIBLE);
            }
            handler.sendEmptyMessageDelayed(0, 3000);
        });

        btnQuit.setOnClickListener(v -> finishPage());

        // Play, stop and error all dismiss the dialog that init shows. The fullscreen icon becomes
        // visible only once playback has actually started.
        vlcVideoView.setMediaListenerEvent(new MediaListenerEvent() {
            @Override
            public void eventBuffing(int i, float v) {

            }

            @Override
            public void eventPlayInit(boolean b) {
                Log.d(TAG, "eventPlayInit === 准备播放");
                showCommonDialog();
            }

            @Override
            public void eventStop(boolean b) {
                Log.d(TAG, "eventStop === 播放错误");
                dismissCommonDialog();
            }

            @Override
            public void eventError(int i, boolean b) {
                Log.d(TAG, "eventError === 播放错误");
                dismissCommonDialog();
            }

            @Override
            public void eventPlay(boolean b) {
                Log.d(TAG, "eventPlay === 开始播放");
                dismissCommonDialog();
                ivFullscreen.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 切换全屏
     */
    public void toggleFullScreen() {
        // Switches between the two fixed orientations. Reverse portrait is not equal to LANDSCAPE,
        // so from reverse portrait the switch goes to landscape.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // The display may still report the old rotation at this point. onConfigurationChanged
        // calls updateFullScreenButton again whenever a configuration change is delivered to this
        // activity.
        updateFullScreenButton();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateFullScreenButton();
    }

    /**
     * In landscape it shows the shrink icon, hides the action bar and arms the hide timer. In
     * portrait it shows the enlarge icon, the action bar and the title bar, with no timer, so they
     * stay visible. Any pending hide is removed first, so one posted in landscape cannot fire
     * after the return to portrait.
     */
    private void updateFullScreenButton() {
        handler.removeMessages(0);
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ivFullscreen.setImageResource(R.mipmap.shrink_fullscreen);
            llVideoAction.setVisibility(View.GONE);
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            ivFullscreen.setImageResource(R.mipmap.enlarge_fullscreen);
            llVideoAction.setVisibility(View.VISIBLE);
            tvBaseTitleTitle.setVisibility(View.VISIBLE);
            ivBaseTitleBack.setVisibility(View.VISIBLE);
        }
    }

    private int getScreenOrientation() {
        // The rotation alone is not enough because its meaning depends on whether the device is
        // naturally portrait, so the pixel size is checked as well. Example: rotation 90 with
        // 1920x1080 pixels is wide at a quarter turn, so the device is naturally portrait and the
        // result is LANDSCAPE.
        int rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    // ROTATION_270 maps to plain LANDSCAPE, not reverse landscape, so both
                    // sideways turns compare equal to LANDSCAPE everywhere in this class.
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves fullscreen instead of closing the page.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            toggleFullScreen();
        } else {
            finishPage();
        }
    }

    private void finishPage() {
        // The player is stopped only when isActivated() returns true.
        if (vlcVideoView.isActivated()){
            vlcVideoView.onStop();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finishPage runs again on destroy, so the player stop check also happens when the
        // activity is destroyed without going through the back icon, the back key or the quit
        // button.
        finishPage();
    }
}
