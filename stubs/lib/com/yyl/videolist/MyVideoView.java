/** Stand-in for the vlc-video-list library's MyVideoView (not served by Maven Central): only the members this app calls, built on android.media.MediaPlayer. */
package com.yyl.videolist;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.videolan.vlc.listener.MediaListenerEvent;

/**
 * Video view playing a stream address through the platform player and reporting its play, stop
 * and error events to a MediaListenerEvent. The view is activated while a source is loaded or
 * playing. The setting {@link #STREAM_URL_PROPERTY}, when set, replaces the address the app asks
 * for (so a run can point the player at a stream on this machine).
 */
public class MyVideoView extends SurfaceView implements SurfaceHolder.Callback {

    /** System property: the stream address played instead of the one passed to startPlay. */
    public static final String STREAM_URL_PROPERTY = "yudo.rmon.stream_url";

    private MediaListenerEvent mMediaListenerEvent;
    private MediaPlayer mPlayer;
    private String mPath;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void setMediaListenerEvent(MediaListenerEvent mediaListenerEvent) {
        mMediaListenerEvent = mediaListenerEvent;
    }

    /** The address being played (after the setting is applied). */
    public String getPath() {
        return mPath;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * Loads the address and starts playing it once it is prepared.
     */
    public void startPlay(String path) {
        String setting = System.getProperty(STREAM_URL_PROPERTY);
        mPath = TextUtils.isEmpty(setting) ? path : setting;
        release();
        setActivated(true);
        if (mMediaListenerEvent != null) {
            mMediaListenerEvent.eventPlayInit(true);
        }
        MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (mMediaListenerEvent != null) {
                mMediaListenerEvent.eventPlay(true);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (mMediaListenerEvent != null) {
                mMediaListenerEvent.eventBuffing(0, percent);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            error(what);
            return true;
        });
        player.setOnCompletionListener(mp -> {
            setActivated(false);
            if (mMediaListenerEvent != null) {
                mMediaListenerEvent.eventStop(false);
            }
        });
        try {
            player.setDataSource(mPath);
            if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                player.setDisplay(getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            // An address the player cannot open is reported as a play error.
            error(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    /**
     * Stops playback and releases the player.
     */
    public void onStop() {
        release();
        setActivated(false);
        if (mMediaListenerEvent != null) {
            mMediaListenerEvent.eventStop(false);
        }
    }

    private void error(int what) {
        release();
        setActivated(false);
        if (mMediaListenerEvent != null) {
            mMediaListenerEvent.eventError(what, true);
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }
}
