/*
 * Shows the current user's recently played songs and lets the user play one, delete one, or switch
 * into a multi-select mode to favourite, delete or queue several for next play.
 * MusicHistoryPresenter loads the rows and hands them back through
 * onPreGetMusicHistoryListSuccessful, where each row is wrapped in an unselected
 * MusicPlayListModel in mMusicPlayListModelList, the list the adapter draws. The adapter reports
 * ticks and unticks through onMusicSelect and onMusicUnSelect, which keep mEditChooseList as the
 * selection that the bottom bar's actions read. switchMultiMode flips isEditMode, swaps the title
 * action text and the bottom bars, and clears every selection in both directions.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.data.db.table.MusicDbModel;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.MusicPlayListAdapter;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.model.MusicPlayListModel;
import com.talsaza.yudoandroidapp.widget.dialog.MusicFavouriteListDialog;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

/**
 * 音乐历史播放记录
 */
public class MusicHistoryActivity extends BaseMusicActivity implements MusicHistoryContract.View, MusicPlayListAdapter.OnMusicSelectListener, MusicFavouriteListDialog.OnFavouriteCompleteListener {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.rv_music_history_play_list)
    RecyclerView rvMusicHistoryPlayList;
    @BindView(R.id.rl_base_title_action_bg)
    RelativeLayout rlBaseTitleActionBg;
    @BindView(R.id.ll_music_history_multi_select)
    LinearLayout llMusicHistoryMultiSelect;

    @BindView(R.id.tv_music_history_multi_select_next_play)
    TextView tvMusicHistoryMultiSelectNextPlay;
    @BindView(R.id.ll_music_history_multi_select_next_play)
    LinearLayout llMusicHistoryMultiSelectNextPlay;
    /**
     * Rows shown by the adapter; the presenter loads at most 50, which matches the initial
     * capacity.
     */
    private List<MusicPlayListModel> mMusicPlayListModelList = Lists.newArrayListWithCapacity(50);
    /**
     * Models ticked in edit mode, in tick order; the bottom-bar actions read only this list.
     */
    private List<MusicPlayListModel> mEditChooseList = Lists.newArrayListWithCapacity(50);
    private MusicHistoryPresenter mPresenter;
    private MusicPlayListAdapter mAdapter;
    private MusicFavouriteListDialog mMusicFavouriteListDialog;
    private boolean isEditMode = false;//是否为多选编辑模式

    @Override
    public void onBackPressed() {
        // In edit mode Back leaves edit mode instead of closing the screen.
        if (isEditMode) {
            switchMultiMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The presenter is created here because initData calls it.
        mPresenter = new MusicHistoryPresenter(this, mMusicRepository, mLocalRepository);
        tvBaseTitleTitle.setText(R.string.music_history_play_tx_title);
        rvMusicHistoryPlayList.setLayoutManager(mLLManager);
        tvBaseTitleAction.setText(R.string.music_recent_play_tx_multi_select);
        mAdapter = new MusicPlayListAdapter(mMusicPlayListModelList, 2, this);
        rvMusicHistoryPlayList.setAdapter(mAdapter);
        // With nothing playing, the next-play button is greyed and made unclickable;
        // dispatchMusicUpdateEvent enables it again.
        if (MusicPlayer.getCurrentMusicInfo() == null) {
            tvMusicHistoryMultiSelectNextPlay.setTextColor(getColorResource(R.color.grey_30_ffffff));
            llMusicHistoryMultiSelectNextPlay.setClickable(false);
        }
    }

    @Override
    protected void initData() {
        mPresenter.getMusicHistoryList();
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @OnClick({R.id.iv_base_title_back, R.id.ll_music_history_multi_select_all, R.id.rl_base_title_action_bg, R.id.ll_music_history_multi_select_favourite, R.id.ll_music_history_multi_select_next_play, R.id.ll_music_history_multi_select_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.ll_music_history_multi_select_all:
                //全选与全不选
                boolean isAllChosen = true;
                // The loop decides whether every row is ticked; an empty list counts as all
                // ticked, so it takes the clearing branch.
                for (MusicPlayListModel model : mMusicPlayListModelList) {
                    if (!model.isSelected()) {
                        isAllChosen = false;
                    }
                }
                // Example: with three rows of which two are ticked, the else branch ticks all
                // three and refills the selection with them; a second tap then clears everything.
                if (isAllChosen) {
                    for (MusicPlayListModel model : mMusicPlayListModelList) {
                        model.setSelected(false);
                    }
                    mEditChooseList.clear();
                } else {
                    mEditChooseList.clear();
                    for (MusicPlayListModel model : mMusicPlayListModelList) {
                        model.setSelected(true);
                        mEditChooseList.add(model);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_base_title_action_bg:
                //切换多选模式
                switchMultiMode();
                break;
            case R.id.ll_music_history_multi_select_delete:
                //删除
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    break;
                }
                List<MusicDbModel> deleteList = transToMusicDbList();
                for (MusicDbModel model : deleteList) {
                    //不能删除正在播放的音乐
                    MusicInfo currentMusic = MusicPlayer.getCurrentMusicInfo();
                    // A selected song whose id equals the playing song's id is kept; every other
                    // selected row is deleted from the database.
                    if (currentMusic != null) {
                        if (model.getMusicId().equals(currentMusic.getMusicId())) {
                            continue;
                        }
                    }
                    model.delete();
                }
                ToastUtils.showShortToast(R.string.music_play_tx_delete_successful);//删除成功
                mEditChooseList.clear();//清空编辑列表
                // switchMultiMode here leaves edit mode, since the bottom bar holding this button
                // is shown only in edit mode; the history is then reloaded from the database.
                switchMultiMode();//返回正常模式并刷新列表
                mPresenter.getMusicHistoryList();
                break;
            case R.id.ll_music_history_multi_select_favourite:
                //收藏
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    break;
                }
                List<MusicInfo> favList = transToMusicInfoList();
                // The dialog gets this activity as both context and completion listener; edit mode
                // is left in onFavouriteComplete, not here.
                mMusicFavouriteListDialog = new MusicFavouriteListDialog(this, this);
                mMusicFavouriteListDialog.setNeedFavouriteList(favList);
                mMusicFavouriteListDialog.show();
                break;
            case R.id.ll_music_history_multi_select_next_play:
                //下首播放
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    break;
                }
                List<MusicInfo> addNextList = transToMusicInfoList();
                // Queued songs stay in the history; only edit mode is left.
                MusicPlayer.addNextSong(addNextList);//添加至当前播放列表
                ToastUtils.showShortToast(R.string.music_play_tx_add_successful);//添加成功
                switchMultiMode();//返回正常模式并刷新列表
                break;
        }
    }

    @Override
    public void onMusicSelect(MusicPlayListModel model) {
        // mEditChooseList relies on these two callbacks to match the ticks shown in the adapter.
        mEditChooseList.add(model);
    }

    @Override
    public void onMusicUnSelect(MusicPlayListModel model) {
        mEditChooseList.remove(model);
    }

    @Override
    public void onDeleteClick(MusicPlayListModel model) {
        MusicDbModel dbModel = model.getMusicDbModel();
        // The row leaves the list only if the database delete reports success; notifyItemRemoved
        // animates just that row.
        if (dbModel.delete()) {
            ToastUtils.showShortToast(R.string.music_play_tx_delete_successful);
            int deletePosition = mMusicPlayListModelList.indexOf(model);
            mMusicPlayListModelList.remove(deletePosition);
            mAdapter.notifyItemRemoved(deletePosition);
        }
    }

    @Override
    public void onMusicItemClick(MusicPlayListModel model) {
        // The database row is turned back into a MusicInfo for the player.
        MusicPlayer.play(model.getMusicDbModel().revertToMusicInfo(), 2, null, null);
    }

    /**
     * Any music update re-enables next play, undoing the disabled state set in initView when
     * nothing was playing; the list is redrawn only outside edit mode, so it is not rebound during
     * a selection.
     */
    @Override
    protected void dispatchMusicUpdateEvent() {
        //刷新列表选中背景以及状态
        if (!isEditMode) mAdapter.notifyDataSetChanged();
        //如果之前不可点击，这里变状态
        tvMusicHistoryMultiSelectNextPlay.setTextColor(getColorResource(R.color.grey_70_ffffff));
        llMusicHistoryMultiSelectNextPlay.setClickable(true);
    }

    @Override
    public void onFavouriteComplete() {
        // Called by the favourite dialog once it is done; the selection is dropped and edit mode
        // is left.
        mEditChooseList.clear();
        //返回正常模式
        switchMultiMode();
    }

    @Override
    public void onPreGetMusicHistoryListSuccessful(List<MusicDbModel> modelList) {
        // An empty history hides the multi-select action and empties the shown list, so stale rows
        // do not remain.
        if (modelList.isEmpty()) {
            rlBaseTitleActionBg.setVisibility(View.INVISIBLE);
            ToastUtils.showShortToast(R.string.radio_hisotry_play_tx_empty);
            mMusicPlayListModelList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            // Each load replaces the old rows with fresh, unselected models in the query's order.
            mMusicPlayListModelList.clear();
            for (MusicDbModel info : modelList) {
                MusicPlayListModel model = new MusicPlayListModel();
                model.setMusicDbModel(info);
                model.setSelected(false);
                mMusicPlayListModelList.add(model);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens this screen from the given activity; it takes no extras.
     */
    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, MusicHistoryActivity.class));
    }

    /**
     * 切换多选状态
     */
    private void switchMultiMode() {
        // Both directions reset every tick and the selection, so edit mode always starts empty and
        // leaves nothing ticked behind.
        if (isEditMode) {
            isEditMode = false;
            tvBaseTitleAction.setText(R.string.music_recent_play_tx_multi_select);
            mMediaControlBgLayout.setVisibility(View.VISIBLE);
            llMusicHistoryMultiSelect.setVisibility(View.INVISIBLE);
        } else {
            isEditMode = true;
            tvBaseTitleAction.setText(R.string.cancel);
            mMediaControlBgLayout.setVisibility(View.INVISIBLE);
            llMusicHistoryMultiSelect.setVisibility(View.VISIBLE);
        }
        for (MusicPlayListModel model : mMusicPlayListModelList) {
            model.setSelected(false);
        }
        mEditChooseList.clear();
        // The adapter needs the mode to draw rows for editing or for normal play before the full
        // redraw.
        mAdapter.setEdit(isEditMode);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 编辑列表是否为空
     */
    private boolean isEditEmpty() {
        return mEditChooseList.isEmpty();
    }

    /**
     * 取出选中条目准备转换为DbList
     */
    private List<MusicDbModel> transToMusicDbList() {
        // Both converters return new lists in selection order, so clearing mEditChooseList
        // afterwards does not affect them.
        List<MusicDbModel> resultList = Lists.newArrayListWithCapacity(mEditChooseList.size());
        for (MusicPlayListModel model : mEditChooseList) {
            resultList.add(model.getMusicDbModel());
        }
        return resultList;
    }

    /**
     * 取出选中条目转换为MusicInfoList
     */
    private List<MusicInfo> transToMusicInfoList() {
        List<MusicInfo> resultList = Lists.newArrayListWithCapacity(mEditChooseList.size());
        for (MusicPlayListModel model : mEditChooseList) {
            resultList.add(model.getMusicDbModel().revertToMusicInfo());
        }
        return resultList;
    }

}
