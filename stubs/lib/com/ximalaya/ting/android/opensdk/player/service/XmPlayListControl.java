package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for Ximalaya OpenSDK's XmPlayListControl (not served by Maven Central): only the
 * members this app calls, plus the list keeping XmPlayerManager needs. Holds the play list, the
 * current index and the play mode, and works out which track comes next.
 */
public class XmPlayListControl {

    public enum PlayMode {
        /** Plays the list in order and starts over after the last track. */
        PLAY_MODEL_LIST_LOOP,
        /** Repeats the current track; next and previous still move through the list. */
        PLAY_MODEL_SINGLE_LOOP,
        /** Picks the next track at random. */
        PLAY_MODEL_RANDOM
    }

    private final CommonTrackList<Track> mTrackList = new CommonTrackList<>();
    private int mCurrentIndex = -1;
    private PlayMode mPlayMode = PlayMode.PLAY_MODEL_LIST_LOOP;
    private final Random mRandom = new Random();

    public XmPlayListControl() {
        mTrackList.setTracks(new ArrayList<Track>());
    }

    /**
     * Replaces the list with a copy of tracks (null means empty) and selects no track.
     */
    public void setTracks(List<Track> tracks) {
        mTrackList.setTracks(tracks != null ? new ArrayList<>(tracks) : new ArrayList<Track>());
        mCurrentIndex = -1;
    }

    public CommonTrackList<Track> getCommonTrackList() {
        return mTrackList;
    }

    public int size() {
        return mTrackList.getTracks().size();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    public Track getTrack(int index) {
        return index >= 0 && index < size() ? mTrackList.getTracks().get(index) : null;
    }

    public Track getCurrentTrack() {
        return getTrack(mCurrentIndex);
    }

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(PlayMode playMode) {
        if (playMode != null) {
            mPlayMode = playMode;
        }
    }

    public boolean hasNext() {
        return mCurrentIndex + 1 < size();
    }

    public boolean hasPre() {
        return mCurrentIndex > 0;
    }

    /**
     * @param auto true when the current track has ended by itself (single loop then repeats it),
     *             false for a user's "next"
     * @return the index to play next, or -1 when there is none
     */
    public int nextIndex(boolean auto) {
        int size = size();
        if (size == 0) {
            return -1;
        }
        switch (mPlayMode) {
            case PLAY_MODEL_SINGLE_LOOP:
                if (auto) {
                    return Math.max(mCurrentIndex, 0);
                }
                return hasNext() ? mCurrentIndex + 1 : -1;
            case PLAY_MODEL_RANDOM:
                return mRandom.nextInt(size);
            case PLAY_MODEL_LIST_LOOP:
            default:
                return hasNext() ? mCurrentIndex + 1 : 0;
        }
    }

    /**
     * @return the index to play for a user's "previous", or -1 when there is none
     */
    public int preIndex() {
        int size = size();
        if (size == 0) {
            return -1;
        }
        switch (mPlayMode) {
            case PLAY_MODEL_SINGLE_LOOP:
                return hasPre() ? mCurrentIndex - 1 : -1;
            case PLAY_MODEL_RANDOM:
                return mRandom.nextInt(size);
            case PLAY_MODEL_LIST_LOOP:
            default:
                return hasPre() ? mCurrentIndex - 1 : size - 1;
        }
    }
}
