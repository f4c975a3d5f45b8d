/** Stand-in for the vlc-video-list library's MyVideoView (not served by Maven Central): only the members this app calls, built on android.widget.VideoView. */
package com.yyl.videolist;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import org.videolan.vlc.listener.MediaListenerEvent;

/**
 * Video view playing a URL through the platform player and reporting its progress to a
 * MediaListenerEvent. The view is activated while a source is loaded or playing.
 */
public class MyVideoView extends VideoView {

    private MediaListenerEvent mMediaListenerEvent;
    private String mPath;

    public MyVideoView(Context context) {
        super(context);
        initListeners();
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void initListeners() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer player, int percent) {
                        if (mMediaListenerEvent != null) {
                            mMediaListenerEvent.eventBuffing(0, percent);
                        }
                    }
                });
                start();
                if (mMediaListenerEvent != null) {
                    mMediaListenerEvent.eventPlay(true);
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setActivated(false);
                if (mMediaListenerEvent != null) {
                    mMediaListenerEvent.eventError(what, true);
                }
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setActivated(false);
                if (mMediaListenerEvent != null) {
                    mMediaListenerEvent.eventStop(false);
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mMediaListenerEvent == null) {
                    return false;
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mMediaListenerEvent.eventBuffing(what, 0f);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mMediaListenerEvent.eventBuffing(what, 100f);
                }
                return false;
            }
        });
    }

    public void setMediaListenerEvent(MediaListenerEvent mediaListenerEvent) {
        mMediaListenerEvent = mediaListenerEvent;
    }

    public String getPath() {
        return mPath;
    }

    /**
     * Loads the URL and starts playing it once it is prepared.
     */
    public void startPlay(String path) {
        mPath = path;
        setActivated(true);
        if (mMediaListenerEvent != null) {
            mMediaListenerEvent.eventPlayInit(true);
        }
        setVideoURI(Uri.parse(path));
        requestFocus();
    }

    /**
     * Stops playback and releases the player.
     */
    public void onStop() {
        stopPlayback();
        setActivated(false);
        if (mMediaListenerEvent != null) {
            mMediaListenerEvent.eventStop(false);
        }
    }
}
