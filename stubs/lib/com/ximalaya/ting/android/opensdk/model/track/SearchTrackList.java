package com.ximalaya.ting.android.opensdk.model.track;

/**
 * Stand-in for Ximalaya OpenSDK's SearchTrackList (not served by Maven Central): only the members this app
 * calls. One page of tracks found by a keyword (JSON: {"tracks": [Track...]}).
 */
public class SearchTrackList extends CommonTrackList<Track> {
}
