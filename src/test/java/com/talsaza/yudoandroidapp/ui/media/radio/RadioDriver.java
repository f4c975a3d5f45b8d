package com.talsaza.yudoandroidapp.ui.media.radio;

import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.RadioRoutes;
import com.talsaza.yudoandroidapp.ui.media.music.MusicDriver;
import com.talsaza.yudoandroidapp.ui.media.music.online.MediaActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app for the radio tests as MusicDriver does for music (the app's services run, the
 * player service bound), with MediaPlayer told each radio track's length.
 */
final class RadioDriver extends MusicDriver {

    RadioDriver(String mobile) {
        super(mobile);
        for (RadioRoutes.Album album : RadioRoutes.ALBUMS.values()) {
            for (int n = 1; n <= album.trackCount; n++) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                        Uri.parse(RadioRoutes.audioUrl(album.id * 1000 + n))), new ShadowMediaPlayer.MediaInfo(600000, 0));
            }
        }
    }

    /** The media centre's station tab, from Home's music tile, with the albums shown. */
    MediaActivity station() {
        MediaActivity media = mediaCentre(home());
        ((TabLayout) media.findViewById(R.id.tab_media_title)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        until(() -> {
            RecyclerView list = media.findViewById(R.id.rv_radio_online_radio_list);
            return list != null && list.getAdapter().getItemCount() == RadioRoutes.ALBUMS.size();
        });
        return media;
    }

    /** Runs the main looper (and the services it starts) until the condition holds. */
    @Override
    public void until(BooleanSupplier condition) {
        try {
            super.until(condition);
        } catch (AssertionError e) {
            List<String> asked = Backend.get().state.requests;
            throw new AssertionError("timed out; playing " + RadioPlayer.isPlaying() + " " + playing() + ", toast "
                    + toast() + ", last requests " + asked.subList(Math.max(0, asked.size() - 4), asked.size()));
        }
    }

    /** Until the radio plays the track of that title. */
    void untilPlaying(String title) {
        until(() -> RadioPlayer.isPlaying() && title.equals(playing()));
    }

    static String playing() {
        Track track = RadioPlayer.currentPlayTrack();
        return track == null ? null : track.getTrackTitle();
    }
}
