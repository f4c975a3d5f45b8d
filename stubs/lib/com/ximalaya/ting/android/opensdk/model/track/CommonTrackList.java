package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

/**
 * Stand-in for Ximalaya OpenSDK's CommonTrackList (not served by Maven Central): only the members
 * this app calls. A list of playable tracks (JSON: {"tracks": [...]}); the player's play list is
 * one too.
 */
public class CommonTrackList<T> {

    private List<T> tracks;

    public List<T> getTracks() {
        return tracks;
    }

    public void setTracks(List<T> tracks) {
        this.tracks = tracks;
    }
}
