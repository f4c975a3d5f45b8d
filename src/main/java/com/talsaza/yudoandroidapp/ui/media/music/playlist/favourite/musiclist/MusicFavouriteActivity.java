/*
 * Shows the tracks of one collected sheet, which arrives in the launching intent, and lets the
 * user play them, delete them singly or in bulk, or queue them to play next. initView builds the
 * presenter and adapter and reads the sheet, initData asks the presenter for tracks unless the
 * sheet count is zero, and the presenter answers through the onPre callbacks. These callbacks
 * refill or trim mFavouritePlayList and then redraw the adapter. In multi-select mode, entered and
 * left through switchMultiMode, the adapter callbacks and the select-all button fill
 * mEditChooseList, which delete and next-play consume. Event-bus messages keep the list in step
 * with deletions and additions made elsewhere.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.musiclist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaPlayModel;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.MusicPlayListAdapter;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter.model.MusicPlayListModel;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.event.MusicFavouriteBusEvent;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏歌单-歌曲列表
 */

public class MusicFavouriteActivity extends BaseMusicActivity implements MusicFavouriteContract.View,
        MusicPlayListAdapter.OnMusicSelectListener {
    /**
     * startSelf stores the sheet under this key and initView reads it back and uses it at once, so
     * the screen must be started with this extra set.
     */
    public static final String INTENT_DATA_SHEET_INFO = "sheet_info";
    private MusicFavouritePresenter mPresenter;

    /**
     * 当前歌单信息
     */
    private SheetInfo mSheetInfo;

    /**
     * 音乐列表
     */
    private List<MusicPlayListModel> mFavouritePlayList = Lists.newArrayList();
    /**
     * 多选模式选中列表
     */
    private List<MusicPlayListModel> mEditChooseList = Lists.newArrayListWithCapacity(50);

    /**
     * 控件初始化
     */
    @BindView(R.id.rv_music_favourite_play_list)
    RecyclerView rvMusicFavouritePlayList;

    @BindView(R.id.rl_base_title_action_bg)
    RelativeLayout rlBaseTitleActionBg;

    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @BindView(R.id.ll_music_favourite_multi_select)
    LinearLayout llMusicFavouriteMultiSelect;


    @BindView(R.id.ll_music_favourite_multi_select_next_play)
    LinearLayout llMusicFavouriteMultiSelectNextPlay;
    @BindView(R.id.tv_music_favourite_multi_select_next_play)
    TextView tvMusicFavouriteMultiSelectNextPlay;

    @BindView(R.id.fl_bottom_bg)
    FrameLayout flBottomBg;

    /**
     * 当前是否处于多选模式
     */
    private boolean isEditMode = false;

    /**
     * Built over mFavouritePlayList in initView; every change to that list in this class is
     * followed by a notify call on this adapter.
     */
    private MusicPlayListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * While in multi-select, back only leaves that mode and keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (isEditMode) {
            switchMultiMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_favorite;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPresenter = new MusicFavouritePresenter(this, mMusicRepository, mLocalRepository);

        // 设置歌单信息
        mSheetInfo = (SheetInfo) getIntent().getSerializableExtra(INTENT_DATA_SHEET_INFO);
        // mSheetInfo is dereferenced here and again in initData, the delete callbacks and the bus
        // handler.
        tvBaseTitleTitle.setText(mSheetInfo.getSheetName());

        // 多选模式按钮设置
        tvBaseTitleAction.setText(R.string.music_recent_play_tx_multi_select);

        // 列表初始化
        rvMusicFavouritePlayList.setLayoutManager(mLLManager);

        // This activity receives the adapter's select, unselect, delete and item-click callbacks.
        mAdapter = new MusicPlayListAdapter(mFavouritePlayList, 1, this);
        mAdapter.setAllowDeletePlaying(true);
        rvMusicFavouritePlayList.setAdapter(mAdapter);
        // 如果从未开始播放音乐，限制下一首播放功能
        if (MusicPlayer.getCurrentMusicInfo() == null) {
            LoggerUtil.log("从未开始播放音乐，限制下一首播放功能");
            tvMusicFavouriteMultiSelectNextPlay.setTextColor(getColorResource(R.color.grey_30_ffffff));
            llMusicFavouriteMultiSelectNextPlay.setClickable(false);
        }

        // 如果未开始播放音乐隐藏底部条
        if (MultiMediaManager.getInstance().getCurrentPlayingModel() == null) {
            // Entering edit mode or dispatchMusicUpdateEvent makes this bar visible again.
            flBottomBg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // 获取歌曲列表
        int count = Integer.parseInt(mSheetInfo.getCount());
        if (count == 0) {
            ToastUtils.showShortToast(R.string.music_favourite_sheet_play_tx_no_any_songs);
            rlBaseTitleActionBg.setVisibility(View.INVISIBLE);
        } else {
            mPresenter.getSheetMusicList(mSheetInfo);
        }
    }

    @Override
    public boolean isEmpty(String content) {
        return MusicFavouriteContract.View.super.isEmpty(content);
    }


    @Override
    public void onPreGetSheetMusicListSuccessful(List<MusicPlayListModel> musicPlayListModels) {

        // The action button is shown again because an earlier empty list or deletion may have
        // hidden it.
        rlBaseTitleActionBg.setVisibility(View.VISIBLE);

        // The rows are replaced in the same list object rather than appended, so a reload after an
        // add-to-sheet event does not duplicate rows.
        mFavouritePlayList.clear();
        mFavouritePlayList.addAll(musicPlayListModels);

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onPreDeleteSheetMusicSuccessful(List<MusicPlayListModel> deleteList) {
        // 取消收藏返回
        if (isEditMode) {
            // 如果还在编辑模式,退出编辑模式
            switchMultiMode();
        }
        // Leaving edit mode first clears mEditChooseList, but deleteList is the copy the presenter
        // made, so it still holds every row. removeAll matches rows by equals, which
        // MusicPlayListModel does not override, so only the same instances are removed.
        mFavouritePlayList.removeAll(deleteList);

        mAdapter.notifyDataSetChanged();
        if (mFavouritePlayList.size() == 0) {
            rlBaseTitleActionBg.setVisibility(View.INVISIBLE);
        }

        // 获取我喜欢歌单的ID
        String mostLikeSheetId = MusicPlayer.getMostLikeSheetId();
        if (!TextUtils.isEmpty(mostLikeSheetId)) {
            if (mSheetInfo.getSheetId().equals(mostLikeSheetId)) {
                // 如果当前的歌单就是我喜欢的歌单，更新我喜欢歌单的缓存
                LoggerUtil.log("取消收藏的歌曲是我喜欢歌单中的歌曲,通知自管理列表remove");
                List<String> deleteIds = Lists.newArrayListWithCapacity(deleteList.size());
                for (MusicPlayListModel model : deleteList) {
                    deleteIds.add(model.getMusicInfo().getMusicId());
                }
                MusicPlayer.deleteSongListFromMostLike(deleteIds);
            }
        }

        ToastUtils.showShortToast(R.string.music_play_tx_delete_successful);
    }


    @Override
    public void onPreDeleteSingleSheetMusicSuccessful(MusicPlayListModel deleteMusic) {
        // The index is taken before removal because notifyItemRemoved needs the old position. If a
        // bus event already removed the row, indexOf gives -1.
        int position = mFavouritePlayList.indexOf(deleteMusic);
        mFavouritePlayList.remove(deleteMusic);
        mAdapter.notifyItemRemoved(position);
        if (mFavouritePlayList.isEmpty()) {
            rlBaseTitleActionBg.setVisibility(View.INVISIBLE);
        }
        // 获取我喜欢歌单的ID
        String mostLikeSheetId = MusicPlayer.getMostLikeSheetId();
        if (!TextUtils.isEmpty(mostLikeSheetId)) {
            if (mSheetInfo.getSheetId().equals(mostLikeSheetId)) {
                // 如果当前的歌单就是我喜欢的歌单，更新我喜欢歌单的缓存
                LoggerUtil.log("取消收藏的歌曲是我喜欢歌单中的歌曲,通知自管理列表remove");
                List<String> deleteIds = Lists.newArrayList();
                deleteIds.add(deleteMusic.getMusicInfo().getMusicId());
                MusicPlayer.deleteSongListFromMostLike(deleteIds);
            }
        }
        ToastUtils.showShortToast(R.string.music_play_tx_delete_successful);
    }

    /**
     * 底部栏类容变化的通知事件
     */
    @Override
    protected void dispatchMusicUpdateEvent() {
        // Something now feeds the bottom bar, so the bar is shown and next-play is enabled.
        flBottomBg.setVisibility(View.VISIBLE);
        if (!isEditMode) {
            // 关闭列表多选模式的情况下，自动刷新一次列表样式，刷新一次绿色小喇叭
            mAdapter.notifyDataSetChanged();
        }
        tvMusicFavouriteMultiSelectNextPlay.setTextColor(getColorResource(R.color.grey_70_ffffff));
        llMusicFavouriteMultiSelectNextPlay.setClickable(true);
    }

    /**
     * 接收收藏相关事件的事件总线
     */
    @Subscribe
    public void onReceiveFavouriteBusEvent(MusicFavouriteBusEvent event) {
        // The switch is on the event type: 1 means a track was deleted and 2 means tracks were
        // added to a sheet.
        switch (event.getType()) {
            // 删除通知
            case 1:
                // 不论删除的是哪个列表，都在该列表中删掉对应歌曲，刷新一遍列表
                String deleteMusicId = event.getMusicId();
                // Only the first row with the id is removed. Breaking right after remove also
                // keeps the for-each from going on over a modified list, which would throw
                // ConcurrentModificationException.
                for (MusicPlayListModel model : mFavouritePlayList) {
                    if (model.getMusicInfo().getMusicId().equals(deleteMusicId)) {
                        mFavouritePlayList.remove(model);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                // 判空，如果为空，更新页面样式
                if (mFavouritePlayList.isEmpty()) {
                    rlBaseTitleActionBg.setVisibility(View.INVISIBLE);
                    ToastUtils.showShortToast(R.string.music_favourite_sheet_play_tx_no_any_songs);
                }
                break;
            // 添加收藏通知
            case 2:
                // 如果是当前页面的列表，和当前列表数量对比，更新歌曲列表并刷新
                if (event.getAddToSheetId().equals(mSheetInfo.getSheetId())) {
                    // 编辑数量
                    int newCount = Integer.valueOf(mSheetInfo.getCount());
                    // Only ids not already listed raise the count. For example, count "3" with ids
                    // {a, b}, where a is already shown, gives 4. The presenter uses this count as
                    // the end of the range it fetches.
                    String[] addFavouriteIds = event.getAddMusicIds();
                    // 遍历数组,对比重复的
                    for (String addFavouriteId : addFavouriteIds) {
                        boolean needAddCount = true;
                        for (MusicPlayListModel model : mFavouritePlayList) {
                            if (addFavouriteId.equals(model.getMusicInfo().getMusicId())) {
                                needAddCount = false;
                                break;
                            }
                        }
                        if (needAddCount) {
                            newCount++;
                        }
                    }
                    mSheetInfo.setCount(String.valueOf(newCount));

                    // The whole list is reloaded instead of inserting rows, because the event
                    // carries only ids.
                    mPresenter.getSheetMusicList(mSheetInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMusicSelect(MusicPlayListModel model) {
        // Mirrors the adapter's check state; together with onMusicUnSelect it keeps
        // mEditChooseList equal to the checked rows.
        mEditChooseList.add(model);
    }

    @Override
    public void onMusicUnSelect(MusicPlayListModel model) {
        // remove matches by equals, which is identity for MusicPlayListModel, so the same instance
        // the adapter passed in is removed.
        mEditChooseList.remove(model);
    }

    @Override
    public void onDeleteClick(MusicPlayListModel model) {
        // A single row's delete; on success the presenter calls
        // onPreDeleteSingleSheetMusicSuccessful.
        mPresenter.deleteSheetMusic(mSheetInfo, model);
    }

    @Override
    public void onMusicItemClick(MusicPlayListModel model) {
        MusicPlayer.play(model.getMusicInfo(), 2, null, null);
    }

    @OnClick({R.id.iv_base_title_back,
            R.id.rl_base_title_action_bg,
            R.id.ll_music_favourite_multi_select_delete,
            R.id.ll_music_favourite_multi_select_next_play,
            R.id.ll_music_favourite_multi_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.iv_base_title_back:
                finish();
                break;
            // 页面右上角按钮
            case R.id.rl_base_title_action_bg:
                // 点击取消按钮或多选按钮
                switchMultiMode();
                break;
            // 多选删除
            case R.id.ll_music_favourite_multi_select_delete:
                // 需要判空输入
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    return;
                }
                mPresenter.deleteSheetMusic(mSheetInfo, mEditChooseList);
                break;
            // 多选界面全选
            case R.id.ll_music_favourite_multi_select_all:
                // The flag stays true on an empty list, which takes the deselect branch. For
                // example, with 3 rows and one unchecked, all 3 get checked.
                boolean allSelected = true;
                for (MusicPlayListModel model : mFavouritePlayList) {
                    if (!model.isSelected()) {
                        allSelected = false;
                    }
                }

                if (allSelected) {
                    // 如果已经全选,改为取消选择
                    for (MusicPlayListModel model : mFavouritePlayList) {
                        model.setSelected(false);
                    }
                    mEditChooseList.clear();
                } else {
                    // The list is cleared before refilling, so rows already picked through
                    // onMusicSelect are not added twice.
                    mEditChooseList.clear();
                    for (MusicPlayListModel model : mFavouritePlayList) {
                        model.setSelected(true);
                        mEditChooseList.add(model);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            // 下一首播放
            case R.id.ll_music_favourite_multi_select_next_play:
                if (isEditEmpty()) {
                    ToastUtils.showShortToast(R.string.music_recent_play_error_no_music_choose);
                    return;
                }
                // The picked tracks are queued in the order they were picked, then leaving edit
                // mode clears the selection.
                MusicPlayer.addNextSong(transToMusicList());
                switchMultiMode();
                break;
            default:
                break;
        }
    }

    public static void startSelf(Activity activity, SheetInfo mSheetInfo) {
        Intent intent = new Intent(activity, MusicFavouriteActivity.class);
        intent.putExtra(INTENT_DATA_SHEET_INFO, mSheetInfo);
        activity.startActivity(intent);
    }


    /**
     * 切换列表多选模式
     */
    private void switchMultiMode() {
        // Read once here to decide which bottom view to show when leaving edit mode.
        MultiMediaPlayModel playModel = MultiMediaManager.getInstance().getCurrentPlayingModel();
        if (isEditMode) {
            // 切换为非编辑模式
            isEditMode = false;
            tvBaseTitleAction.setText(R.string.music_recent_play_tx_multi_select);
            // 显示媒体控制条
            if (playModel != null) {
                // When something is playing, the media control bar comes back; when nothing is
                // playing, the whole bottom bar is hidden as in initView.
                mMediaControlBgLayout.setVisibility(View.VISIBLE);
            } else {
                flBottomBg.setVisibility(View.GONE);
            }
            llMusicFavouriteMultiSelect.setVisibility(View.INVISIBLE);

        } else {
            // 切换为编辑模式
            isEditMode = true;
            // The bottom bar must be visible to hold the multi-select buttons, and the media
            // controls are hidden so they do not overlap them.
            flBottomBg.setVisibility(View.VISIBLE);
            tvBaseTitleAction.setText(R.string.cancel);
            mMediaControlBgLayout.setVisibility(View.INVISIBLE);
            llMusicFavouriteMultiSelect.setVisibility(View.VISIBLE);
        }
        // 清空选中状态和mEditChooseList
        for (MusicPlayListModel model : mFavouritePlayList) {
            // Selection is cleared in both directions, so switching modes never carries old picks
            // over.
            model.setSelected(false);
        }
        mEditChooseList.clear();

        // The adapter learns the new mode before it redraws, so rows appear with or without
        // checkboxes as the mode requires.
        mAdapter.setEdit(isEditMode);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 判空
     */
    private boolean isEditEmpty() {
        return mEditChooseList.isEmpty();
    }

    private List<MusicInfo> transToMusicList() {
        // Gives MusicPlayer.addNextSong the bare MusicInfo of each pick, in pick order.
        List<MusicInfo> resultList = Lists.newArrayListWithCapacity(mEditChooseList.size());
        for (MusicPlayListModel model : mEditChooseList) {
            resultList.add(model.getMusicInfo());
        }
        return resultList;
    }
}
