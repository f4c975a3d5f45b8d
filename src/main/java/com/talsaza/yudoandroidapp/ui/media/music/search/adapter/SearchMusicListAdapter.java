/*
 * Shows search results as rows of song name and singer, each with a settings panel holding
 * add-next and favourite buttons. Rows come from SearchMusicModel items in the list passed in; row
 * taps and favourite taps go to OnSearchItemClickListener, while add-next calls MusicPlayer
 * directly and is enabled only when MusicPlayer reports a current song. Panel state lives in the
 * models, not the holders, and every change redraws the whole list with notifyDataSetChanged, so
 * each bind rereads that state.
 */
package com.talsaza.yudoandroidapp.ui.media.music.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.search.adapter.model.SearchMusicModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

public class SearchMusicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchMusicModel> mMusicInfo = Lists.newArrayListWithCapacity(20);
    private OnSearchItemClickListener mListener;

    public SearchMusicListAdapter(List<SearchMusicModel> mMusicInfo, OnSearchItemClickListener listener) {

        // The caller's list is kept by reference, not copied, so results added to it from outside
        // show up once a notify method is called.
        this.mMusicInfo = mMusicInfo;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMusicListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_music_music_reslut_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchMusicModel model = mMusicInfo.get(position);
        MusicInfo musicInfo = model.getMusicInfo();
        // Read once at bind time; the settings-click lambda below uses this captured value, which
        // stays current only because each click ends with notifyDataSetChanged and so a rebind.
        boolean showingSetting = model.isShowingSetting();

        ((SearchMusicListViewHolder) holder).tvItemSearchMusicListMusicName.setText(musicInfo.getMusicName());
        ((SearchMusicListViewHolder) holder).tvItemSearchMusicListMusicSinger.setText(musicInfo.getSingerName());
        ((SearchMusicListViewHolder) holder).llItemSearchMusicListBg.setOnClickListener(v -> mListener.onItemClick(musicInfo));

        // 显示设置
        ((SearchMusicListViewHolder) holder).llItemMusicFavouriteSheetSettingBg.setVisibility(showingSetting ? View.VISIBLE : View.GONE);
        ((SearchMusicListViewHolder) holder).ivItemSearchMusicListMusicSetting.setOnClickListener(v -> {
            // Worked example: rows A, B, C with A open; tapping B's icon sets A and C to false and
            // B to true. Tapping B again after the rebind finds showingSetting true and closes it,
            // leaving all three closed.
            for (SearchMusicModel mo : mMusicInfo) {

                // Identity, not equals, picks out the tapped model, so two models with equal data
                // are still told apart.
                if (model != mo) {

                    mo.setShowingSetting(false);
                    continue;
                }

                if (showingSetting) {

                    mo.setShowingSetting(false);
                } else {

                    mo.setShowingSetting(true);
                }
            }

            // Several rows may change at once, so the whole list is redrawn rather than one item.
            notifyDataSetChanged();
        });

        // Checked on every bind, so rows reflect a newly started song only when they are next
        // rebound, such as after a settings toggle.
        MusicInfo currentMusic = MusicPlayer.getCurrentMusicInfo();
        // The disabled branch still sets an empty listener because holders are recycled and may
        // carry an enabled add-next listener from an earlier bind.
        if (currentMusic == null) {

            // 还未播放任何歌曲，禁用下一首播放功能
            LoggerUtil.log("还未播放任何歌曲，禁用下一首播放功能");
            ((SearchMusicListViewHolder) holder).ivItemMusicSearchAddNext.setImageResource(R.mipmap.icon_search_list_next_play_disable);
            ((SearchMusicListViewHolder) holder).tvItemMusicSearchAddNext.setTextColor(Color.parseColor("#a7a6a6"));
            ((SearchMusicListViewHolder) holder).llItemMusicSearchAddNext.setOnClickListener(v -> {

            });
        } else {

            // 已经播放了歌曲，启用下一首播放功能
            ((SearchMusicListViewHolder) holder).ivItemMusicSearchAddNext.setImageResource(R.mipmap.icon_search_list_next_play);
            ((SearchMusicListViewHolder) holder).tvItemMusicSearchAddNext.setTextColor(Color.WHITE);

            // 下一首播放
            ((SearchMusicListViewHolder) holder).llItemMusicSearchAddNext.setOnClickListener(v -> {

                // The song is wrapped in a one-item list for addNextSong; afterwards every panel
                // is closed and the list redrawn.
                List<MusicInfo> addMusicList = Lists.newArrayList();
                addMusicList.add(musicInfo);
                MusicPlayer.addNextSong(addMusicList);

                for (SearchMusicModel mdoel : mMusicInfo) {

                    mdoel.setShowingSetting(false);
                }

                notifyDataSetChanged();
            });
        }

        // 收藏该音乐
        ((SearchMusicListViewHolder) holder).llItemMusicSearchFavouriteBg.setOnClickListener(v ->
                mListener.onFavouriteClick(musicInfo));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so changes to it must be followed by a notify call.
        return mMusicInfo.size();
    }

    /**
     * Implemented by the screen; add-next does not go through it.
     */
    public interface OnSearchItemClickListener {

        /**
         * 音乐搜索项点击
         *
         * @param musicInfo 音乐信息
         */
        void onItemClick(MusicInfo musicInfo);

        /**
         * 收藏音乐
         *
         * @param musicInfo 音乐信息
         */
        void onFavouriteClick(MusicInfo musicInfo);
    }

    /**
     * Holds one row's views; all nine fields are filled by the bind call in the constructor before
     * the adapter reads them.
     */
    public static class SearchMusicListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_search_music_list_music_name)
        TextView tvItemSearchMusicListMusicName;
        @BindView(R.id.tv_item_search_music_list_music_singer)
        TextView tvItemSearchMusicListMusicSinger;
        @BindView(R.id.iv_item_search_music_list_music_setting)
        ImageView ivItemSearchMusicListMusicSetting;
        @BindView(R.id.ll_item_search_music_list_bg)
        LinearLayout llItemSearchMusicListBg;
        @BindView(R.id.ll_item_music_search_add_next)
        LinearLayout llItemMusicSearchAddNext;
        @BindView(R.id.ll_item_music_search_favourite_bg)
        LinearLayout llItemMusicSearchFavouriteBg;
        @BindView(R.id.ll_item_music_favourite_sheet_setting_bg)
        LinearLayout llItemMusicFavouriteSheetSettingBg;
        @BindView(R.id.iv_item_music_search_add_next)
        ImageView ivItemMusicSearchAddNext;
        @BindView(R.id.tv_item_music_search_add_next)
        TextView tvItemMusicSearchAddNext;

        public SearchMusicListViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
