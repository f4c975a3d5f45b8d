package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Stand-in for Ximalaya OpenSDK's BatchAlbumList (not served by Maven Central): only the members this app
 * calls. One page of albums looked up by id (JSON: {"albums": [Album...]}).
 */
public class BatchAlbumList {

    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }
}
