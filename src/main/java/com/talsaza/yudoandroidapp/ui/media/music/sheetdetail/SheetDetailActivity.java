/*
 * Shows one music sheet: its name, tag, cover, blurred header and song list, and lets the user
 * play all, favourite the sheet, or favourite a single song. initView reads the sheet from the
 * launching intent and sets up the views. initData then asks SheetDetailPresenter for the songs,
 * which arrive later through the contract callbacks. The favourite toggle sends the current
 * isCollection to the presenter. Only a successful response updates the icon and the flag and
 * posts a MusicFavouriteEvent, so the local state changes only after the server confirms it.
 */
package com.talsaza.yudoandroidapp.ui.media.music.sheetdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.event.MusicFavouriteEvent;
import com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.model.SheetNameModel;
import com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.adapter.SheetDetailMusicAdapter;
import com.talsaza.yudoandroidapp.util.MusicUtil;
import com.talsaza.yudoandroidapp.widget.dialog.MusicFavouriteListDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicSheetInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 音乐歌单歌曲列表页
 *
 */
public class SheetDetailActivity extends BaseMusicActivity implements SheetDetailContract.View, SheetDetailMusicAdapter.OnMusicSheetItemClick, MusicFavouriteListDialog.OnFavouriteCompleteListener {

    /**
     * Intent extra key shared by startSelf, which writes the sheet, and initView, which reads it
     * back as a Serializable.
     */
    public static final String INTENT_DATA_MUSIC_SHEET_INFO = "music_sheet_info";


    @BindView(R.id.rv_sheet_detail_sheet_list)
    RecyclerView rvSheetDetailSheetList;

    @BindView(R.id.tv_sheet_detail_sheet_title)
    TextView tvSheetDetailSheetTitle;
    @BindView(R.id.sdv_sheet_detail_sheet_icon)
    SimpleDraweeView sdvSheetDetailSheetIcon;
    @BindView(R.id.tv_sheet_detail_sheet_name)
    TextView tvSheetDetailSheetName;
    @BindView(R.id.tv_sheet_detail_sheet_tag)
    TextView tvSheetDetailSheetTag;
    @BindView(R.id.app_bar_sheet_detail)
    AppBarLayout appBarSheetDetail;
    @BindView(R.id.ll_sheet_detail_parallax_bg)
    LinearLayout llSheetDetailParallaxBg;
    @BindView(R.id.tv_sheet_detail_music_count)
    TextView tvSheetDetailMusicCount;
    @BindView(R.id.iv_sheet_detail_favourite)
    ImageView ivSheetDetailFavourite;

    /**
     * Local copy of the sheet's favourite state. It is read on each favourite click and rewritten
     * only in onPreFavouriteSheetSuccessful.
     */
    private boolean isCollection;

    private MusicSheetInfo mMusicSheetInfo;
    /**
     * Never reassigned, only appended to, so the reference handed to the adapter in initView is
     * the same list later filled and played from.
     */
    private List<MusicInfo> mMusicList = Lists.newArrayListWithCapacity(50);
    private SheetDetailMusicAdapter mAdapter;


    private SheetDetailPresenter mPresenter;
    private MusicFavouriteListDialog mMusicFavouriteListDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sheet_detail;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // mMusicRepository is not declared in this class; the same repository serves the presenter
        // here and the blur request below.
        mPresenter = new SheetDetailPresenter(this, mMusicRepository);
        mMusicSheetInfo = (MusicSheetInfo) getIntent().getSerializableExtra(INTENT_DATA_MUSIC_SHEET_INFO);

        // Fades the header background as the bar collapses. With a total range of 300, an offset
        // of 0 gives alpha 1, -150 gives 0.5, and -300 (fully collapsed) gives 0.
        appBarSheetDetail.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //verticalOffset（负值）：顶部隐藏的高度
            //appBarSheetDetail.getTotalScrollRange（正值）：顶部工具栏总高度

            int maxScrollDistance = appBarSheetDetail.getTotalScrollRange();
            float ratio = 1 - ((float) (Math.abs(verticalOffset)) / (float) maxScrollDistance);
            llSheetDetailParallaxBg.setAlpha(ratio);
        });

        // All sheet-dependent view setup, including the adapter, happens only when the extra was
        // present.
        if (mMusicSheetInfo != null) {
            // The title is split into a display name and a tag. An empty part leaves the layout's
            // default text in place rather than blanking it.
            SheetNameModel nameModel = MusicUtil.getSheetSpiltResult(mMusicSheetInfo.getTitle());
            String realName = nameModel.getName();
            String tag = nameModel.getTag();

            if (!TextUtils.isEmpty(realName)) {
                tvSheetDetailSheetTitle.setText(realName);
                tvSheetDetailSheetName.setText(realName);
            }

            if (!TextUtils.isEmpty(tag))
                tvSheetDetailSheetTag.setText(tag);

            sdvSheetDetailSheetIcon.setImageURI(mMusicSheetInfo.getImgUrl());
            tvSheetDetailMusicCount.setText(String.format(getString(R.string.sheet_detail_tx_play_all), mMusicSheetInfo.getMusicCount()));
            // Passes the current background along with the cover URL. The returned drawable
            // replaces it and runs a 500 ms transition.
            mMusicRepository.getGaussianBlurBitmap(this, mMusicSheetInfo.getImgUrl(), appBarSheetDetail.getBackground(), false, drawable -> {
                appBarSheetDetail.setBackground(drawable);
                drawable.startTransition(500);
            });

            rvSheetDetailSheetList.setLayoutManager(mLLManager);
            mAdapter = new SheetDetailMusicAdapter(mMusicList, mMusicSheetInfo.getMusicSheetId(), this);
            rvSheetDetailSheetList.setAdapter(mAdapter);

            // Expects a non-null value; only the string "1" counts as collected, and anything else
            // is treated as not collected.
            isCollection = mMusicSheetInfo.getIsCollection().equals("1");
            ivSheetDetailFavourite.setImageResource(isCollection ? R.mipmap.icon_music_sheet_favourite_star_highlight : R.mipmap.icon_music_sheet_favourite_star);

        }


    }

    @Override
    protected void initData() {
        // Relies on mPresenter and mMusicSheetInfo having been set in initView. The songs come
        // back asynchronously through onPreGetSheetMusicListSuccessful.
        mPresenter.getSheetMusicList(mMusicSheetInfo.getMusicSheetId());
    }

    @Override
    public void onPreGetSheetMusicListSuccessful(List<MusicInfo> musicInfoList) {
        // Appends rather than replaces, so a second delivery would add the songs again after the
        // first batch.
        mMusicList.addAll(musicInfoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreFavouriteSheetSuccessful(boolean isFavourite) {
        ivSheetDetailFavourite.setImageResource(isFavourite ? R.mipmap.icon_music_sheet_favourite_star_highlight : R.mipmap.icon_music_sheet_favourite_star);
        // After updating the icon and flag, an event carrying the sheet id and new state is posted
        // so subscribers elsewhere can refresh their lists.
        isCollection = isFavourite;
        // 搜藏状态更新后，发送eventbus 更新全局列表
        MusicFavouriteEvent event = new MusicFavouriteEvent();
        event.setSheetId(mMusicSheetInfo.getMusicSheetId());
        event.setCollection(isCollection);
        EventBus.getDefault().post(event);
    }

    @OnClick({R.id.iv_sheet_detail_exit, R.id.iv_sheet_detail_play_all, R.id.iv_sheet_detail_favourite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sheet_detail_exit:
                finish();
                break;
            case R.id.iv_sheet_detail_play_all:
                // Ignores the tap until the songs have loaded, so get(0) cannot fail on an empty
                // list.
                if (!mMusicList.isEmpty())
                    MusicPlayer.play(mMusicList.get(0), 1, mMusicList, mMusicSheetInfo.getMusicSheetId());
                break;
            case R.id.iv_sheet_detail_favourite:
                // Passes the current state, not the desired one. The presenter cancels when it is
                // true and collects when it is false.
                mPresenter.favouriteSheet(mMusicSheetInfo, isCollection);
                break;
        }
    }

    /**
     * 单曲收藏点击
     *
     * @param musicInfo
     */
    @Override
    public void onFavouriteClick(MusicInfo musicInfo) {
        // Any open dialog is dismissed before a new one replaces the field, so at most one is
        // visible at a time.
        if (mMusicFavouriteListDialog != null && mMusicFavouriteListDialog.isShowing())
            mMusicFavouriteListDialog.dismiss();

        // Each tap gets a fresh dialog holding just the tapped song.
        mMusicFavouriteListDialog = new MusicFavouriteListDialog(this, this);
        List<MusicInfo> favouriteMusics = Lists.newArrayList();
        favouriteMusics.add(musicInfo);
        mMusicFavouriteListDialog.setNeedFavouriteList(favouriteMusics);
        mMusicFavouriteListDialog.show();

    }

    /**
     * 单曲收藏完成
     */
    @Override
    public void onFavouriteComplete() {

    }


    /**
     * Puts the sheet in the intent under INTENT_DATA_MUSIC_SHEET_INFO, the key initView reads
     * back.
     */
    public static void startSelf(Activity activity, final MusicSheetInfo musicSheetInfo) {
        Intent intent = new Intent(activity, SheetDetailActivity.class);
        intent.putExtra(INTENT_DATA_MUSIC_SHEET_INFO, musicSheetInfo);
        activity.startActivity(intent);
    }
}
