package com.ximalaya.ting.android.opensdk.model.album;

/**
 * Stand-in for Ximalaya OpenSDK's SubordinatedAlbum (not served by Maven Central): only the
 * members this app calls. The album a track belongs to (JSON object with key "albumId").
 */
public class SubordinatedAlbum {

    private long albumId;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }
}
