/*
 * Presenter for the recent-play screen that stores its view and the music and local repositories
 * given to its constructor. initialize is empty, and no method reads the stored fields.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.recent;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;

public class MusicRecentPresenter implements MusicRecentContract.Presenter {
    private MusicRecentContract.View mView;
    private MusicRepository musicRepository;
    private LocalRepository localRepository;

    public MusicRecentPresenter(MusicRecentContract.View mView, MusicRepository musicRepository, LocalRepository localRepository) {
        this.mView = mView;
        this.musicRepository = musicRepository;
        this.localRepository = localRepository;
    }

    @Override
    public void initialize() {

    }
}
