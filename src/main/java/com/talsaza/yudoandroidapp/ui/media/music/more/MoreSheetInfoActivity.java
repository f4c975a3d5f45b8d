/*
 * Shows a three-column grid of music sheets under a title, both taken from the Intent that
 * startSelf builds. initView builds the views and wraps an adapter around mMusicSheetInfoList.
 * initData then fills that same list from the Intent and refreshes the grid, so it relies on
 * mAdapter already existing and must run after initView. The pull frame is set so a pull never
 * starts a refresh, and it is told there is nothing more to load once the passed sheets are shown.
 */
package com.talsaza.yudoandroidapp.ui.media.music.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.music.more.adapter.MoreSheetListAdapter;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多歌单界面
 */
public class MoreSheetInfoActivity extends BaseMusicActivity implements MoreSheetInfoContract.View {
    @BindView(R.id.cptr_more_sheet_refresh_bg)
    PtrClassicFrameLayout cptrMoreSheetRefreshBg;
    @BindView(R.id.rv_more_sheet_info)
    RecyclerView rvMoreSheetInfo;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    private MoreSheetInfoContract.Presenter mPresenter;
    /**
     * The adapter is handed this very list object, so initData adds items here instead of
     * assigning a new list. A new list would leave the adapter still reading the old one.
     */
    private ArrayList<MusicSheetInfo> mMusicSheetInfoList = Lists.newArrayListWithCapacity(20);
    private MoreSheetListAdapter mAdapter;
    private RecyclerAdapterWithHF mRefreshAdapter;

    /**
     * Intent extra keys written by startSelf and read back by initView and initData.
     */
    public static final String INTENT_DATA_MUSIC_SHEET_LIST = "music_sheet_list";
    public static final String INTENT_DATA_TITLE = "title";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_sheet_info;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPresenter = new MoreSheetInfoPresenter(this
                , mMusicRepository
                , mLocalRepository);
        // 设置标题
        tvBaseTitleTitle.setText(getIntent().getStringExtra(INTENT_DATA_TITLE));
        //不显示QuickControl
        mMediaControlBgLayout.setVisibility(View.GONE);
        // Three sheets per row, so ten sheets fill four rows and the last row holds one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvMoreSheetInfo.setLayoutManager(gridLayoutManager);
        mAdapter = new MoreSheetListAdapter(mMusicSheetInfoList);
        mRefreshAdapter = new RecyclerAdapterWithHF(mAdapter);
        rvMoreSheetInfo.setAdapter(mRefreshAdapter);
        cptrMoreSheetRefreshBg.setLoadMoreEnable(true);
        cptrMoreSheetRefreshBg.setPullToRefresh(false);
        cptrMoreSheetRefreshBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            // Returning false here blocks every downward pull from starting a refresh, so
            // onRefreshBegin above is never reached.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        cptrMoreSheetRefreshBg.setOnLoadMoreListener(() -> {

        });
    }

    @Override
    protected void initData() {
        // Expects the list that startSelf stored under INTENT_DATA_MUSIC_SHEET_LIST. If the extra
        // is absent, the cast yields null and the addAll below throws a NullPointerException.
        ArrayList<MusicSheetInfo> sheetInfoList = (ArrayList<MusicSheetInfo>) getIntent().getSerializableExtra(INTENT_DATA_MUSIC_SHEET_LIST);
        // Adds into the list the adapter already holds and then notifies it, so every passed sheet
        // appears in one pass.
        mMusicSheetInfoList.addAll(sheetInfoList);
        mAdapter.notifyDataSetChanged();
        // Passing false reports that no further data follows, so the frame stops offering
        // load-more after this single batch.
        cptrMoreSheetRefreshBg.loadMoreComplete(false);
    }

    @OnClick(R.id.iv_base_title_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void onPreGetSheetInfoListSuccessful(List<MusicSheetInfo> musicSheetList) {

    }

    /**
     * 启动更多歌单界面
     */
    public static void startSelf(Activity activity, ArrayList<MusicSheetInfo> sheetInfoList, String typeTitle) {
        // The list travels as one Serializable extra, so its items must be serializable for
        // initData to read them back. typeTitle becomes the title that initView shows.
        Intent musicInfoIntent = new Intent(activity, MoreSheetInfoActivity.class);
        musicInfoIntent.putExtra(INTENT_DATA_TITLE, typeTitle);
        musicInfoIntent.putExtra(INTENT_DATA_MUSIC_SHEET_LIST, sheetInfoList);
        activity.startActivity(musicInfoIntent);
    }
}
