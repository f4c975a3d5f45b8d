/*
 * Shows the user's favourite music sheets as a RecyclerView list, one row per SheetModel, which
 * pairs a SheetInfo with a flag saying whether that row's setting bar is open. Binding sizes the
 * name text, fills the song count, opens MusicFavouriteActivity on a row tap and wires the rename
 * and delete buttons to the caller's OnMusicFavouriteSheetClickListener. Tapping the setting icon
 * updates the flags of the models so that at most one row stays open, then redraws the whole list.
 * The adapter reads the caller's list directly, so changes to that list show after a notify call.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.musiclist.MusicFavouriteActivity;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.List;

/**
 * 歌单列表适配器
 */
public class MusicFavouriteSheetListAdapter extends RecyclerView.Adapter<MusicFavouriteSheetListAdapter.MusicFavouriteSheetViewHolder> {

    /**
     * Replaced by the list passed to the constructor; the adapter keeps that list itself, not a
     * copy.
     */
    private List<SheetModel> mFavouriteSheetList = Lists.newArrayList();

    private OnMusicFavouriteSheetClickListener mListener;

    public MusicFavouriteSheetListAdapter(List<SheetModel> mFavouriteSheetList, OnMusicFavouriteSheetClickListener mListener) {
        this.mFavouriteSheetList = mFavouriteSheetList;
        this.mListener = mListener;
    }

    @Override
    public MusicFavouriteSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicFavouriteSheetViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_favourite_sheet_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicFavouriteSheetViewHolder holder, int position) {
        SheetModel sheetModel = mFavouriteSheetList.get(position);
        SheetInfo sheetInfo = sheetModel.getSheetInfo();
        boolean isShowingSetting = sheetModel.isShowingSetting();
        //设置名称，动态宽度
        float textWidth = holder.tvItemMusicFavouriteSheetName.getPaint().measureText(sheetInfo.getSheetName());
        float maxWidth = holder.tvItemMusicFavouriteSheetName.getResources().getDimension(R.dimen.x500);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvItemMusicFavouriteSheetName.getLayoutParams();
        // The name wraps to its measured width up to the x500 dimension and is clamped to that
        // limit beyond it; for example, with a limit of 400px a 250px name gets WRAP_CONTENT and a
        // 600px name gets width 400.
        if (textWidth < maxWidth) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) maxWidth;
        }
        holder.tvItemMusicFavouriteSheetName.setLayoutParams(params);
        holder.tvItemMusicFavouriteSheetName.setText(sheetInfo.getSheetName());
        // The song count is put into the formatted song-count string resource.
        holder.tvItemMusicFavouriteSheetCount.setText(String.format(holder.tvItemMusicFavouriteSheetCount.getResources().getString(R.string.music_favourite_sheet_play_tx_song_count), sheetInfo.getCount()));
        // The cast assumes the row's context is an Activity.
        holder.rlItemMusicFavouriteSheetBg.setOnClickListener(v -> MusicFavouriteActivity.startSelf((Activity) v.getContext(), sheetInfo));
        // isShowingSetting is the flag captured when this row was bound; the full redraw after a
        // click rebinds every row, so the next click reads the new value.
        holder.ivItemMusicFavouriteSheetSetting.setOnClickListener(v -> {
            //互斥显示设置条目
            for (SheetModel sModel : mFavouriteSheetList) {
                // Every other sheet is closed and the tapped one flips, so at most one setting bar
                // is open after a click.
                if (sModel != sheetModel) {
                    sModel.setShowingSetting(false);
                } else {
                    if (isShowingSetting) {
                        sModel.setShowingSetting(false);
                    } else {
                        sModel.setShowingSetting(true);
                    }
                }
                notifyDataSetChanged();
                mListener.onItemClickSetting(position);
            }
        });
        // The bar's visibility follows the model's flag, so a recycled row shows the right state.
        holder.llItemMusicFavouriteSheetSettingBg.setVisibility(isShowingSetting ? View.VISIBLE : View.GONE);
        //是否是系统"我喜欢"歌单，是的话隐藏功能下拉按钮
        if (sheetInfo.getSheetName().equals("\u6211\u559c\u6b22")) {
            // INVISIBLE keeps the icon's space in the layout, so this row lines up with rows that
            // show the icon.
            holder.ivItemMusicFavouriteSheetSetting.setVisibility(View.INVISIBLE);
        } else {
            holder.ivItemMusicFavouriteSheetSetting.setVisibility(View.VISIBLE);
        }
        // Rename and delete only pass the SheetInfo to the listener; the list itself is not
        // changed here.
        holder.llItemMusicFavouriteSheetDeleteBg.setOnClickListener(v -> mListener.onSettingDeleteClick(sheetInfo));
        holder.llItemMusicFavouriteSheetRenameBg.setOnClickListener(v -> mListener.onSettingRenameClick(sheetInfo));
    }

    @Override
    public int getItemCount() {
        return mFavouriteSheetList.size();
    }

    public static class MusicFavouriteSheetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_music_favourite_sheet_name)
        TextView tvItemMusicFavouriteSheetName;
        @BindView(R.id.tv_item_music_favourite_sheet_count)
        TextView tvItemMusicFavouriteSheetCount;
        @BindView(R.id.rl_item_music_favourite_sheet_bg)
        RelativeLayout rlItemMusicFavouriteSheetBg;
        @BindView(R.id.iv_item_music_favourite_sheet_setting)
        ImageView ivItemMusicFavouriteSheetSetting;
        @BindView(R.id.ll_item_music_favourite_sheet_rename_bg)
        LinearLayout llItemMusicFavouriteSheetRenameBg;
        @BindView(R.id.ll_item_music_favourite_sheet_delete_bg)
        LinearLayout llItemMusicFavouriteSheetDeleteBg;
        @BindView(R.id.ll_item_music_favourite_sheet_setting_bg)
        LinearLayout llItemMusicFavouriteSheetSettingBg;

        public MusicFavouriteSheetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMusicFavouriteSheetClickListener {
        void onItemClickSetting(int position);

        void onSettingDeleteClick(SheetInfo sheetInfo);

        void onSettingRenameClick(SheetInfo sheetInfo);
    }

    /**
     * Row state kept outside the view, so an open setting bar survives view recycling.
     */
    public static class SheetModel {

        private SheetInfo sheetInfo;
        private boolean isShowingSetting;

        public SheetInfo getSheetInfo() {
            return sheetInfo;
        }

        public void setSheetInfo(SheetInfo sheetInfo) {
            this.sheetInfo = sheetInfo;
        }

        public boolean isShowingSetting() {
            return isShowingSetting;
        }

        public void setShowingSetting(boolean showingSetting) {
            isShowingSetting = showingSetting;
        }
    }
}
