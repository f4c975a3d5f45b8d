/*
 * Shows a full-screen media panel above the lock screen. It registers with the MultiMediaManager
 * singleton as a MultiPlayerListener, so playback callbacks drive the play icon, the loading
 * dialog, the title and cover, and the lyric line. The buttons send previous, play/pause and next
 * back to the manager. A 500 ms RxJava timer refreshes the clock, a broadcast receiver closes the
 * screen on Home or Recents, and sliding the info panel also closes it. onDestroy releases the
 * listener, receiver, timer and dialog that initView and initData set up.
 */
package com.talsaza.yudoandroidapp.ui.media.common.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaPlayModel;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiPlayerListener;
import com.talsaza.yudoandroidapp.util.MusicUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonMusicLoadingDialog;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.talsaza.yudoandroidapp.widget.view.music.screen.ScreenRelativeLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This is MediaScreenActivity
 * 音乐息屏
 */
public class MediaScreenActivity extends BaseActivity implements ScreenRelativeLayout.OnSlideToFinishListener, MultiPlayerListener {

    @BindView(R.id.sdv_media_lock_screen_media_icon_bg)
    ImageView ivMediaLockScreenMediaIconBg;
    @BindView(R.id.tv_media_lock_screen_time)
    TextView tvMediaLockScreenTime;
    @BindView(R.id.tv_media_lock_screen_date)
    TextView tvMediaLockScreenDate;
    @BindView(R.id.tv_media_lock_screen_media_name)
    MarqueeTextView tvMediaLockScreenMediaName;
    @BindView(R.id.tv_media_lock_screen_media_owner)
    TextView tvMediaLockScreenMediaOwner;
    @BindView(R.id.tv_media_lock_screen_media_lrc)
    TextView tvMediaLockScreenMediaLrc;
    @BindView(R.id.iv_media_lock_screen_media_play)
    ImageView ivMediaLockScreenMediaPlay;
    @BindView(R.id.fl_media_lock_screen_info_bg)
    FrameLayout flMediaLockScreenInfoBg;
    @BindView(R.id.rl_media_lock_screen_bg)
    ScreenRelativeLayout rlMediaLockScreenBg;

    //Manager
    private MultiMediaManager mMultiMediaManager;

    private String mCurrentLrc = "";
    private String mCurrentMediaBgUrl = "";

    private Disposable mDisposable;
    private CommonMusicLoadingDialog mProgressDialog;

    /**
     * Extra key and reason values carried by ACTION_CLOSE_SYSTEM_DIALOGS broadcasts; the receiver
     * compares against them to detect Home and Recents presses.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window flags are set before super.onCreate. FLAG_SHOW_WHEN_LOCKED lets the
        // activity appear above the keyguard, and FLAG_DISMISS_KEYGUARD asks the system to dismiss
        // a non-secure keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Hides the status and navigation bars in sticky immersive mode, so a swipe reveals them
        // only briefly; onWindowFocusChanged sets the same flags again whenever focus changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_screen;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化控制器
        mMultiMediaManager = MultiMediaManager.getInstance();
        //注册监听器
        mMultiMediaManager.registerMultiPlayerListener(this);

        // The slide container is given the info panel as the view it moves and this activity as
        // its listener, so a completed slide reaches onSlideToFinish.
        rlMediaLockScreenBg.setMoveView(flMediaLockScreenInfoBg);
        rlMediaLockScreenBg.setSlideListener(this);
        // The pause icon shows until onMultiPlayerPlayPause swaps it; the play callbacks keep it
        // in step from then on.
        ivMediaLockScreenMediaPlay.setImageResource(R.mipmap.icon_music_playing_pause);

        // Created once and reused: it is shown on prepare and dismissed on a new track, on error
        // and on destroy.
        mProgressDialog = new CommonMusicLoadingDialog(this);
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        registerReceiver(mHomeKeyReceiver,intentFilter);
    }

    /**
     * Fills the clock and the track info at once, because the timer's first tick arrives only
     * after 500 ms and track info otherwise waits for the next new-track callback.
     */
    @Override
    protected void initData() {
        //刷新系统时间
        updateTime();
        //刷新歌曲信息
        updateMediaInfo();
        //开启定时器
        startPullTimer();
    }

    //监听系统级别信息
    private BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

                // The constants sit on the left of equals, so a missing reason extra (null) simply
                // does not match; any other reason is ignored and the screen stays open.
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) ||
                        SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                    finish();
                }
            }
        }
    };

    /**
     * Reloads the last chosen cover each time the activity comes back to the foreground;
     * mCurrentMediaBgUrl stays empty until updateMediaInfo has picked a cover, and then nothing is
     * loaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新图片
        if (!TextUtils.isEmpty(mCurrentMediaBgUrl)) {
            // The cover is decoded as a Bitmap into a SimpleTarget and set on the view by hand;
            // with(this) ties the request to this activity's lifecycle.
            Glide.with(this)
                    .asBitmap()
                    .load(mCurrentMediaBgUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                            ivMediaLockScreenMediaIconBg.setImageBitmap(resource);
                        }
                    });
        }
    }

    //监听焦点
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Releases everything set up in initView and initData before super.onDestroy runs;
     * unregistering the listener stops the manager singleton from calling back into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        //反注册播放监听器
        mMultiMediaManager.unregisterMultiPlayerListener(this);
        //反注册广播接收器
        unregisterReceiver(mHomeKeyReceiver);
        //关闭定时器
        if(mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
        // Dismissing a dialog that is still showing avoids leaking its window when the activity
        // goes away.
        if(mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        super.onDestroy();
    }

    @OnClick({R.id.iv_media_lock_screen_media_pre, R.id.iv_media_lock_screen_media_play, R.id.iv_media_lock_screen_media_next})
    public void onViewClicked(View view) {
        // All three buttons share this handler. The view id picks the manager command, and the
        // resulting state change comes back through the listener callbacks instead of being
        // applied here.
        switch (view.getId()) {
            case R.id.iv_media_lock_screen_media_pre:
                mMultiMediaManager.mediaOperatePre();
                break;
            case R.id.iv_media_lock_screen_media_play:
                mMultiMediaManager.mediaOperatePlayOrPause();
                break;
            case R.id.iv_media_lock_screen_media_next:
                mMultiMediaManager.mediaOperateNext();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu are consumed by returning true, so they cannot close this screen; all
        // other keys get the default handling.
        int key = event.getKeyCode();
        switch (key) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 静态启动自己
     */
    public static void startSelf(Context context) {
        // NEW_TASK is required when starting from a non-activity Context such as a service or
        // receiver, and EXCLUDE_FROM_RECENTS keeps this screen out of the recent-apps list.
        Intent intent = new Intent(context, MediaScreenActivity.class);
        //设置正确的启动方式
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    //***************************************************** - 【以下为Override】 - *********************************************************//

    @Override
    public void onSlideToFinish() {
        // Called by ScreenRelativeLayout once a slide completes.
        finish();
    }

    @Override
    public void onMultiPlayerPlayResume() {
        ivMediaLockScreenMediaPlay.setImageResource(R.mipmap.icon_music_playing_pause);
    }

    @Override
    public void onMultiPlayerPlayPause() {
        ivMediaLockScreenMediaPlay.setImageResource(R.mipmap.icon_music_playing_play);
    }

    @Override
    public void onMultiPlayerNewModelPlay(MultiMediaPlayModel multiMediaPlayModel) {
        // A new track means preparing has ended, so the loading dialog closes, the icon returns to
        // pause, and the name, owner and cover are refreshed from the manager.
        if(mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        ivMediaLockScreenMediaPlay.setImageResource(R.mipmap.icon_music_playing_pause);
        updateMediaInfo();
    }

    @Override
    public void onMultiPlayerPlayModeChanged() {

    }

    @Override
    public void onMultiPlayerInitSuccessful() {

    }

    @Override
    public void onMultiPlayerMediaProgressChanged(int currentPosition, int totalDuration) {
        // Only player type 1, the same value for which updateMediaInfo reads music info, shows
        // lyrics; any other type blanks the lyric line on every progress tick.
        if (mMultiMediaManager.getCurrentPlayerType() == 1) {
            //音乐播放时显示歌词
            if (TextUtils.isEmpty(mMultiMediaManager.getCurrentPlayingModel().getMusicInfo().getLrcUrl())) {
                // Without a lyric URL, a fixed no-lyrics string is shown and MusicUtil is not
                // called.
                tvMediaLockScreenMediaLrc.setText(getString(R.string.music_playing_tx_lrc_no_lrc));
            } else {
                String currentLrc = MusicUtil.getCurrentPlayLrc(this, mMultiMediaManager.getCurrentPlayingModel().getMusicInfo(), currentPosition);
                // A null result from MusicUtil keeps the previous line on screen instead of
                // blanking it; the text is set again on every tick even when it has not changed.
                if (currentLrc != null && !mCurrentLrc.equals(currentLrc)) {
                    mCurrentLrc = currentLrc;
                }
                tvMediaLockScreenMediaLrc.setText(mCurrentLrc);
            }
        } else {
            tvMediaLockScreenMediaLrc.setText("");
        }
    }

    @Override
    public void onMultiPlayerStartToPrepare() {
        if(mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        // Any dialog already showing is closed first and then shown again, so repeated prepare
        // callbacks end with the dialog visible.
        mProgressDialog.show();
    }

    @Override
    public void onMultiPlayerError() {
        // An error only ends the wait, so just the dialog closes; the track info and the icon stay
        // as they were.
        if(mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    //************************************************************************************************************************//

    /**
     * 开启定时器 - 用来刷新时间
     */
    private void startPullTimer() {
        // Ticks every 500 ms, with the first tick after 500 ms. observeOn moves each tick to the
        // main thread, where updateTime may touch views, and the Disposable is kept so onDestroy
        // can stop the timer.
        mDisposable = Flowable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //刷新系统时间
                    updateTime();
                });
    }

    //刷新系统时间
    private void updateTime() {
        //更新时间信息
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        // Both formats use Locale.CHINA. At 14:07 on 5 March, for example, the time reads 14:07
        // and the date reads 03月05日 followed by the short weekday name.
        String date = new SimpleDateFormat("MM月dd日 E", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        tvMediaLockScreenTime.setText(time);
        tvMediaLockScreenDate.setText(date);
    }

    //刷新歌曲信息
    private void updateMediaInfo() {
        //临时信息
        String name, owner, bgUrl;
        //获取正在播放的歌曲信息
        MultiMediaPlayModel multiMediaPlayModel = mMultiMediaManager.getCurrentPlayingModel();
        // With no current model nothing changes. A player type other than 1 or 2 returns before
        // any text is set, which leaves the previous track's info on screen.
        if (multiMediaPlayModel != null) {
            switch (mMultiMediaManager.getCurrentPlayerType()) {
                case 1:
                    name = multiMediaPlayModel.getMusicInfo().getMusicName();
                    owner = multiMediaPlayModel.getMusicInfo().getSingerName();
                    bgUrl = multiMediaPlayModel.getMusicInfo().getPicUrl();
                    break;
                // For type 2 the fields come from the track object: the announcer's nickname fills
                // the owner line and the large cover becomes the background.
                case 2:
                    name = multiMediaPlayModel.getTrack().getTrackTitle();
                    owner = multiMediaPlayModel.getTrack().getAnnouncer().getNickname();
                    bgUrl = multiMediaPlayModel.getTrack().getCoverUrlLarge();
                    break;
                default:
                    return;
            }
            //设置头部信息
            tvMediaLockScreenMediaName.setText(name);
            tvMediaLockScreenMediaOwner.setText(owner);
            //加载图片信息
            if (TextUtils.isEmpty(bgUrl)) {
                // An empty cover URL falls back to a fixed remote image, so a track without
                // artwork still gets a background.
                bgUrl = "http://xnnews.com.cn/sh/lxsj/201611/W020161129109682157018.jpg";
            }
            // Comparing against the cached URL skips the reload when consecutive tracks share a
            // cover, for example two tracks that both fall back to the default image; the cached
            // value is also what onResume reloads.
            if (!mCurrentMediaBgUrl.equals(bgUrl)) {
                mCurrentMediaBgUrl = bgUrl;
                Glide.with(this)
                        .asBitmap()
                        .load(mCurrentMediaBgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                                ivMediaLockScreenMediaIconBg.setImageBitmap(resource);
                            }
                        });
            }
        }
    }
}
