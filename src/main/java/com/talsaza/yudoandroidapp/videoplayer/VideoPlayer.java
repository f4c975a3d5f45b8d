/*
 * MediaPlayer events arrive through ScalableVideoView's listeners, update the player's shared
 * state (mPrepared, mWantPlaying, mResumePosition) and its controls, and are then passed on to the
 * public listeners. Calls made before the video is prepared only record the wish in mWantPlaying
 * and mResumePosition; the prepared callback applies them. While the video plays, a posted
 * runnable polls the position every half second, and another one hides the bars. The network
 * receiver is registered only while the view is attached and reporting is enabled. Listeners
 * should be set before play(url), and onDestroy() releases the MediaPlayer.
 */
package com.talsaza.yudoandroidapp.videoplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

/**
 * Video player view over android.media.MediaPlayer, shown on a SurfaceView, with its own controls: a top bar with the
 * title and a share button, a bottom bar with play/pause, position, seek bar, duration and a
 * full-screen switch, a loading spinner and a status line. A tap shows or hides the bars, which
 * hide by themselves after a few seconds of playing. The setters return the player so calls can
 * be chained, ending with play(url).
 *
 * <p>Full screen is landscape: the switch (and onBackPressed in landscape) only changes the
 * activity orientation; the activity moves the player between its containers in
 * onConfigurationChanged.
 */
public class VideoPlayer extends FrameLayout {

    /**
     * Restarted by each showControls(true) and by the end of a seek-bar drag; the bars hide only
     * if the video still plays when it fires.
     */
    private static final long HIDE_CONTROLS_DELAY = 3000;
    /**
     * Time is shown in whole seconds, so a 500 ms poll keeps the text at most half a second
     * behind.
     */
    private static final long PROGRESS_INTERVAL = 500;
    private static final String SCALE_FIT_XY = "fitXY";

    private final ScalableVideoView mVideoView;
    private final LinearLayout mTopBar;
    private final LinearLayout mBottomBar;
    private final TextView mTitleView;
    private final ImageView mPlayButton;
    private final TextView mCurrentTimeView;
    private final TextView mDurationView;
    private final SeekBar mSeekBar;
    private final TextView mFullScreenButton;
    private final ProgressBar mLoadingView;
    private final TextView mStatusView;

    private String mUrl;
    /**
     * Copy of the video view's prepared state: set in the prepared callback, cleared by play, by
     * an error and by onDestroy; it guards seeking and progress updates.
     */
    private boolean mPrepared;
    /**
     * True while a finger is on the seek bar; it stops progress updates from moving the thumb away
     * from the finger and stops the bars from hiding.
     */
    private boolean mDragging;
    /**
     * Current visibility of both bars, flipped by a tap on the video.
     */
    private boolean mShowControls = true;
    /** Whether the video should play once prepared (false after a pause). */
    private boolean mWantPlaying;
    /**
     * Last known position (ms), where a pause stopped or resetToStart asked to stay; a video
     * prepared again (after an error) continues from here.
     */
    private int mResumePosition;

    /**
     * mNetChangeEnabled is the caller's choice, mReceiverRegistered the actual registration; the
     * latter stops double registering and unregistering.
     */
    private boolean mNetChangeEnabled;
    private boolean mReceiverRegistered;
    private OnNetChangeListener mOnNetChangeListener;
    private OnShareListener mOnShareListener;
    private OnPreparedListener mOnPreparedListener;
    private OnCompleteListener mOnCompleteListener;
    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;

    /**
     * A pause or a drag that begins during the delay keeps the bars up, because the check runs
     * when the delay ends.
     */
    private final Runnable mHideControls = new Runnable() {
        @Override
        public void run() {
            if (mVideoView.isPlaying() && !mDragging) {
                showControls(false);
            }
        }
    };

    /**
     * It posts itself again only while playing, so the polling stops by itself after a pause,
     * completion or error.
     */
    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mVideoView.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state at registration time is not a change.
            if (isInitialStickyBroadcast()) {
                return;
            }
            dispatchNetState(false);
        }
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Black shows around a video that is letterboxed to keep its aspect ratio.
        setBackgroundColor(Color.BLACK);

        mVideoView = new ScalableVideoView(context);
        // Centre gravity keeps the letterboxing even, since onMeasure may make the video view
        // smaller than the player.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mStatusView = new TextView(context);
        mStatusView.setTextColor(Color.WHITE);
        mStatusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mStatusView.setGravity(Gravity.CENTER);
        mStatusView.setVisibility(GONE);
        addView(mStatusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int padding = dp(8);
        // ARGB black at about half opacity, so the video stays visible behind the bars.
        int barColor = 0x80000000;

        // Top bar: title and share.
        mTopBar = new LinearLayout(context);
        mTopBar.setOrientation(LinearLayout.HORIZONTAL);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setBackgroundColor(barColor);
        // Taps on a bar stay on the bar instead of hiding the controls.
        mTopBar.setClickable(true);
        mTopBar.setPadding(padding, padding, padding, padding);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTopBar.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView shareButton = new ImageView(context);
        shareButton.setImageResource(android.R.drawable.ic_menu_share);
        shareButton.setOnClickListener(v -> {
            if (mOnShareListener != null) {
                mOnShareListener.onShare();
            }
        });
        mTopBar.addView(shareButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Bottom bar: play/pause, position, seek bar, duration, full screen.
        mBottomBar = new LinearLayout(context);
        mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackgroundColor(barColor);
        mBottomBar.setClickable(true);
        mBottomBar.setPadding(padding, padding / 2, padding, padding / 2);
        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setContentDescription("播放/暂停");
        mPlayButton.setOnClickListener(v -> togglePlay());
        mBottomBar.addView(mPlayButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        mCurrentTimeView = createTimeView(context);
        mBottomBar.addView(mCurrentTimeView);
        mSeekBar = new SeekBar(context);
        // Stays 0 until the prepared callback sets it to the duration; progress is measured in
        // milliseconds.
        mSeekBar.setMax(0);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the time text here; updateProgress sets it for playback.
                if (fromUser) {
                    mCurrentTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                // The bars must not hide while the user drags.
                removeCallbacks(mHideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                // Before preparation there is nothing to seek, and the thumb is overwritten once
                // the video is prepared.
                if (mPrepared) {
                    mVideoView.seekTo(seekBar.getProgress());
                }
                // Schedules a hide only if the video is playing.
                scheduleHideControls();
            }
        });
        mBottomBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mDurationView = createTimeView(context);
        mBottomBar.addView(mDurationView);
        mFullScreenButton = new TextView(context);
        mFullScreenButton.setTextColor(Color.WHITE);
        mFullScreenButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mFullScreenButton.setPadding(padding, 0, 0, 0);
        // Requests the opposite of the current orientation; the label changes later, in
        // onConfigurationChanged.
        mFullScreenButton.setOnClickListener(v -> setFullScreen(!isLandscape()));
        mBottomBar.addView(mFullScreenButton);
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Sets the label once now, because the player may be created while the screen is already
        // in landscape.
        updateFullScreenButton();

        mVideoView.setOnPreparedListener(mp -> {
            mPrepared = true;
            mLoadingView.setVisibility(GONE);
            mStatusView.setVisibility(GONE);
            // Duration is in milliseconds, the same unit as the seek bar's progress and seekTo.
            mSeekBar.setMax(mVideoView.getDuration());
            mDurationView.setText(formatTime(mVideoView.getDuration()));
            // A position above 0 comes from a retry after an error or from resetToStart before
            // preparation.
            if (mResumePosition > 0) {
                mVideoView.seekTo(mResumePosition);
            }
            // The listener runs before start(), so it sees a prepared video that is not yet
            // playing.
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            // mWantPlaying is true after play(url) unless pause() came in between; in that case
            // the video waits at mResumePosition with its controls set to that position.
            if (mWantPlaying) {
                start();
            } else {
                mSeekBar.setProgress(mResumePosition);
                mCurrentTimeView.setText(formatTime(mResumePosition));
                updatePlayButton();
            }
        });
        mVideoView.setOnCompletionListener(mp -> {
            mWantPlaying = false;
            // With the position at 0, a video prepared again starts from the beginning.
            mResumePosition = 0;
            updatePlayButton();
            updateProgress();
            // The bars stay up: showControls schedules a hide only while playing.
            showControls(true);
            if (mOnCompleteListener != null) {
                mOnCompleteListener.onComplete();
            }
        });
        mVideoView.setOnInfoListener((mp, what, extra) -> {
            // Shows the spinner while a stream stalls and hides it when data or the first frame
            // arrive.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mLoadingView.setVisibility(VISIBLE);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                    || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mLoadingView.setVisibility(GONE);
            }
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(what, extra);
            }
            return false;
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            // Clearing mPrepared sends the next play-button press to the retry branch of
            // togglePlay, because the status text is now visible.
            mPrepared = false;
            mWantPlaying = false;
            mLoadingView.setVisibility(GONE);
            showStatus("视频播放失败");
            updatePlayButton();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(what, extra);
            }
            // True tells MediaPlayer the error is handled, so it does not also call the completion
            // listener.
            return true;
        });
    }

    private TextView createTimeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setPadding(dp(4), 0, dp(4), 0);
        view.setText(formatTime(0));
        return view;
    }

    private int dp(int value) {
        // The cast truncates; e.g. 8dp at density 2.75 gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ chained setup

    /**
     * Whether network changes are reported to OnNetChangeListener (off for local files).
     */
    public VideoPlayer setNetChangeListener(boolean enabled) {
        mNetChangeEnabled = enabled;
        // With no window token the view is not attached yet; onAttachedToWindow registers the
        // receiver later.
        if (enabled && getWindowToken() != null) {
            registerNetReceiver();
        } else if (!enabled) {
            unregisterNetReceiver();
        }
        return this;
    }

    public VideoPlayer setOnNetChangeListener(OnNetChangeListener listener) {
        mOnNetChangeListener = listener;
        return this;
    }

    public VideoPlayer setOnShareListener(OnShareListener listener) {
        mOnShareListener = listener;
        return this;
    }

    public VideoPlayer onPrepared(OnPreparedListener listener) {
        mOnPreparedListener = listener;
        return this;
    }

    public VideoPlayer onComplete(OnCompleteListener listener) {
        mOnCompleteListener = listener;
        return this;
    }

    public VideoPlayer onInfo(OnInfoListener listener) {
        mOnInfoListener = listener;
        return this;
    }

    public VideoPlayer onError(OnErrorListener listener) {
        mOnErrorListener = listener;
        return this;
    }

    public VideoPlayer setTitle(String title) {
        mTitleView.setText(title);
        return this;
    }

    /**
     * Starts playing url, a local path or a network address. A null or empty url shows an
     * error text instead.
     */
    public VideoPlayer play(String url) {
        mUrl = url;
        // These resets come before the video opens, so the prepared callback sees a new video that
        // should start from 0.
        mPrepared = false;
        mResumePosition = 0;
        mWantPlaying = true;
        // Nothing is opened for an empty url, and togglePlay's retry branch needs a non-empty url,
        // so pressing play does nothing more.
        if (TextUtils.isEmpty(url)) {
            showStatus("视频地址无效");
            return this;
        }
        if (mNetChangeEnabled) {
            // At start a missing network is only reported to the listener as onNoAvailable; no
            // status text is shown.
            dispatchNetState(true);
        }
        mStatusView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
        // A leading "/" marks a file path; anything else (http, content, file) is parsed as a Uri.
        if (url.startsWith("/")) {
            mVideoView.setVideoPath(url);
        } else {
            mVideoView.setVideoURI(Uri.parse(url));
        }
        // Bars stay up until playback starts, because a hide is scheduled only while playing.
        showControls(true);
        return this;
    }

    /**
     * "fitXY" stretches the video over the whole player; anything else keeps its aspect ratio.
     */
    public void setScaleType(String scaleType) {
        mVideoView.setFitXY(SCALE_FIT_XY.equals(scaleType));
    }

    // ------------------------------------------------------------------ playback control

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void pause() {
        mWantPlaying = false;
        if (mVideoView.isPlaying()) {
            // Saved so that a video prepared again, after an error, can continue from here.
            mResumePosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        // Stops polling at once instead of one tick later.
        removeCallbacks(mProgressUpdater);
        updatePlayButton();
        showControls(true);
    }

    /**
     * Goes to position (ms) and stays paused there, e.g. at 0 after the video ended.
     */
    public void resetToStart(int position) {
        pause();
        // Must follow pause(), which would otherwise overwrite it with the current position.
        mResumePosition = position;
        if (mPrepared) {
            mVideoView.seekTo(position);
        }
        // The controls show the position even before preparation; the prepared callback then seeks
        // there and keeps it, because mWantPlaying is false.
        mSeekBar.setProgress(position);
        mCurrentTimeView.setText(formatTime(position));
    }

    private void start() {
        mWantPlaying = true;
        // Before preparation only the wish is recorded; the prepared callback calls start() again.
        if (!mPrepared) {
            return;
        }
        mVideoView.start();
        mStatusView.setVisibility(GONE);
        updatePlayButton();
        // Removing before posting keeps a single polling chain when start() runs twice.
        removeCallbacks(mProgressUpdater);
        post(mProgressUpdater);
        scheduleHideControls();
    }

    private void togglePlay() {
        if (mVideoView.isPlaying()) {
            pause();
        } else if (mPrepared) {
            start();
        } else if (mStatusView.getVisibility() == VISIBLE && !TextUtils.isEmpty(mUrl)) {
            // After an error a press tries the url again, from where it stopped.
            int position = mResumePosition;
            play(mUrl);
            mResumePosition = position;
        } else {
            // Still preparing: it starts as soon as it is ready.
            mWantPlaying = true;
        }
    }

    // ------------------------------------------------------------------ activity lifecycle

    /**
     * Pauses when the activity pauses; the position is kept.
     */
    public void onPause() {
        pause();
    }

    public void onDestroy() {
        removeCallbacks(mProgressUpdater);
        removeCallbacks(mHideControls);
        unregisterNetReceiver();
        // Releases the MediaPlayer; only a new play(url) creates another one.
        mVideoView.stopPlayback();
        mPrepared = false;
    }

    /**
     * Leaves full screen; returns false when not in full screen, so the activity handles the back
     * press.
     */
    public boolean onBackPressed() {
        if (isLandscape()) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    /**
     * The activity must forward this: it updates the full-screen label, re-measures the video for
     * the new size and shows the bars.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        updateFullScreenButton();
        mVideoView.requestLayout();
        showControls(true);
    }

    // ------------------------------------------------------------------ full screen

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void setFullScreen(boolean fullScreen) {
        Activity activity = findActivity(getContext());
        if (activity != null) {
            // Sensor landscape allows both landscape directions; leaving full screen always
            // requests portrait.
            activity.setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void updateFullScreenButton() {
        mFullScreenButton.setText(isLandscape() ? "退出全屏" : "全屏");
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as a themed context until an activity is found; with none, the
        // full-screen switch does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ------------------------------------------------------------------ controls

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles the bars on finger up; returning true claims the whole gesture, so the up event
        // arrives. The bars are clickable, so taps on them never reach here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            showControls(!mShowControls);
        }
        return true;
    }

    private void showControls(boolean show) {
        mShowControls = show;
        mTopBar.setVisibility(show ? VISIBLE : GONE);
        mBottomBar.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            scheduleHideControls();
        } else {
            removeCallbacks(mHideControls);
        }
    }

    private void scheduleHideControls() {
        removeCallbacks(mHideControls);
        // While paused the bars stay up until the next tap.
        if (mVideoView.isPlaying()) {
            postDelayed(mHideControls, HIDE_CONTROLS_DELAY);
        }
    }

    private void updatePlayButton() {
        mPlayButton.setImageResource(mVideoView.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateProgress() {
        // Skipped while dragging so the thumb stays under the finger.
        if (!mPrepared || mDragging) {
            return;
        }
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        // The position is recorded only while playing, so the place saved by a pause is kept.
        if (mVideoView.isPlaying()) {
            mResumePosition = position;
        }
        // Some streams report their duration late, so the maximum is corrected whenever it
        // changes.
        if (duration > 0 && mSeekBar.getMax() != duration) {
            mSeekBar.setMax(duration);
            mDurationView.setText(formatTime(duration));
        }
        mSeekBar.setProgress(position);
        // The buffered part in milliseconds; e.g. 200000 ms at 45% gives 90000.
        mSeekBar.setSecondaryProgress(duration * mVideoView.getBufferPercentage() / 100);
        mCurrentTimeView.setText(formatTime(position));
    }

    private void showStatus(String text) {
        mStatusView.setText(text);
        mStatusView.setVisibility(VISIBLE);
    }

    private static String formatTime(int millis) {
        // E.g. 3725000 ms gives "1:02:05" and 65000 ms gives "01:05"; a negative value, such as
        // the -1 duration of an unprepared video, shows "00:00".
        int totalSeconds = Math.max(0, millis / 1000);
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds / 60 % 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ------------------------------------------------------------------ network

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mNetChangeEnabled) {
            registerNetReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is moved between containers on rotation, so detaching does not stop it.
        unregisterNetReceiver();
        // No hide may fire on a detached view; the next showControls(true) schedules it again.
        removeCallbacks(mHideControls);
        super.onDetachedFromWindow();
    }

    private void registerNetReceiver() {
        // Registering twice would need two unregisters; the flag keeps it to one.
        if (!mReceiverRegistered) {
            getContext().registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mReceiverRegistered = true;
        }
    }

    private void unregisterNetReceiver() {
        if (mReceiverRegistered) {
            // An unregister the system has already done throws IllegalArgumentException, which is
            // ignored so the flag is reset anyway.
            try {
                getContext().unregisterReceiver(mNetReceiver);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered.
            }
            mReceiverRegistered = false;
        }
    }

    /**
     * Reports the current network. atStart: when playback starts, where no network is
     * onNoAvailable; later a lost network is onDisConnect.
     */
    private void dispatchNetState(boolean atStart) {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as having no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            if (!atStart) {
                // A status text is shown only for a network lost during playback.
                showStatus("网络连接已断开");
            }
            if (mOnNetChangeListener != null) {
                if (atStart) {
                    mOnNetChangeListener.onNoAvailable();
                } else {
                    mOnNetChangeListener.onDisConnect();
                }
            }
            return;
        }
        // Ethernet is reported as onWifi; every other connected type counts as mobile.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            if (mOnNetChangeListener != null) {
                mOnNetChangeListener.onWifi();
            }
        } else {
            if (mOnNetChangeListener != null) {
                mOnNetChangeListener.onMobile();
            }
        }
    }

    // ------------------------------------------------------------------ types

    /**
     * A SurfaceView that plays through its own MediaPlayer, with the calls of VideoView that the
     * player makes. It prepares without waiting for a surface: the picture is attached when the
     * surface comes and detached when it goes (rotation moves the player to another container),
     * and playback goes on meanwhile. It can also fill its whole area, ignoring the video's aspect
     * ratio.
     */
    private static class ScalableVideoView extends SurfaceView implements SurfaceHolder.Callback {
        /**
         * Each open() replaces the player; mHolder is the current surface, or null while there is
         * none.
         */
        private MediaPlayer mPlayer;
        private SurfaceHolder mHolder;
        /**
         * MediaPlayer throws on many calls made before preparation, so each accessor checks this
         * flag first.
         */
        private boolean mPrepared;
        private int mBufferPercent;
        private boolean mFitXY;
        private MediaPlayer.OnPreparedListener mOnPrepared;
        private MediaPlayer.OnCompletionListener mOnCompletion;
        private MediaPlayer.OnInfoListener mOnInfo;
        private MediaPlayer.OnErrorListener mOnError;

        ScalableVideoView(Context context) {
            super(context);
            // The callbacks report when the surface comes and goes, so the picture can be attached
            // and detached.
            getHolder().addCallback(this);
        }

        void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
            mOnPrepared = listener;
        }

        void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
            mOnCompletion = listener;
        }

        void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
            mOnInfo = listener;
        }

        void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
            mOnError = listener;
        }

        void setVideoPath(String path) {
            open(path, null);
        }

        void setVideoURI(Uri uri) {
            open(null, uri);
        }

        private void open(String path, Uri uri) {
            // The previous player is released first, so there is never more than one MediaPlayer.
            stopPlayback();
            MediaPlayer player = new MediaPlayer();
            mPlayer = player;
            player.setOnPreparedListener(mp -> {
                mPrepared = true;
                // The video size is known now, so onMeasure can fit the aspect ratio.
                requestLayout();
                mOnPrepared.onPrepared(mp);
            });
            player.setOnCompletionListener(mp -> mOnCompletion.onCompletion(mp));
            player.setOnInfoListener((mp, what, extra) -> mOnInfo.onInfo(mp, what, extra));
            player.setOnErrorListener((mp, what, extra) -> {
                mPrepared = false;
                return mOnError.onError(mp, what, extra);
            });
            player.setOnBufferingUpdateListener((mp, percent) -> mBufferPercent = percent);
            // Some streams report their size only after preparing, which again needs a new
            // measure.
            player.setOnVideoSizeChangedListener((mp, width, height) -> requestLayout());
            // A local file is all there.
            mBufferPercent = path != null ? 100 : 0;
            try {
                if (path != null) {
                    player.setDataSource(path);
                } else {
                    player.setDataSource(getContext(), uri);
                }
                // Without a surface the picture is attached later, in surfaceCreated.
                if (mHolder != null) {
                    player.setDisplay(mHolder);
                }
                // Returns at once; the prepared or the error listener fires later.
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                // A failure while setting up goes through the same error path, so the outer player
                // shows its status text.
                mOnError.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }

        boolean isPlaying() {
            return mPrepared && mPlayer.isPlaying();
        }

        void start() {
            if (mPrepared) {
                mPlayer.start();
            }
        }

        void pause() {
            if (isPlaying()) {
                mPlayer.pause();
            }
        }

        void seekTo(int position) {
            if (mPrepared) {
                mPlayer.seekTo(position);
            }
        }

        int getCurrentPosition() {
            return mPrepared ? mPlayer.getCurrentPosition() : 0;
        }

        int getDuration() {
            // -1 marks an unknown duration; the outer formatTime shows it as "00:00".
            return mPrepared ? mPlayer.getDuration() : -1;
        }

        int getBufferPercentage() {
            return mBufferPercent;
        }

        void stopPlayback() {
            if (mPlayer != null) {
                // Releasing frees the decoder; setting it to null makes later accessors see no
                // player.
                mPlayer.release();
                mPlayer = null;
            }
            mPrepared = false;
        }

        void setFitXY(boolean fitXY) {
            if (mFitXY != fitXY) {
                mFitXY = fitXY;
                requestLayout();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mHolder = holder;
            if (mPlayer != null) {
                mPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mHolder = null;
            if (mPlayer != null) {
                // Detaching keeps the player from drawing into a destroyed surface while playback,
                // and sound, go on.
                mPlayer.setDisplay(null);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Gives the size the parent offers, or 0 when the parent sets no limit.
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            int videoWidth = mPrepared ? mPlayer.getVideoWidth() : 0;
            int videoHeight = mPrepared ? mPlayer.getVideoHeight() : 0;
            // Keeps the video's aspect ratio inside the area, unless fitXY.
            if (!mFitXY && videoWidth > 0 && videoHeight > 0) {
                // Cross-multiplying compares aspect ratios without fractions; e.g. a 1920x1080
                // video in a 1080x1080 area gives 1920*1080 > 1080*1080, so the height becomes
                // 1080*1080/1920 = 607.
                if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                } else {
                    // A taller video narrows the width instead; e.g. 720x1280 in 1080x607 gives
                    // 607*720/1280 = 341.
                    width = height * videoWidth / videoHeight;
                }
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * onWifi covers Wi-Fi and Ethernet, onMobile every other connected network; onNoAvailable is
     * called when play(url) finds no network, onDisConnect when the network is lost later.
     */
    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    public interface OnShareListener {
        void onShare();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnInfoListener {
        /**
         * what and extra are MediaPlayer's MEDIA_INFO_* values, passed on unchanged.
         */
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        /**
         * what and extra are MediaPlayer's error values; a failure while opening gives
         * MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO.
         */
        void onError(int what, int extra);
    }
}
