/*
 * Shows the songs of one music sheet as list rows and routes taps on each row. Each row's holder
 * gets its views through annotation binding. onBindViewHolder fills a row from the MusicInfo at
 * that position. A tap on the row background hands the whole list and the sheet id to
 * MusicPlayer.play. A tap on the favourite icon goes to the caller's listener. The adapter reads
 * the list it was given, so the row count and contents follow that list as it stands.
 */
package com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.adapter;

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
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

public class SheetDetailMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list made here is replaced by the constructor's argument.
     */
    private List<MusicInfo> mMusicList = Lists.newArrayListWithCapacity(20);
    private String mSheetId;

    private OnMusicSheetItemClick mListener;

    public SheetDetailMusicAdapter(List<MusicInfo> musicList, String sheetId, OnMusicSheetItemClick listener) {
        // The caller's list is stored as given, so later changes to it reach the adapter only once
        // a notify call redraws the rows.
        mMusicList = musicList;
        this.mSheetId = sheetId;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates the row with the parent's layout params but leaves attaching it
        // to RecyclerView.
        return new SheetDetailMusicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_detail_music_info_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position indexes straight into the list, so it must stay in range of the list as it
        // was last reported to the view.
        MusicInfo musicInfo = mMusicList.get(position);
        ((SheetDetailMusicViewHolder) holder).sdvItemSheetDetailMusicIcon.setImageURI(musicInfo.getPicUrl());
        ((SheetDetailMusicViewHolder) holder).tvItemSheetDetailMusicName.setText(musicInfo.getMusicName());
        ((SheetDetailMusicViewHolder) holder).tvItemSheetDetailMusicSinger.setText(musicInfo.getSingerName());
        ((SheetDetailMusicViewHolder) holder).rlItemSheetDetailBg.setOnClickListener(v -> {
            // Playback gets the tapped song, the full sheet list and the sheet id, not just the
            // one song.
            MusicPlayer.play(musicInfo, 1, mMusicList, mSheetId);
        });
        ((SheetDetailMusicViewHolder) holder).ivItemSheetDetailListFavourite.setOnClickListener(v -> {
            // The listener from the constructor must be non-null when the icon is tapped, since it
            // is called without a check.
            mListener.onFavouriteClick(musicInfo);
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, so no rows are drawn.
        return mMusicList.size();
    }

    public static class SheetDetailMusicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_item_sheet_detail_music_icon)
        SimpleDraweeView sdvItemSheetDetailMusicIcon;
        @BindView(R.id.tv_item_sheet_detail_music_name)
        TextView tvItemSheetDetailMusicName;
        @BindView(R.id.tv_item_sheet_detail_music_singer)
        TextView tvItemSheetDetailMusicSinger;
        @BindView(R.id.iv_item_sheet_detail_list_favourite)
        ImageView ivItemSheetDetailListFavourite;
        @BindView(R.id.rl_item_sheet_detail_bg)
        RelativeLayout rlItemSheetDetailBg;

        public SheetDetailMusicViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; every annotated id must be present in the
            // row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the owner of the list decide what a favourite tap does with the chosen song.
     */
    public interface OnMusicSheetItemClick {

        void onFavouriteClick(MusicInfo musicInfo);
    }
}
