package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Stand-in for Ximalaya OpenSDK's AlbumList (not served by Maven Central): only the members this app
 * calls. One page of the albums of a category, optionally of one tag (JSON: {"albums": [Album...]}).
 */
public class AlbumList {

    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }
}
