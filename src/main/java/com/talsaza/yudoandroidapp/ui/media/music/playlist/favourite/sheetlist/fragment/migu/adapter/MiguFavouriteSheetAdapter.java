/*
 * Shows music sheets as rows with a cover image, a name, a song-count line and a delete button.
 * The adapter reads the list handed to its constructor, so a caller that changes that list must
 * notify the adapter. A delete tap only reaches the listener. Tapping a row's background opens the
 * sheet detail screen for that row's sheet.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.SheetDetailActivity;
import com.talsaza.yudoandroidapp.util.MusicUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

public class MiguFavouriteSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list by reference, and getItemCount and onBindViewHolder read it on every
     * call.
     */
    private List<MusicSheetInfo> mFavouriteSheetList = Lists.newArrayList();
    private OnMiguFavouriteItemListener mListener;

    public MiguFavouriteSheetAdapter(List<MusicSheetInfo> list, OnMiguFavouriteItemListener listener) {
        mFavouriteSheetList = list;
        mListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout and one holder type, which lets onBindViewHolder cast any
        // holder to MiguFavouriteSheetViewHolder.
        return new MiguFavouriteSheetViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_sheet_standard_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MusicSheetInfo sheet = mFavouriteSheetList.get(position);
        // When the split name is empty, the name view is cleared so it does not keep whatever text it
        // last showed.
        String sheetName = MusicUtil.getSheetSpiltResult(sheet.getTitle()).getName();
        if (!TextUtils.isEmpty(sheetName)) {
            ((MiguFavouriteSheetViewHolder) holder).tvItemMusicSheetStandardSheetName.setText(sheetName);
        } else {
            ((MiguFavouriteSheetViewHolder) holder).tvItemMusicSheetStandardSheetName.setText("");
        }
        ((MiguFavouriteSheetViewHolder) holder).sdvItemMusicSheetStandardSheetIcon.setImageURI(sheet.getImgUrl());
        ((MiguFavouriteSheetViewHolder) holder).tvItemMusicSheetStandardSheetPlayCount.setText(
                String.format(((MiguFavouriteSheetViewHolder) holder).tvItemMusicSheetStandardSheetPlayCount
                        .getResources().getString(R.string.music_favourite_sheet_play_tx_song_count), sheet.getMusicCount()));
        ((MiguFavouriteSheetViewHolder) holder).rlItemSheetDetailBg.setOnClickListener(v -> SheetDetailActivity.startSelf((Activity) v.getContext() ,sheet));
        ((MiguFavouriteSheetViewHolder) holder).btnItemMusicSheetStandardSheetDelete.setOnClickListener(v -> mListener.onDeleteClick(sheet));
    }

    @Override
    public int getItemCount() {
        return mFavouriteSheetList.size();
    }

    /**
     * Its five fields are filled by ButterKnife.bind through
     * MiguFavouriteSheetAdapter$MiguFavouriteSheetViewHolder_ViewBinding, which assigns them
     * directly, so they cannot be private.
     */
    public static class MiguFavouriteSheetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_item_music_sheet_standard_sheet_icon)
        SimpleDraweeView sdvItemMusicSheetStandardSheetIcon;
        @BindView(R.id.tv_item_music_sheet_standard_sheet_name)
        TextView tvItemMusicSheetStandardSheetName;
        @BindView(R.id.tv_item_music_sheet_standard_sheet_play_count)
        TextView tvItemMusicSheetStandardSheetPlayCount;
        @BindView(R.id.rl_item_sheet_detail_bg)
        RelativeLayout rlItemSheetDetailBg;
        @BindView(R.id.btn_item_music_sheet_standard_sheet_delete)
        Button btnItemMusicSheetStandardSheetDelete;

        public MiguFavouriteSheetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMiguFavouriteItemListener {
        void onDeleteClick(MusicSheetInfo sheetInfo);
    }
}
