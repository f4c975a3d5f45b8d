package com.talsaza.yudoandroidapp.ui.media.manager;

import android.content.Context;
import android.text.TextUtils;

import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.service.media.MediaService;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicPlayEvent;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.ralreno.migurun.bean.MusicInfo;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A functional class help to manage music & radio player at the same time.
 * This class is used to help the manager of app's each part get the current
 * music playing information, change the UI as their wish.
 *
 */
public class MultiMediaManager {

    /**
     * Player type codes. Any other value in mCurrentPlayerType, including the initial -1, means no
     * player is active, so every operate method does nothing.
     */
    public static final int MEDIA_TYPE_MUSIC = 1;                        //Current manager is access to music changes
    public static final int MEDIA_TYPE_RADIO = 2;                        //Current manager is access to radio changes

    /**
     * Listeners are notified in registration order. A listener must not register or unregister
     * from inside a callback, because the for-each loops would throw
     * ConcurrentModificationException.
     */
    private List<MultiPlayerListener> mMultiPlayerListenerList = Lists.newArrayList();
    private MultiMediaPlayModel mCurrentPlayingModel;                       //The current playing model
    /**
     * -1 means no active player. getLastHearingModel may change it, and close resets it to -1.
     */
    private int mCurrentPlayerType = -1;

    //A flag telling whether the manager has been initialized
    private boolean alreadyInit = false;

    private MultiMediaManager() {
    }

    public int getCurrentPlayerType() {
        return mCurrentPlayerType;
    }

    public void setCurrentPlayerType(int currentPlayerType) {
        mCurrentPlayerType = currentPlayerType;
    }

    public MultiMediaPlayModel getCurrentPlayingModel() {
        return mCurrentPlayingModel;
    }

    public void setCurrentPlayingModel(MultiMediaPlayModel currentPlayingModel) {
        mCurrentPlayingModel = currentPlayingModel;
    }

    public boolean isAlreadyInit() {
        return alreadyInit;
    }

    public static MultiMediaManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the single instance is created
     * lazily and the JVM creates it only once.
     */
    private static class SingletonHolder {
        private static MultiMediaManager sInstance = new MultiMediaManager();
    }

    /**
     * Init the manager
     */
    public void init(Context context) {
        MusicPlayer.init(context);
        RadioPlayer.init(context);
        // Pair each init with close. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        // Besides returning the model, this also sets mCurrentPlayerType from the stored type.
        // Play controls then go to the last used player before anything new starts.
        mCurrentPlayingModel = getLastHearingModel();

        //Start media service
        MediaService.startSelf(context);

        //Set the flag to get the manager init
        alreadyInit = true;
    }

    /**
     * Close the manager
     */
    public void close(Context context) {
        MusicPlayer.exit(context);
        RadioPlayer.close();
        // Listeners are dropped here, so callers must register again after the next init.
        mMultiPlayerListenerList.clear();
        EventBus.getDefault().unregister(this);
        mCurrentPlayingModel = null;
        mCurrentPlayerType = -1;

        //Stop media service related
        MediaService.stopSelf(context);

        //Unset the flag
        alreadyInit = false;
    }

    /**
     * Add one listener to get changes notified.
     *
     * @param multiPlayerListener
     */
    public void registerMultiPlayerListener(MultiPlayerListener multiPlayerListener) {
        // Duplicates are ignored, so each listener gets at most one call per event.
        if (!mMultiPlayerListenerList.contains(multiPlayerListener)) {
            mMultiPlayerListenerList.add(multiPlayerListener);
        }
    }

    /**
     * Remove one listener, if he don't want to get changes notified.
     *
     * @param multiPlayerListener
     */
    public void unregisterMultiPlayerListener(MultiPlayerListener multiPlayerListener) {
        if (mMultiPlayerListenerList.contains(multiPlayerListener)) {
            mMultiPlayerListenerList.remove(multiPlayerListener);
        }
    }

    /**
     * Ask the manager if a media is playing
     *
     * @return
     */
    public boolean isMultiMediaPlaying() {
        if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
            return MusicPlayer.isPlaying();
        } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
            return RadioPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Play previous media
     */
    public void mediaOperatePre() {
        if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
            MusicPlayer.pre();
        } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
            RadioPlayer.pre();
        }
    }

    /**
     * Play next media
     */
    public void mediaOperateNext() {
        if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
            MusicPlayer.next(true);
        } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
            RadioPlayer.next();
        }
    }

    /**
     * Play or pause one media
     */
    public void mediaOperatePlayOrPause() {
        if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
            // Music exposes separate pause and resume, so the toggle is decided here from the
            // current state.
            if (MusicPlayer.isPlaying()) {
                MusicPlayer.pause();
            } else {
                MusicPlayer.resume();
            }
        } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
            RadioPlayer.playOrPause();
        }
    }

    /**
     * Pause the media
     * Only when it is playing, we will pause it
     */
    public void mediaOperatePause() {
        if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
            if (MusicPlayer.isPlaying()) {
                MusicPlayer.pause();
            }
        } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
            // Radio only offers a toggle. Without the isPlaying check, a paused radio would be
            // resumed.
            if (RadioPlayer.isPlaying()) {
                RadioPlayer.playOrPause();
            }
        }
    }

    /**
     * Change media play mode
     */
    public void mediaOperateChangePlayMode() {
        if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
            MusicPlayer.changeCurrentPlayMode();
        } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
            RadioPlayer.changePlayMode();
        }
    }

    /**
     * Drag seek bar to seek some progress
     *
     * @param progress
     */
    public void mediaOperateSeekTo(int progress) {
        if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
            MusicPlayer.seekTo(progress);
        } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
            RadioPlayer.seekTo(progress);
        }
    }

    /**
     * Get current music or radio changed.
     *
     * @param musicPlayEvent
     */
    @Subscribe
    public void onReceiveMusicPlayerChangedEvent(MusicPlayEvent musicPlayEvent) {
        // Each event type code maps to one listener callback. Codes not listed here are ignored.
        switch (musicPlayEvent.getEventType()) {
            case 1:
                for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
                    multiPlayerListener.onMultiPlayerInitSuccessful();
                }
                break;
            case 2:
                for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
                    multiPlayerListener.onMultiPlayerStartToPrepare();
                }
                break;
            case 5:
                // A fresh model is built from the active player, so at most one of musicInfo and
                // track is set. With no active player, listeners get a model with both fields
                // null.
                MultiMediaPlayModel multiMediaPlayModel = new MultiMediaPlayModel();
                if (mCurrentPlayerType == MEDIA_TYPE_MUSIC) {
                    multiMediaPlayModel.setMusicInfo(MusicPlayer.getCurrentMusicInfo());
                } else if (mCurrentPlayerType == MEDIA_TYPE_RADIO) {
                    multiMediaPlayModel.setTrack(RadioPlayer.currentPlayTrack());
                }
                mCurrentPlayingModel = multiMediaPlayModel;
                for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
                    multiPlayerListener.onMultiPlayerNewModelPlay(multiMediaPlayModel);
                }
                break;
            case 7:
                for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
                    multiPlayerListener.onMultiPlayerPlayResume();
                }
                break;
            case 4:
                for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
                    multiPlayerListener.onMultiPlayerPlayModeChanged();
                }
                break;
            case 3:
                for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
                    multiPlayerListener.onMultiPlayerError();
                }
                break;
            case 8:
                for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
                    multiPlayerListener.onMultiPlayerPlayPause();
                }
                break;
        }
    }

    /**
     * Event change triggered from media, then flow in the manager and inform it's listener
     *
     * @param curProgress
     * @param maxProgress
     */
    public void triggerProgressChangedListener(int curProgress, int maxProgress) {
        // The values are passed on unchanged.
        for (MultiPlayerListener multiPlayerListener : mMultiPlayerListenerList) {
            multiPlayerListener.onMultiPlayerMediaProgressChanged(curProgress, maxProgress);
        }
    }

    /**
     * If the music or radio player is released, and he want to play the media that
     * he played last time, then we can use this method to get the last played info
     *
     * @return the model contains last played info
     */
    public MultiMediaPlayModel getLastHearingModel() {
        // Returns null when no type is stored, the type is neither "music" nor "radio", or the
        // stored info for that type is empty. Malformed JSON makes Gson throw.
        MultiMediaPlayModel multiMediaPlayModel = null;

        LocalRepository localRepository = new LocalRepository();
        String lastPlayType = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getString("sp_key_last_play_type");
        if (!TextUtils.isEmpty(lastPlayType)) {
            multiMediaPlayModel = new MultiMediaPlayModel();
            // The comparison is case-sensitive. For "music" or "radio", the player type is set
            // even when the saved info is empty and null is returned.
            if (lastPlayType.equals("music")) {//Get last player is music
                mCurrentPlayerType = MEDIA_TYPE_MUSIC;
                String musicStr = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getString("sp_key_last_play_song_info");
                if (!TextUtils.isEmpty(musicStr)) {
                    Gson gson = new Gson();
                    multiMediaPlayModel.setMusicInfo(gson.fromJson(musicStr, MusicInfo.class));
                } else {
                    multiMediaPlayModel = null;
                }
            } else if (lastPlayType.equals("radio")) {//Get latest is radio
                mCurrentPlayerType = MEDIA_TYPE_RADIO;
                String radioString = localRepository.getSp(SpConstants.s_SP_NAME_LAST_MEDIA_INFO).getString("sp_key_last_play_radio_info");
                if (!TextUtils.isEmpty(radioString)) {
                    Gson gson = new Gson();
                    multiMediaPlayModel.setTrack(gson.fromJson(radioString, Track.class));
                } else {
                    multiMediaPlayModel = null;
                }
            } else {
                // An unknown type leaves mCurrentPlayerType unchanged.
                multiMediaPlayModel = null;
            }
        }

        return multiMediaPlayModel;
    }

}
