/*
 * Shows the player's current listening list as a selectable list and lets the user play, delete,
 * queue next or favourite songs. initData rebuilds the row models from MusicPlayer and scrolls to
 * the playing song. Row taps and single-row deletes act at once. The title action toggles an edit
 * mode in which adapter callbacks and select-all collect models into mEditChooseList. The
 * multi-select buttons turn those models into MusicInfo objects and pass them to MusicPlayer or
 * the favourite dialog, then reload and toggle edit mode. switchMultiMode resets isEditMode, the
 * row models and the choice list together.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.recent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.MusicPlayListAdapter;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.model.MusicPlayListModel;
import com.talsaza.yudoandroidapp.widget.dialog.MusicFavouriteListDialog;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;

import java.util.List;

public class MusicRecentActivity extends BaseMusicActivity implements MusicRecentContract.View, MusicPlayListAdapter.OnMusicSelectListener,
        MusicFavouriteListDialog.OnFavouriteCompleteListener {
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @BindView(R.id.rv_music_recent_play_list)
    RecyclerView rvMusicRecentPlayList;
    @BindView(R.id.ll_music_recent_multi_select)
    LinearLayout llMusicRecentMultiSelect;

    /**
     * The same list instance is passed to the adapter in initView. It is only cleared and refilled
     * in place, never reassigned.
     */
    private List<MusicPlayListModel> mMusicPlayListModelList = Lists.newArrayListWithCapacity(50);
    /**
     * Holds the models picked in edit mode, in the order they were picked. onMusicSelect and
     * select-all fill it, onMusicUnSelect trims it, and switchMultiMode and onFavouriteComplete
     * empty it.
     */
    private List<MusicPlayListModel> mEditChooseList = Lists.newArrayListWithCapacity(50);
    private MusicFavouriteListDialog mMusicFavouriteListDialog;

    /**
     * True while the multi-select bar is shown. Only switchMultiMode changes it; back handling and
     * player update refreshes read it.
     */
    private boolean isEditMode = false;

    private MusicPlayListAdapter mAdapter;

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode. So one press cancels a selection, and a second press closes
        // the screen with the same animations startSelf uses.
        if (isEditMode) {
            switchMultiMode();
        } else {
            finish();
            overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_recent;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvBaseTitleTitle.setText(R.string.music_recent_play_tx_title);
        rvMusicRecentPlayList.setLayoutManager(mLLManager);
        tvBaseTitleAction.setText(R.string.music_recent_play_tx_multi_select);
        mAdapter = new MusicPlayListAdapter(mMusicPlayListModelList, 1, this);
        rvMusicRecentPlayList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Cleared first so that reloading after a delete or queue action does not append the songs
        // twice.
        mMusicPlayListModelList.clear();
        // Index of the playing song, used below to scroll that row to the top of the list at
        // offset 0.
        int playPosition = MusicPlayer.getCurrentMusicPosition();
        for (MusicInfo musicInfo : MusicPlayer.getCurrentListeningList()) {
            MusicPlayListModel musicPlayListModel = new MusicPlayListModel();
            musicPlayListModel.setMusicInfo(musicInfo);
            musicPlayListModel.setSelected(false);
            mMusicPlayListModelList.add(musicPlayListModel);
        }
        // Rows start outside edit mode. When switchMultiMode runs afterwards, it sets the
        // adapter's edit flag again.
        mAdapter.setEdit(false);
        mLLManager.scrollToPositionWithOffset(playPosition, 0);
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }


    @OnClick({R.id.ll_base_title_left_arrow, R.id.rl_base_title_action_bg, R.id.ll_music_recent_multi_select_delete, R.id.ll_music_recent_multi_select_all, R.id.ll_music_recent_multi_select_next_play, R.id.ll_music_recent_multi_select_favourite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_music_recent_multi_select_all:
                // Starts true, so an empty list counts as fully selected and takes the deselect
                // branch. Example: with 3 rows of which 2 are selected, the flag ends false, so
                // all 3 become selected and the choice list is rebuilt with exactly 3 entries.
                boolean isAllSelect = true;
                for (MusicPlayListModel musicPlayListModel : mMusicPlayListModelList) {
                    if (!musicPlayListModel.isSelected()) {
                        isAllSelect = false;
                    }
                }
                if (isAllSelect) {
                    for (MusicPlayListModel musicPlayListModel : mMusicPlayListModelList) {
                        musicPlayListModel.setSelected(false);
                    }
                    mEditChooseList.clear();
                } else {
                    // Cleared before refilling so that rows already ticked by hand are not added a
                    // second time.
                    mEditChooseList.clear();
                    for (MusicPlayListModel musicPlayListModel : mMusicPlayListModelList) {
                        musicPlayListModel.setSelected(true);
                        mEditChooseList.add(musicPlayListModel);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            // title back button
            case R.id.ll_base_title_left_arrow:
                finish();
                overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
                break;
            // title action button: toggles multi-select mode
            case R.id.rl_base_title_action_bg:
                switchMultiMode();
                break;
            case R.id.ll_music_recent_multi_select_delete:
                // Each action button needs at least one chosen song. Otherwise a toast is shown
                // and nothing else changes.
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    return;
                }
                List<MusicInfo> deleteList = transToMusicList();
                // The success toast appears only if MusicPlayer reports success, but the list is
                // reloaded from the player and edit mode is toggled either way.
                boolean isDeleteSuccess = MusicPlayer.deleteSong(deleteList);
                if (isDeleteSuccess) {
                    ToastUtils.showShortToast(R.string.music_play_tx_delete_successful);
                }
                initData();
                switchMultiMode();
                break;
            case R.id.ll_music_recent_multi_select_favourite:
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    return;
                }
                List<MusicInfo> favList = transToMusicList();
                // A new dialog is built on each press. Leaving edit mode happens in
                // onFavouriteComplete, not here.
                mMusicFavouriteListDialog = new MusicFavouriteListDialog(this, this);
                mMusicFavouriteListDialog.setNeedFavouriteList(favList);
                mMusicFavouriteListDialog.show();
                break;
            case R.id.ll_music_recent_multi_select_next_play:
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    return;
                }
                List<MusicInfo> addNextList = transToMusicList();
                // Songs are queued in the order they were chosen, because transToMusicList keeps
                // the order of mEditChooseList.
                MusicPlayer.addNextSong(addNextList);
                ToastUtils.showShortToast(R.string.music_play_tx_add_successful);
                initData();
                switchMultiMode();
                break;
            default:
                break;

        }
    }

    @Override
    public void onMusicSelect(MusicPlayListModel model) {
        // Called by the adapter when a row is ticked in edit mode.
        mEditChooseList.add(model);
    }

    @Override
    public void onMusicUnSelect(MusicPlayListModel model) {
        // remove(Object) drops the first equal entry. A model that is not in the list leaves the
        // list unchanged.
        mEditChooseList.remove(model);
    }

    @Override
    public void onDeleteClick(MusicPlayListModel model) {
        List<MusicInfo> musicDeleteList = Lists.newArrayList();
        musicDeleteList.add(model.getMusicInfo());
        boolean isDeleteSuccess = MusicPlayer.deleteSong(musicDeleteList);
        if (isDeleteSuccess) {
            ToastUtils.showShortToast(R.string.music_play_tx_delete_successful);
            // The index is read before removal, because afterwards indexOf would give -1 and the
            // adapter would be told about the wrong row. The row leaves the screen only when the
            // delete succeeds.
            int position = mMusicPlayListModelList.indexOf(model);
            mMusicPlayListModelList.remove(model);
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void onMusicItemClick(MusicPlayListModel model) {
        // Plays the tapped song through MusicPlayer by its MusicInfo rather than by its row index.
        MusicPlayer.searchListAndPlayMusic(model.getMusicInfo());
    }

    @Override
    protected void dispatchMusicUpdateEvent() {
        // Outside edit mode, rows are redrawn on player updates. In edit mode they are left as
        // they are.
        if(!isEditMode){
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFavouriteComplete() {
        // switchMultiMode also clears the choice list and unticks every model.
        mEditChooseList.clear();
        switchMultiMode();
    }

    /**
     * Flips edit mode, swaps the title action text, and shows either the media control bar or the
     * multi-select bar, never both. It then unticks every model and empties the choice list, so
     * each switch starts with nothing selected.
     */
    private void switchMultiMode() {
        if (isEditMode) {
            isEditMode = false;
            tvBaseTitleAction.setText(R.string.music_recent_play_tx_multi_select);
            mMediaControlBgLayout.setVisibility(View.VISIBLE);
            llMusicRecentMultiSelect.setVisibility(View.INVISIBLE);
        } else {
            isEditMode = true;
            tvBaseTitleAction.setText(R.string.cancel);
            mMediaControlBgLayout.setVisibility(View.INVISIBLE);
            llMusicRecentMultiSelect.setVisibility(View.VISIBLE);
        }
        for (MusicPlayListModel musicPlayListModel : mMusicPlayListModelList) {
            musicPlayListModel.setSelected(false);
        }
        mEditChooseList.clear();
        mAdapter.setEdit(isEditMode);
        mAdapter.notifyDataSetChanged();
    }

    private boolean isEditEmpty() {
        return mEditChooseList.isEmpty();
    }

    /**
     * Maps the chosen models to their MusicInfo in selection order. An empty choice list gives an
     * empty result, though every caller checks isEditEmpty first.
     */
    private List<MusicInfo> transToMusicList() {
        List<MusicInfo> resultList = Lists.newArrayListWithCapacity(mEditChooseList.size());
        for (MusicPlayListModel musicPlayListModel : mEditChooseList) {
            resultList.add(musicPlayListModel.getMusicInfo());
        }
        return resultList;
    }

    /**
     * Opens this screen from another activity, using the same enter and exit animations this
     * screen uses when it closes.
     */
    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, MusicRecentActivity.class));
        activity.overridePendingTransition(R.anim.music_playing_enter, R.anim.music_playing_exit);
    }
}
