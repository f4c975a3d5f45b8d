/*
 * Feeds a RecyclerView with favourite radio tracks, one row per RadioTrackFavouriteReqModel.
 * onCreateViewHolder inflates a row, and the holder fills its view fields through ButterKnife.
 * onBindViewHolder writes the name, duration, icon and owner, sends delete taps to the listener
 * and row taps to RadioPlayer. It also colours the name of the row whose content id matches the
 * track RadioPlayer is playing. The list is read straight from the caller's instance, so the
 * caller changes it and notifies the adapter.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class RadioTrackFavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This empty list is always replaced by the constructor's argument.
     */
    private List<RadioTrackFavouriteReqModel> mFavouriteTrackList = Lists.newArrayList();

    private OnRadioTrackFavouriteItemClickListener mListener;

    public RadioTrackFavouriteAdapter(List<RadioTrackFavouriteReqModel> favouriteTrackList, OnRadioTrackFavouriteItemClickListener listener) {
        // Kept by reference, not copied, so getItemCount and onBindViewHolder always see the
        // caller's current contents.
        this.mFavouriteTrackList = favouriteTrackList;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; the parent is passed
        // only so the row's layout params are resolved.
        return new RadioTrackFavouriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_track_favourite_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // track is final so both click lambdas capture the model bound at this position. Each
        // rebind of a recycled holder replaces the listeners with ones for the new track. A row
        // tap parses contentId and radioName with Long.valueOf, which throws NumberFormatException
        // unless both are decimal numbers. The presenter in this document fills radioName with the
        // album id.
        final RadioTrackFavouriteReqModel track = mFavouriteTrackList.get(position);

        ((RadioTrackFavouriteViewHolder) holder).tvItemTrackFavouriteTrackName.setText(track.getContentName());

        ((RadioTrackFavouriteViewHolder) holder).tvItemTrackFavouriteTrackTime.setText(TimeUtil.secMusicDurationToTime(track.getDuration()));

        ((RadioTrackFavouriteViewHolder) holder).sdvItemTrackFavouriteTrackIcon.setImageURI(track.getImageUrl());

        ((RadioTrackFavouriteViewHolder) holder).tvItemTrackFavouriteTrackOwner.setText(track.getContentOwner());

        ((RadioTrackFavouriteViewHolder) holder).btnTrackFavouriteDelete.setOnClickListener(v -> mListener.onDeleteClick(track));

        ((RadioTrackFavouriteViewHolder) holder).rlItemRadioStandardTrackBg.setOnClickListener(v -> RadioPlayer.playForSingleTrack(Long.valueOf(track.getContentId()), Long.valueOf(track.getRadioName())));

        // currentPlayTrack is null when nothing is playing, and then no row is highlighted.
        // Otherwise the numeric data id is compared as text. Example: dataId 12345 gives "12345",
        // which matches a contentId of "12345", so that name turns yellow. Both branches set a
        // colour because holders are recycled; a row that was yellow before would otherwise stay
        // yellow.
        Track currentTrack = RadioPlayer.currentPlayTrack();

        if (currentTrack != null && String.valueOf(currentTrack.getDataId()).equals(track.getContentId())) {
            ((RadioTrackFavouriteViewHolder) holder).tvItemTrackFavouriteTrackName.setTextColor(((RadioTrackFavouriteViewHolder) holder).tvItemTrackFavouriteTrackName.getResources().getColor(R.color.yellow_e6bf8c));
        } else {
            ((RadioTrackFavouriteViewHolder) holder).tvItemTrackFavouriteTrackName.setTextColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so it changes only after the caller edits the list and notifies.
        return mFavouriteTrackList.size();
    }

    public static class RadioTrackFavouriteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_item_track_favourite_track_icon)
        SimpleDraweeView sdvItemTrackFavouriteTrackIcon;

        @BindView(R.id.tv_item_track_favourite_track_name)
        TextView tvItemTrackFavouriteTrackName;

        @BindView(R.id.tv_item_track_favourite_track_owner)
        TextView tvItemTrackFavouriteTrackOwner;

        @BindView(R.id.tv_item_track_favourite_track_time)
        TextView tvItemTrackFavouriteTrackTime;

        @BindView(R.id.rl_item_radio_standard_track_bg)
        RelativeLayout rlItemRadioStandardTrackBg;

        @BindView(R.id.btn_track_favourite_delete)
        Button btnTrackFavouriteDelete;

        public RadioTrackFavouriteViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class for this holder. The fields are
            // null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Covers only deletion; playback on a row tap is handled inside the adapter.
     */
    public interface OnRadioTrackFavouriteItemClickListener {
        void onDeleteClick(RadioTrackFavouriteReqModel favouriteTrack);
    }

}
