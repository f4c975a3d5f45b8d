package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Stand-in for Ximalaya OpenSDK's SearchAlbumList (not served by Maven Central): only the members this app
 * calls. One page of albums found by a keyword (JSON: {"albums": [Album...]}).
 */
public class SearchAlbumList {

    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }
}
