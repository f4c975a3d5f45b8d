/*
 * Shows recommended music sheets as RecyclerView rows, one row per MediaSheetInfoModel in the list
 * given to the constructor. Each row is inflated from item_layout_music_online_sheet_rec_list, and
 * the holder binds its views through ButterKnife. onBindViewHolder fills the row title, up to
 * three cover images with names, and the click handlers. Tapping a cover opens SheetDetailActivity
 * for that sheet. Tapping "more" opens MoreSheetInfoActivity with the model's whole sheet list and
 * its title.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.adapter;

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
import com.talsaza.yudoandroidapp.ui.media.music.more.MoreSheetInfoActivity;
import com.talsaza.yudoandroidapp.ui.media.music.online.adapter.model.MediaSheetInfoModel;
import com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.SheetDetailActivity;
import com.talsaza.yudoandroidapp.util.MusicUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

/**
 * @ Description 在线音乐歌单推荐 RecyclerView 适配器
 */
public class MusicOnlineSheetRecAdapter extends RecyclerView.Adapter<MusicOnlineSheetRecAdapter.MusicOnlineSheetViewHolder> {

    private static final String TEST = "http://qukufile2.qianqian.com/data2/pic/5dd1ba70bb3e2d9d7fc79cd614130c8c/93104033/93104033.jpg@s_1,w_180,h_180";

    /**
     * The constructor replaces this with the caller's list itself, not a copy, so getItemCount and
     * binding read that list's current contents.
     */
    private List<MediaSheetInfoModel> mRecMusicSheetList = Lists.newArrayListWithCapacity(10);

    public MusicOnlineSheetRecAdapter(List<MediaSheetInfoModel> recMusicSheetList) {
        this.mRecMusicSheetList = recMusicSheetList;
    }

    @Override
    public MusicOnlineSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes the parent's layout params without being added
        // to it, and RecyclerView adds it itself.
        return new MusicOnlineSheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_music_online_sheet_rec_list, parent, false));
    }

    /**
     * Each row shows up to three sheets from model.getSheetList(), in order at indices 0, 1 and 2.
     * A list of two fills the first and second slots and hides the third slot's container. An
     * empty list sets the title and the "more" click and hides every slot's container.
     */
    @Override
    public void onBindViewHolder(MusicOnlineSheetViewHolder holder, int position) {

        // 歌单推荐实体
        MediaSheetInfoModel model = mRecMusicSheetList.get(position);

        // 歌单名称
        String sheetName;

        // The row title is set for every row, including one with no sheets.
        holder.tvItemMusicOnlineSheetTitle.setText(model.getSheetListTypeTitle());

        // 歌单数量大于 0
        if (model.getSheetList().size() > 0) {

            // Items are cast to MusicSheetInfo, so a sheet list holding any other type fails here
            // with ClassCastException.
            MusicSheetInfo sheetInfo = (MusicSheetInfo) model.getSheetList().get(0);

            // The cover's click handler casts v.getContext() to Activity, so the list must be
            // shown in an Activity context or a tap fails with ClassCastException.
            holder.sdvItemMusicOnlineSheetFirst.setImageURI(sheetInfo.getImgUrl());
            // Only the name part from MusicUtil.getSheetSpiltResult is shown. An empty name clears
            // the text view.
            sheetName = MusicUtil.getSheetSpiltResult(sheetInfo.getTitle()).getName();
            if (!TextUtils.isEmpty(sheetName)) {
                holder.tvItemMusicSheetNameFirst.setText(sheetName);
            } else {
                holder.tvItemMusicSheetNameFirst.setText("");
            }

            // 点击首张图片击选项
            holder.sdvItemMusicOnlineSheetFirst.setOnClickListener(v -> SheetDetailActivity.startSelf((Activity) v.getContext(), sheetInfo));

            // Visibility is set in both branches because holders are recycled. A holder that
            // showed three sheets may be rebound to a model with fewer, and without the else
            // branch its stale slots would stay visible.
            holder.llItemMusicOnlineSheetFirst.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            holder.llItemMusicOnlineSheetFirst.setVisibility(View.INVISIBLE);
        }

        // 歌单数量大于 1
        if (model.getSheetList().size() > 1) {

            // sheetInfo feeds the image and the name, but the click listener below reads index 1
            // from the model again when tapped. It opens whatever the list holds at that index at
            // that moment.
            MusicSheetInfo sheetInfo = (MusicSheetInfo) model.getSheetList().get(1);

            holder.sdvItemMusicOnlineSheetSecond.setImageURI(sheetInfo.getImgUrl());
            sheetName = MusicUtil.getSheetSpiltResult(sheetInfo.getTitle()).getName();
            if (!TextUtils.isEmpty(sheetName)) {
                holder.tvItemMusicSheetNameSecond.setText(sheetName);
            } else {
                holder.tvItemMusicSheetNameSecond.setText("");
            }

            // 点击第二张图片击选项
            holder.sdvItemMusicOnlineSheetSecond.setOnClickListener(v -> SheetDetailActivity.startSelf((Activity) v.getContext(), (MusicSheetInfo) model.getSheetList().get(1)));

            holder.llItemMusicOnlineSheetSecond.setVisibility(View.VISIBLE);
        } else {
            holder.llItemMusicOnlineSheetSecond.setVisibility(View.INVISIBLE);
        }

        // 歌单数量大于 2
        if (model.getSheetList().size() > 2) {

            // With exactly three sheets all three branches run. With four or more, only indices 0
            // to 2 appear in the row, and the rest are reached only through "more".
            MusicSheetInfo sheetInfo = (MusicSheetInfo) model.getSheetList().get(2);

            holder.sdvItemMusicOnlineSheetThird.setImageURI(sheetInfo.getImgUrl());
            sheetName = MusicUtil.getSheetSpiltResult(sheetInfo.getTitle()).getName();
            if (!TextUtils.isEmpty(sheetName)) {
                holder.tvItemMusicSheetNameThird.setText(sheetName);
            } else {
                holder.tvItemMusicSheetNameThird.setText("");
            }

            // 点击第三张图片击选项
            holder.sdvItemMusicOnlineSheetThird.setOnClickListener(v -> SheetDetailActivity.startSelf((Activity) v.getContext(), sheetInfo));

            holder.llItemMusicOnlineSheetThird.setVisibility(View.VISIBLE);
        } else {
            holder.llItemMusicOnlineSheetThird.setVisibility(View.INVISIBLE);
        }

        // 点击更多选项
        holder.tvItemMusicOnlineSheetMore.setOnClickListener(v -> MoreSheetInfoActivity.startSelf((Activity) v.getContext(), model.getSheetList(), model.getSheetListTypeTitle()));
    }

    @Override
    public int getItemCount() {
        // One row per model, whatever its sheet count. A model with an empty sheet list still
        // takes a row, showing only its title and the "more" link.
        return mRecMusicSheetList.size();
    }

    /**
     * Every annotated field is filled by ButterKnife.bind in the constructor, so the fields are
     * non-null from construction until the binding is unbound.
     */
    static class MusicOnlineSheetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_music_online_sheet_title)
        TextView tvItemMusicOnlineSheetTitle;
        @BindView(R.id.tv_item_music_online_sheet_more)
        TextView tvItemMusicOnlineSheetMore;

        @BindView(R.id.sdv_item_music_online_sheet_first)
        SimpleDraweeView sdvItemMusicOnlineSheetFirst;
        @BindView(R.id.sdv_item_music_online_sheet_second)
        SimpleDraweeView sdvItemMusicOnlineSheetSecond;
        @BindView(R.id.sdv_item_music_online_sheet_third)
        SimpleDraweeView sdvItemMusicOnlineSheetThird;

        @BindView(R.id.tv_item_music_sheet_name_first)
        TextView tvItemMusicSheetNameFirst;
        @BindView(R.id.tv_item_music_sheet_name_second)
        TextView tvItemMusicSheetNameSecond;
        @BindView(R.id.tv_item_music_sheet_name_third)
        TextView tvItemMusicSheetNameThird;

        @BindView(R.id.ll_item_music_online_sheet_first)
        LinearLayout llItemMusicOnlineSheetFirst;
        @BindView(R.id.ll_item_music_online_sheet_second)
        LinearLayout llItemMusicOnlineSheetSecond;
        @BindView(R.id.ll_item_music_online_sheet_third)
        LinearLayout llItemMusicOnlineSheetThird;

        public MusicOnlineSheetViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
