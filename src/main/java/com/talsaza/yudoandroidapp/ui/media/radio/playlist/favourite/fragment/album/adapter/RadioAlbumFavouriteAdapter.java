/*
 * Shows the user's favourite radio albums as list rows, one per RadioAlbumFavouriteReqModel. Each
 * row displays the album's icon, name, owner and track count. A tap on the row background or the
 * delete button is passed to the supplied listener, while the play-all icon starts the album in
 * RadioPlayer directly. Rows are inflated from the item layout and reach their views through
 * RadioAlbumFavouriteViewHolder.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter;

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
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteReqModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;

import java.util.List;

public class RadioAlbumFavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's own list, so the caller must
     * change that list and then notify the adapter before any rows update.
     */
    private List<RadioAlbumFavouriteReqModel> mFavouriteAlbumList = Lists.newArrayList();
    private OnRadioAlbumFavouriteItemClickListener mListener;

    public RadioAlbumFavouriteAdapter(List<RadioAlbumFavouriteReqModel> favouriteAlbumList, OnRadioAlbumFavouriteItemClickListener listener) {
        mFavouriteAlbumList = favouriteAlbumList;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RadioAlbumFavouriteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_radio_favouite_album_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Listeners are set again on every bind and capture the album at this position, so a
        // recycled holder acts on its new item, not its old one. The casts hold because
        // onCreateViewHolder only creates this holder type.
        final RadioAlbumFavouriteReqModel album = mFavouriteAlbumList.get(position);
        ((RadioAlbumFavouriteViewHolder) viewHolder).sdvItemRadioFavouriteAlbumRadioIcon.setImageURI(album.getImageUrl());
        ((RadioAlbumFavouriteViewHolder) viewHolder).tvItemRadioAlbumFavouriteRadioName.setText(album.getRadioName());
        ((RadioAlbumFavouriteViewHolder) viewHolder).tvItemRadioAlbumFavouriteRadioOwner.setText(album.getRadioOwner());
        ((RadioAlbumFavouriteViewHolder) viewHolder).tvItemRadioAlbumFavouriteTrackCount.setText(String.valueOf(album.getContentCount()));
        ((RadioAlbumFavouriteViewHolder) viewHolder).rlItemRadioFavouriteAlbumBg.setOnClickListener(v -> {
            // The background tap passes only the id, while the delete button passes the whole
            // model.
            mListener.onItemBgClick(album.getRadioId());
        });
        ((RadioAlbumFavouriteViewHolder) viewHolder).ivRadioAlbumFavouritePlayAll.setOnClickListener(v -> {
            // Play-all skips the listener and plays the album by its radio id.
            RadioPlayer.playAlbum(album.getRadioId());
        });
        ((RadioAlbumFavouriteViewHolder) viewHolder).btnRadioAlbumFavouriteDelete.setOnClickListener(v -> {
            mListener.onDeleteClick(album);
        });
    }

    @Override
    public int getItemCount() {
        return mFavouriteAlbumList.size();
    }

    public interface OnRadioAlbumFavouriteItemClickListener {
        void onItemBgClick(String id);
        void onDeleteClick(RadioAlbumFavouriteReqModel model);
    }

    /**
     * The fields stay package-private so the binding class in this package can assign them.
     * ButterKnife.bind fills them in the constructor, and the Unbinder it returns is not kept.
     */
    public static class RadioAlbumFavouriteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_item_radio_favourite_album_radio_icon)
        SimpleDraweeView sdvItemRadioFavouriteAlbumRadioIcon;
        @BindView(R.id.tv_item_radio_album_favourite_radio_name)
        TextView tvItemRadioAlbumFavouriteRadioName;
        @BindView(R.id.tv_item_radio_album_favourite_radio_owner)
        TextView tvItemRadioAlbumFavouriteRadioOwner;
        @BindView(R.id.tv_item_radio_album_favourite_track_count)
        TextView tvItemRadioAlbumFavouriteTrackCount;
        @BindView(R.id.iv_radio_album_favourite_play_all)
        ImageView ivRadioAlbumFavouritePlayAll;
        @BindView(R.id.rl_item_radio_favourite_album_bg)
        RelativeLayout rlItemRadioFavouriteAlbumBg;
        @BindView(R.id.btn_radio_album_favourite_delete)
        Button btnRadioAlbumFavouriteDelete;

        public RadioAlbumFavouriteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
