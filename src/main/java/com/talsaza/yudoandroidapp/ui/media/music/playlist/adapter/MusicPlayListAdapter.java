/*
 * RecyclerView adapter that shows a music play list whose rows come either from online MusicInfo
 * objects or from database models, picked once by the model type given to the constructor. Each
 * bind fills name, singer and cover, marks the playing track with a visualizer, and wires row,
 * checkbox and delete-button clicks to OnMusicSelectListener. In edit mode the checkbox is shown,
 * row taps toggle selection stored on the model, and swipe is turned off. Outside edit mode the
 * currently playing row cannot be swiped to delete unless allowDeletePlaying is set.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.model.MusicPlayListModel;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

public class MusicPlayListAdapter extends RecyclerView.Adapter<MusicPlayListAdapter.MusicPlayListViewHolder> {

    /**
     * Model type meaning rows read their fields from getMusicInfo.
     */
    public static final int MODE_TYPE_MUSIC_INFO = 1;

    /**
     * Model type meaning rows read their fields from getMusicDbModel; any type other than
     * MODE_TYPE_MUSIC_INFO takes this path too.
     */
    public static final int MODE_TYPE_MUSIC_DB_INFO = 2;

    private List<MusicPlayListModel> mModelList = Lists.newArrayListWithCapacity(50);

    private int mCurrentModelType;

    private boolean isEdit = false;

    private OnMusicSelectListener mListener;

    private boolean allowDeletePlaying = false;

    /**
     * Only affects rows bound afterwards; the caller must refresh the adapter for visible rows to
     * show or hide checkboxes.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * When true, the playing row may be swiped to delete; like setEdit it takes effect on the next
     * bind.
     */
    public void setAllowDeletePlaying(boolean allowDeletePlaying) {
        this.allowDeletePlaying = allowDeletePlaying;
    }

    public MusicPlayListAdapter(List<MusicPlayListModel> modelList, int modelType, OnMusicSelectListener listener) {
        // The caller's list is kept by reference, replacing the empty list made by the field
        // initializer, so later changes to it show after a notify call.
        this.mModelList = modelList;
        this.mCurrentModelType = modelType;
        this.mListener = listener;
    }

    @Override
    public MusicPlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MusicPlayListViewHolder playListViewHolder = new MusicPlayListViewHolder(LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_music_play_list_layout, parent, false));

        return playListViewHolder;
    }

    @Override
    public void onBindViewHolder(MusicPlayListViewHolder holder, int position) {
        // model is captured by the click lambdas below; listeners are set again on every bind so a
        // recycled holder always reports the model now at its position.
        MusicPlayListModel model = mModelList.get(position);

        String musicName, musicSinger, musicPicUrl, musicId;
        // For a MODE_TYPE_MUSIC_INFO adapter every model must have a MusicInfo, otherwise every
        // model needs a db model, or these calls throw.
        if (mCurrentModelType == MODE_TYPE_MUSIC_INFO) {
            musicName = model.getMusicInfo().getMusicName();
            musicSinger = model.getMusicInfo().getSingerName();
            musicPicUrl = model.getMusicInfo().getPicUrl();
            musicId = model.getMusicInfo().getMusicId();
        } else {
            musicName = model.getMusicDbModel().getMusicName();
            musicSinger = model.getMusicDbModel().getSingerName();
            musicPicUrl = model.getMusicDbModel().getPicUrl();
            musicId = model.getMusicDbModel().getMusicId();
        }


        MusicInfo currentMusicInfo = MusicPlayer.getCurrentMusicInfo();
        holder.tvItemMusicPlayListMusicName.setText(musicName);
        holder.tvItemMusicPlayListMusicSinger.setText(musicSinger);
        holder.sdvItemMusicPlayList.setImageURI(musicPicUrl);
        // The visualizer colour is applied on each bind rather than once at creation.
        holder.mvItemMusicPlayListPlaying.setColor(holder.mvItemMusicPlayListPlaying.getResources()
                .getColor(R.color.yellow_e6bf8c));
        // the visualizer shows only while the music player is active and this item is playing
        holder.mvItemMusicPlayListPlaying.setVisibility(
                MultiMediaManager.getInstance().getCurrentPlayerType() == 1
                        && currentMusicInfo != null && currentMusicInfo.getMusicId().equals(musicId)
                        ? View.VISIBLE : View.INVISIBLE);

        holder.cbItemMusicPlayList.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // setChecked does not fire the OnClickListener set below, so restoring the saved state
        // during a bind does not notify the listener.
        holder.cbItemMusicPlayList.setChecked(model.isSelected());

        holder.rlItemSheetDetailBg.setOnClickListener(v -> {
            if (isEdit) {
                // performClick toggles the checkbox and runs its click listener, so a row tap in
                // edit mode follows the same selection path as a direct tap on the box.
                holder.cbItemMusicPlayList.performClick();
            } else {
                mListener.onMusicItemClick(model);
            }
        });

        holder.cbItemMusicPlayList.setOnClickListener(v -> {
            // The click listener runs after the checkbox has toggled, so isChecked already holds
            // the new state to store on the model.
            if (holder.cbItemMusicPlayList.isChecked()) {
                model.setSelected(true);
                mListener.onMusicSelect(model);
            } else {
                model.setSelected(false);
                mListener.onMusicUnSelect(model);
            }
        });

        // Edit mode always disables swipe, since the later check only runs when not editing.
        holder.smlItemSheetDetailBg.setSwipeEnable(!isEdit);
        if (!isEdit && !allowDeletePlaying) {
            // Example: not editing, allowDeletePlaying false, and this row's id equals the current
            // track's id gives false, so the playing row cannot be swiped; with no current track
            // every row stays swipeable.
            holder.smlItemSheetDetailBg.setSwipeEnable(currentMusicInfo == null || !currentMusicInfo.getMusicId().equals(musicId));
        }
        holder.btnItemMusicPlayListDelete.setOnClickListener(v -> {
            mListener.onDeleteClick(model);
        });
    }

    @Override
    public int getItemCount() {

        return mModelList.size();
    }


    /**
     * Holds the row's views; ButterKnife.bind fills the annotated fields by id when the holder is
     * created.
     */
    public static class MusicPlayListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_item_music_play_list)
        CheckBox cbItemMusicPlayList;

        @BindView(R.id.sdv_item_music_play_list)
        SimpleDraweeView sdvItemMusicPlayList;

        @BindView(R.id.tv_item_music_play_list_music_name)
        TextView tvItemMusicPlayListMusicName;

        @BindView(R.id.tv_item_music_play_list_music_singer)
        TextView tvItemMusicPlayListMusicSinger;

        @BindView(R.id.rl_item_sheet_detail_bg)
        RelativeLayout rlItemSheetDetailBg;

        @BindView(R.id.mv_item_music_play_list_playing)
        MusicVisualizer mvItemMusicPlayListPlaying;

        @BindView(R.id.sml_item_sheet_detail_bg)
        SwipeMenuLayout smlItemSheetDetailBg;

        @BindView(R.id.btn_item_music_play_list_delete)
        Button btnItemMusicPlayListDelete;

        public MusicPlayListViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for selection changes, normal row taps and delete-button taps, each given the
     * row's model.
     */
    public interface OnMusicSelectListener {

        void onMusicSelect(MusicPlayListModel model);

        void onMusicUnSelect(MusicPlayListModel model);

        void onMusicItemClick(MusicPlayListModel model);

        void onDeleteClick(MusicPlayListModel model);
    }
}
