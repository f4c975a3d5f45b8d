/*
 * Feeds a list of music sheets into a RecyclerView, one row per sheet, showing a name parsed from
 * the sheet title and its cover image. The constructor keeps the caller's list by reference
 * without copying it, so the caller adds items to it and then notifies the adapter. Tapping a
 * cover opens that sheet's detail screen.
 */
package com.talsaza.yudoandroidapp.ui.media.music.more.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class MoreSheetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The empty initial list is replaced by the constructor argument, so row count and contents
     * always come from the caller's list. Passing null makes getItemCount throw.
     */
    private List<MusicSheetInfo> musicSheetInfoList = Lists.newArrayListWithCapacity(20);
    public MoreSheetListAdapter(List<MusicSheetInfo> musicSheetInfoList) {
        this.musicSheetInfoList = musicSheetInfoList;
    }

    @Override
    public MoreSheetListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot set to false lets the RecyclerView attach the row itself
        // while the row still gets the parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_sheet_list_layout, viewGroup, false);
        return new MoreSheetListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MusicSheetInfo musicSheetInfo = musicSheetInfoList.get(position);
        String sheetName = MusicUtil.getSheetSpiltResult(musicSheetInfo.getTitle()).getName();
        // An empty name clears the TextView, so a recycled holder does not keep the text it had
        // from its previous item.
        if (!TextUtils.isEmpty(sheetName)) {
            ((MoreSheetListViewHolder) viewHolder).tvItemMoreSheetListSheetName.setText(sheetName);
        } else {
            ((MoreSheetListViewHolder) viewHolder).tvItemMoreSheetListSheetName.setText("");
        }
        ((MoreSheetListViewHolder) viewHolder).sdvItemMoreSheetListSheetIcon.setImageURI(musicSheetInfo.getImgUrl());
        ((MoreSheetListViewHolder) viewHolder).sdvItemMoreSheetListSheetIcon.setOnClickListener(v -> {
            // The view's context is cast to Activity, so the list must sit inside an Activity. Any
            // other context type throws ClassCastException on tap.
            SheetDetailActivity.startSelf((Activity) v.getContext(), musicSheetInfo);
        });
    }

    @Override
    public int getItemCount() {
        return this.musicSheetInfoList.size();
    }

    public static class MoreSheetListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv_item_more_sheet_list_sheet_icon)
        SimpleDraweeView sdvItemMoreSheetListSheetIcon;
        @BindView(R.id.tv_item_more_sheet_list_sheet_name)
        TextView tvItemMoreSheetListSheetName;
        @BindView(R.id.ll_item_more_sheet_list_sheet_bg)
        LinearLayout llItemMoreSheetListSheetBg;

        public MoreSheetListViewHolder(View itemView) {
            super(itemView);
            // Views are resolved once, when the holder is created, so onBindViewHolder only
            // changes their contents.
            ButterKnife.bind(this, itemView);
        }

    }

}
