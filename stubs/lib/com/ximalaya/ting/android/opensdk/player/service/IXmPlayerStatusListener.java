package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Stand-in for Ximalaya OpenSDK's IXmPlayerStatusListener (not served by Maven Central): only the
 * members this app calls. XmPlayerManager calls these on the main thread; positions and durations
 * are in milliseconds.
 */
public interface IXmPlayerStatusListener {

    /** Playback started or resumed. */
    void onPlayStart();

    /** Playback stopped: the play list was cleared or the player released. */
    void onPlayStop();

    void onPlayPause();

    /** The current track played to its end. */
    void onSoundPlayComplete();

    /** The current track is loaded and can be played. */
    void onSoundPrepared();

    /** The current track changed; lastModel is null for the first track. */
    void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel);

    void onBufferingStart();

    void onBufferingStop();

    /** @param progress buffered share of the track, 0 to 100 */
    void onBufferProgress(int progress);

    /** Called about once a second while playing. */
    void onPlayProgress(int currPos, int duration);

    /** @return true when the listener handled the error */
    boolean onError(XmPlayerException exception);
}
