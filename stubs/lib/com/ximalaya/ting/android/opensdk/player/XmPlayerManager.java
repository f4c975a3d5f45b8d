package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerConfig;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Ximalaya OpenSDK's XmPlayerManager (not served by Maven Central): only the members
 * this app calls. Streams the tracks of its play list with android.media.MediaPlayer and reports
 * to IXmPlayerStatusListeners on the main thread. Positions and durations are in milliseconds.
 * Meant to be used from the main thread.
 */
public class XmPlayerManager {

    /**
     * Told once the player is ready for use, after init().
     */
    public interface IConnectListener {
        void onConnected();
    }

    private static final int PROGRESS_INTERVAL_MS = 1000;

    private static XmPlayerManager sInstance;

    private final Context mContext;
    private final Handler mHandler;
    private final XmPlayListControl mPlayList = new XmPlayListControl();
    private final List<IXmPlayerStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();
    private final List<IConnectListener> mConnectListeners = new CopyOnWriteArrayList<>();

    private MediaPlayer mMediaPlayer;
    private boolean mConnected;
    private boolean mPreparing;
    private boolean mPrepared;
    /** Whether to start once the track being prepared is ready. */
    private boolean mStartWhenPrepared;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = getPlayCurrPositon();
                int duration = getDuration();
                for (IXmPlayerStatusListener listener : mStatusListeners) {
                    listener.onPlayProgress(position, duration);
                }
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private XmPlayerManager(Context context) {
        mContext = context != null ? context.getApplicationContext() : null;
        Looper mainLooper = Looper.getMainLooper();
        mHandler = mainLooper != null ? new Handler(mainLooper) : null;
    }

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XmPlayerManager(context);
        }
        return sInstance;
    }

    /**
     * Stops playback, frees the MediaPlayer and forgets the instance and its listeners.
     */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.stopPlayer(true);
            if (sInstance.mMediaPlayer != null) {
                sInstance.mMediaPlayer.release();
                sInstance.mMediaPlayer = null;
            }
            if (sInstance.mHandler != null) {
                sInstance.mHandler.removeCallbacksAndMessages(null);
            }
            sInstance.mStatusListeners.clear();
            sInstance.mConnectListeners.clear();
            sInstance = null;
        }
    }

    /**
     * Makes the player ready; the IConnectListeners are told right after the current main thread
     * task ends, so one added just after this call is told too.
     */
    public void init() {
        post(() -> {
            if (!mConnected) {
                mConnected = true;
                for (IConnectListener listener : mConnectListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /**
     * Adds a listener for the end of init(); one added after that is told at once (posted).
     */
    public void addOnConnectedListerner(IConnectListener listener) {
        if (listener == null) {
            return;
        }
        mConnectListeners.add(listener);
        if (mConnected) {
            post(listener::onConnected);
        }
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (listener != null && !mStatusListeners.contains(listener)) {
            mStatusListeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    public void setPlayMode(XmPlayListControl.PlayMode playMode) {
        mPlayList.setPlayMode(playMode);
    }

    public XmPlayListControl.PlayMode getPlayMode() {
        return mPlayList.getPlayMode();
    }

    /**
     * Replaces the play list with the tracks of list and plays the one at startIndex (the first
     * when startIndex is out of range).
     */
    public void playList(CommonTrackList<Track> list, int startIndex) {
        mPlayList.setTracks(list != null ? list.getTracks() : null);
        if (startIndex < 0 || startIndex >= mPlayList.size()) {
            startIndex = 0;
        }
        playTrack(startIndex);
    }

    /**
     * Stops playback and empties the play list.
     */
    public void clearPlayList() {
        stopPlayer(true);
        mPlayList.setTracks(null);
    }

    /**
     * @return the play list; its track list is empty, never null, when nothing is loaded
     */
    public CommonTrackList<Track> getCommonTrackList() {
        return mPlayList.getCommonTrackList();
    }

    /**
     * @return the current track, or null when the play list is empty
     */
    public PlayableModel getCurrSound() {
        return mPlayList.getCurrentTrack();
    }

    /**
     * Resumes the current track, or loads and plays it when it is not loaded yet.
     */
    public void play() {
        if (mPrepared) {
            if (!mMediaPlayer.isPlaying()) {
                startPlayer();
            }
        } else if (mPreparing) {
            mStartWhenPrepared = true;
        } else if (mPlayList.getCurrentTrack() != null) {
            playTrack(mPlayList.getCurrentIndex());
        } else if (mPlayList.size() > 0) {
            playTrack(0);
        }
    }

    /**
     * Plays the track at index of the play list.
     */
    public void play(int index) {
        playTrack(index);
    }

    public void pause() {
        if (mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            removeCallbacks(mProgressTask);
            for (IXmPlayerStatusListener listener : mStatusListeners) {
                listener.onPlayPause();
            }
        } else if (mPreparing && mStartWhenPrepared) {
            mStartWhenPrepared = false;
            for (IXmPlayerStatusListener listener : mStatusListeners) {
                listener.onPlayPause();
            }
        }
    }

    public void playNext() {
        int index = mPlayList.nextIndex(false);
        if (index >= 0) {
            playTrack(index);
        }
    }

    public void playPre() {
        int index = mPlayList.preIndex();
        if (index >= 0) {
            playTrack(index);
        }
    }

    public boolean hasNextSound() {
        return mPlayList.hasNext();
    }

    public boolean hasPreSound() {
        return mPlayList.hasPre();
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * @param position milliseconds from the start of the current track
     */
    public void seekTo(int position) {
        if (mPrepared) {
            mMediaPlayer.seekTo(position);
        }
    }

    /**
     * @return the position in the current track in milliseconds, 0 while none is loaded
     */
    public int getPlayCurrPositon() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * @return the length of the current track in milliseconds, 0 while none is loaded
     */
    public int getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    private void playTrack(int index) {
        Track track = mPlayList.getTrack(index);
        if (track == null) {
            return;
        }
        Track lastTrack = mPlayList.getCurrentTrack();
        stopPlayer(false);
        mPlayList.setCurrentIndex(index);
        if (lastTrack != track) {
            for (IXmPlayerStatusListener listener : mStatusListeners) {
                listener.onSoundSwitch(lastTrack, track);
            }
        }
        String url = playUrlOf(track);
        if (TextUtils.isEmpty(url)) {
            notifyError(new XmPlayerException("track " + track.getDataId() + " has no play url"));
            return;
        }
        MediaPlayer player = mediaPlayer();
        try {
            player.setDataSource(url);
            mPreparing = true;
            mStartWhenPrepared = true;
            for (IXmPlayerStatusListener listener : mStatusListeners) {
                listener.onBufferingStart();
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            mPreparing = false;
            player.reset();
            notifyError(new XmPlayerException("cannot play " + url, e));
        }
    }

    private String playUrlOf(Track track) {
        String high = track.getPlayUrl64();
        String low = track.getPlayUrl32();
        boolean useHigh = mContext == null || XmPlayerConfig.getInstance(mContext).isUseTrackHighBitrate();
        String url = useHigh ? high : low;
        return TextUtils.isEmpty(url) ? (useHigh ? low : high) : url;
    }

    private MediaPlayer mediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(mp -> onPrepared());
            mMediaPlayer.setOnCompletionListener(mp -> onCompletion());
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayer(false);
                notifyError(new XmPlayerException("MediaPlayer error what=" + what + " extra=" + extra));
                return true;
            });
            mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                for (IXmPlayerStatusListener listener : mStatusListeners) {
                    listener.onBufferProgress(percent);
                }
            });
            mMediaPlayer.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    for (IXmPlayerStatusListener listener : mStatusListeners) {
                        listener.onBufferingStart();
                    }
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    for (IXmPlayerStatusListener listener : mStatusListeners) {
                        listener.onBufferingStop();
                    }
                }
                return false;
            });
        }
        return mMediaPlayer;
    }

    private void onPrepared() {
        mPreparing = false;
        mPrepared = true;
        for (IXmPlayerStatusListener listener : mStatusListeners) {
            listener.onBufferingStop();
        }
        for (IXmPlayerStatusListener listener : mStatusListeners) {
            listener.onSoundPrepared();
        }
        if (mStartWhenPrepared) {
            startPlayer();
        }
    }

    private void startPlayer() {
        mMediaPlayer.start();
        for (IXmPlayerStatusListener listener : mStatusListeners) {
            listener.onPlayStart();
        }
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    private void onCompletion() {
        removeCallbacks(mProgressTask);
        for (IXmPlayerStatusListener listener : mStatusListeners) {
            listener.onSoundPlayComplete();
        }
        int index = mPlayList.nextIndex(true);
        if (index >= 0) {
            if (index == mPlayList.getCurrentIndex()) {
                mMediaPlayer.seekTo(0);
                startPlayer();
            } else {
                playTrack(index);
            }
        }
    }

    /**
     * Resets the MediaPlayer; with notify, listeners hear onPlayStop when a track was loaded.
     */
    private void stopPlayer(boolean notify) {
        boolean wasLoaded = mPrepared || mPreparing;
        removeCallbacks(mProgressTask);
        mPrepared = false;
        mPreparing = false;
        mStartWhenPrepared = false;
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        if (notify && wasLoaded) {
            for (IXmPlayerStatusListener listener : mStatusListeners) {
                listener.onPlayStop();
            }
        }
    }

    private void notifyError(XmPlayerException exception) {
        for (IXmPlayerStatusListener listener : mStatusListeners) {
            listener.onError(exception);
        }
    }

    private void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void postDelayed(Runnable runnable, long delayMillis) {
        if (mHandler != null) {
            mHandler.postDelayed(runnable, delayMillis);
        }
    }

    private void removeCallbacks(Runnable runnable) {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
}
