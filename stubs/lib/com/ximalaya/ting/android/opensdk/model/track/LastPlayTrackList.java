package com.ximalaya.ting.android.opensdk.model.track;

/**
 * Stand-in for Ximalaya OpenSDK's LastPlayTrackList (not served by Maven Central): only the members this app
 * calls. The page of an album's tracks that holds a given track (JSON: {"tracks": [Track...]}).
 */
public class LastPlayTrackList extends CommonTrackList<Track> {
}
