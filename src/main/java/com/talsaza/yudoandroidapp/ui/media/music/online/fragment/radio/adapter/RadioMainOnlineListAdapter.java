/*
 * Shows albums as RecyclerView rows, each with cover image, title, announcer nickname, formatted
 * play count and track count. The adapter reads the list it was given on every bind and count, so
 * changes to that list appear only after the adapter is notified. A row holder binds its views
 * when created. Tapping a row opens the album's detail screen, and tapping its play icon starts
 * playback of that album by id.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.radiosheeet.RadioAlbumDetailActivity;
import com.talsaza.yudoandroidapp.util.RadioUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class RadioMainOnlineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty list is always replaced by the constructor argument; the adapter keeps the
     * caller's list object itself.
     */
    private List<Album> mAlbumList = Lists.newArrayList();

    public RadioMainOnlineListAdapter(List<Album> albumList) {
        mAlbumList = albumList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout parameters for inflation.
        return new RadioMainOnlineViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_radio_radio_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both click listeners below capture this album, so binding a recycled holder to a new
        // position replaces them with listeners for the new album.
        Album album = mAlbumList.get(position);
        ((RadioMainOnlineViewHolder) holder).tvItemRadioOnlineListRadioName.setText(album.getAlbumTitle());
        ((RadioMainOnlineViewHolder) holder).tvItemRadioOnlineListRadioOwner.setText(album.getAnnouncer().getNickname());
        ((RadioMainOnlineViewHolder) holder).tvItemRadioOnlineListRadioPlayCount.setText(RadioUtil.transPlayCount(album.getPlayCount()));
        ((RadioMainOnlineViewHolder) holder).tvItemRadioOnlineListRadioInfoCount.setText(String.valueOf(album.getIncludeTrackCount()));
        ((RadioMainOnlineViewHolder) holder).sdvItemRadioOnlineListRadioIcon.setImageURI(album.getCoverUrlMiddle());
        ((RadioMainOnlineViewHolder) holder).rlItemRadioOnlineListBg.setOnClickListener(v -> RadioAlbumDetailActivity.startSelf(v.getContext(), album));
        ((RadioMainOnlineViewHolder) holder).ivItemRadioOnlineListRadioPlay.setOnClickListener(v -> RadioPlayer.playAlbum(String.valueOf(album.getId())));

    }

    @Override
    public int getItemCount() {
        // One row per album, so an empty list shows no rows.
        return mAlbumList.size();
    }

    public static class RadioMainOnlineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_item_radio_online_list_radio_icon)
        SimpleDraweeView sdvItemRadioOnlineListRadioIcon;
        @BindView(R.id.tv_item_radio_online_list_radio_name)
        TextView tvItemRadioOnlineListRadioName;
        @BindView(R.id.tv_item_radio_online_list_radio_owner)
        TextView tvItemRadioOnlineListRadioOwner;
        @BindView(R.id.tv_item_radio_online_list_radio_play_count)
        TextView tvItemRadioOnlineListRadioPlayCount;
        @BindView(R.id.tv_item_radio_online_list_radio_info_count)
        TextView tvItemRadioOnlineListRadioInfoCount;
        @BindView(R.id.iv_item_radio_online_list_radio_play_all)
        ImageView ivItemRadioOnlineListRadioPlay;
        @BindView(R.id.rl_item_radio_online_list_bg)
        RelativeLayout rlItemRadioOnlineListBg;
        /**
         * Fields stay package-private so the binding class in this package can assign them.
         */
        public RadioMainOnlineViewHolder(View itemView) {
            super(itemView);
            // Must run before any bind, because onBindViewHolder reads these fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
