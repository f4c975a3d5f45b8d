package com.ximalaya.ting.android.opensdk.model.track;

/**
 * Stand-in for Ximalaya OpenSDK's TrackList (not served by Maven Central): only the members this app
 * calls. One page of the tracks of an album (JSON: {"tracks": [Track...]}).
 */
public class TrackList extends CommonTrackList<Track> {
}
