/*
 * Shows radio play-history records in a RecyclerView, one row per RadioDbModel. onCreateViewHolder
 * inflates the row layout, and the holder fills its widget fields through ButterKnife.
 * onBindViewHolder sets the cover, title, announcer and duration and wires three taps. It also
 * colours the title of the row whose id matches the player's current track and picks the favourite
 * icon from the player's favourites. A tap on the row plays the track through RadioPlayer at once,
 * while delete and favourite taps go back to the caller's listener, which decides what to do with
 * the record.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.history.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.RadioDbModel;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class RadioHistoryTrackAdapter extends RecyclerView.Adapter<RadioHistoryTrackAdapter.RadioHistoryTrackViewHolder> {

    /**
     * The constructor replaces this list with the caller's own list object, and every bind reads
     * from it. After the caller changes that list it must notify the adapter.
     */
    private List<RadioDbModel> mTrackList = Lists.newArrayList();
    /**
     * This listener is called without a null check, so it must be set before any delete or
     * favourite tap.
     */
    private OnRadioHistoryItemClickListener mListener;

    public RadioHistoryTrackAdapter(List<RadioDbModel> mTrackList, OnRadioHistoryItemClickListener mListener) {
        this.mTrackList = mTrackList;
        this.mListener = mListener;
    }

    @Override
    public RadioHistoryTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the root's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_track_info_history_layout,parent,false);
        return new RadioHistoryTrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RadioHistoryTrackViewHolder holder, int position) {

        // RecyclerView supplies a position in the range 0 to getItemCount() minus 1, so this index
        // is within mTrackList.
        final RadioDbModel track = mTrackList.get(position);

        // set image and texts
        holder.sdvItemRadioStandardInfoTrackIcon.setImageURI(track.getCoverUrlMiddle());
        holder.tvItemRadioStandardInfoTrackName.setText(track.getTrackTitle());
        holder.tvItemRadioStandardInfoTrackOwner.setText(track.getAnnouncerName());
        holder.tvItemRadioStandardInfoTrackTime.setText(TimeUtil.secMusicDurationToTime(track.getDuration()));

        // play the single track by clicking on the item itself
        holder.rlItemRadioStandardTrackBg.setOnClickListener(v -> RadioPlayer.playForSingleTrack(track.getTrackId(), track.getBelowAlbumId()));
        // Holders are recycled, so each bind replaces the previous listeners. Each lambda captures
        // the record of this position only.
        holder.btnItemTrackRadioHistoryDelete.setOnClickListener(v -> mListener.onDeleteClick(track));
        holder.ivItemTrackRadioHistoryFavourite.setOnClickListener(v -> mListener.onFavouriteClick(track));

        // check the selected item
        Track currentTrack = RadioPlayer.currentPlayTrack();
        // With no current track every row is shown in the normal colour.
        if (currentTrack != null) {
            // The match is made by id, not by object. A stored record and the player's Track
            // object for the same track therefore still count as the current one.
            if (track.getTrackId() == currentTrack.getDataId()) {
                // Every branch sets a colour. Otherwise a recycled holder would keep the highlight
                // from the row it showed before.
                holder.tvItemRadioStandardInfoTrackName.setTextColor(holder.tvItemRadioStandardInfoTrackName.getResources().getColor(R.color.yellow_e6bf8c));
            } else {
                holder.tvItemRadioStandardInfoTrackName.setTextColor(holder.tvItemRadioStandardInfoTrackName.getResources().getColor(R.color.white_ffffff));
            }
        } else {
            holder.tvItemRadioStandardInfoTrackName.setTextColor(holder.tvItemRadioStandardInfoTrackName.getResources().getColor(R.color.white_ffffff));
        }
        // The favourite lookup takes the id as a string, and the light icon means it was found.
        // The icon is set on each bind for the same recycling reason.
        holder.ivItemTrackRadioHistoryFavourite.setImageResource(
                RadioPlayer.isTrackInFavourite(String.valueOf(track.getTrackId())) ? R.mipmap.icon_music_playing_favourite_light : R.mipmap.icon_music_playing_favourite);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it changes when the caller changes that list.
        return mTrackList.size();
    }

    /**
     * The seven fields are package-private so the binding class can assign them. ButterKnife.bind
     * in the constructor fills all of them from itemView.
     */
    public static class RadioHistoryTrackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_item_radio_standard_info_track_icon)
        SimpleDraweeView sdvItemRadioStandardInfoTrackIcon;
        @BindView(R.id.tv_item_radio_standard_info_track_name)
        TextView tvItemRadioStandardInfoTrackName;
        @BindView(R.id.tv_item_radio_standard_info_track_owner)
        TextView tvItemRadioStandardInfoTrackOwner;
        @BindView(R.id.tv_item_radio_standard_info_track_time)
        TextView tvItemRadioStandardInfoTrackTime;
        @BindView(R.id.iv_item_track_radio_history_favourite)
        ImageView ivItemTrackRadioHistoryFavourite;
        @BindView(R.id.rl_item_radio_standard_track_bg)
        RelativeLayout rlItemRadioStandardTrackBg;
        @BindView(R.id.btn_item_track_radio_history_delete)
        Button btnItemTrackRadioHistoryDelete;

        public RadioHistoryTrackViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the two per-row actions the adapter does not handle itself. Each receives the
     * record of the tapped row.
     */
    public interface OnRadioHistoryItemClickListener {
        void onDeleteClick(RadioDbModel track);
        void onFavouriteClick(RadioDbModel track);
    }
}
