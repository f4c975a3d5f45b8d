package com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

/**
 * Plain list of radio tracks (search results, album tracks, the recent play list). Tapping a row
 * plays that track; the row of the track now playing is highlighted.
 */
public class RadioTrackStandardAdapter extends RecyclerView.Adapter<RadioTrackStandardAdapter.RadioTrackStandardViewHolder> {

    private List<Track> mTrackList = Lists.newArrayList();

    /**
     * The last page of tracks the owner loaded for one album. Used only to find the album of a
     * track that does not name its own.
     */
    private TrackList mCommonTrackList;

    public RadioTrackStandardAdapter(List<Track> trackList) {
        // The caller's list is kept by reference. The owner changes it and then notifies.
        this.mTrackList = trackList;
    }

    /**
     * Sets the album track page the rows come from.
     */
    public void setCommonTrackList(TrackList commonTrackList) {
        this.mCommonTrackList = commonTrackList;
    }

    @Override
    public RadioTrackStandardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_track_info_standard_layout, parent, false);
        return new RadioTrackStandardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RadioTrackStandardViewHolder holder, int position) {

        final Track track = mTrackList.get(position);

        // set image and texts
        holder.sdvItemRadioStandardInfoTrackIcon.setImageURI(track.getCoverUrlMiddle());
        holder.tvItemRadioStandardInfoTrackName.setText(track.getTrackTitle());
        holder.tvItemRadioStandardInfoTrackOwner.setText(
                track.getAnnouncer() == null ? "" : track.getAnnouncer().getNickname());
        holder.tvItemRadioStandardInfoTrackTime.setText(TimeUtil.secMusicDurationToTime(track.getDuration()));

        // play the single track by clicking on the item itself. The player loads the track's
        // album around it when the track is not in the current play list.
        holder.rlItemRadioStandardTrackBg.setOnClickListener(v ->
                RadioPlayer.playForSingleTrack(track.getDataId(), findAlbumId(track)));

        // Both branches set a colour, because a recycled row may have been highlighted before.
        Track currentTrack = RadioPlayer.currentPlayTrack();
        if (currentTrack != null && currentTrack.getDataId() == track.getDataId()) {
            holder.tvItemRadioStandardInfoTrackName.setTextColor(holder.tvItemRadioStandardInfoTrackName.getResources().getColor(R.color.yellow_e6bf8c));
        } else {
            holder.tvItemRadioStandardInfoTrackName.setTextColor(holder.tvItemRadioStandardInfoTrackName.getResources().getColor(R.color.white_ffffff));
        }
    }

    @Override
    public int getItemCount() {
        return mTrackList.size();
    }

    /**
     * The track's own album id, else the album of the album page set through
     * setCommonTrackList, else 0.
     */
    private long findAlbumId(Track track) {
        if (track.getAlbum() != null) {
            return track.getAlbum().getAlbumId();
        }
        if (mCommonTrackList != null && mCommonTrackList.getTracks() != null) {
            for (Track albumTrack : mCommonTrackList.getTracks()) {
                if (albumTrack.getAlbum() != null) {
                    return albumTrack.getAlbum().getAlbumId();
                }
            }
        }
        return 0;
    }

    public static class RadioTrackStandardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_item_radio_standard_info_track_icon)
        SimpleDraweeView sdvItemRadioStandardInfoTrackIcon;
        @BindView(R.id.tv_item_radio_standard_info_track_name)
        TextView tvItemRadioStandardInfoTrackName;
        @BindView(R.id.tv_item_radio_standard_info_track_owner)
        TextView tvItemRadioStandardInfoTrackOwner;
        @BindView(R.id.tv_item_radio_standard_info_track_time)
        TextView tvItemRadioStandardInfoTrackTime;
        @BindView(R.id.rl_item_radio_standard_track_bg)
        RelativeLayout rlItemRadioStandardTrackBg;

        public RadioTrackStandardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
