/*
 * Shows one radio album's details and its track list, and loads the tracks from a presenter fifty
 * at a time. startSelf puts the Album into the intent, and initView reads it back. initView also
 * fills the header, builds the list adapters, and wires the app-bar fade and the load-more
 * listener; initData then asks for page 1. Each page reaches onPreGetAlbumTrackListSuccessful,
 * which appends the tracks, advances mCurrentPage and tells the refresh layout whether more pages
 * remain. Favourite clicks go through the presenter, and the icon and RadioPlayer's favourite set
 * change only after the server call reports success.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.radiosheeet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.RadioPlayer;
import com.talsaza.yudoandroidapp.ui.media.radio.search.fragment.track.adapter.RadioTrackStandardAdapter;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.List;

public class RadioAlbumDetailActivity extends BaseMusicActivity implements RadioAlbumDetailContract.View {

    /**
     * Extra key under which startSelf stores the Album and initView reads it back.
     */
    public static final String INTENT_DATA_ALBUM_INFO = "album_info";
    @BindView(R.id.tv_radio_album_detail_title)
    MarqueeTextView tvRadioAlbumDetailTitle;
    @BindView(R.id.ll_radio_album_parallax_bg)
    LinearLayout llRadioAlbumParallaxBg;
    @BindView(R.id.app_bar_radio_album_detail)
    AppBarLayout appBarRadioAlbumDetail;
    @BindView(R.id.cptr_radio_album_detail_refresh_bg)
    PtrClassicFrameLayout cptrRadioAlbumDetailRefreshBg;
    @BindView(R.id.sdv_radio_album_icon)
    SimpleDraweeView sdvRadioAlbumIcon;
    @BindView(R.id.tv_radio_album_owner)
    TextView tvRadioAlbumOwner;
    @BindView(R.id.tv_radio_album_intro)
    TextView tvRadioAlbumIntro;
    @BindView(R.id.tv_sheet_detail_music_count)
    TextView tvSheetDetailMusicCount;
    @BindView(R.id.rv_radio_album_detail_list)
    RecyclerView rvRadioAlbumDetailList;
    @BindView(R.id.iv_radio_album_favourite)
    ImageView ivRadioAlbumFavourite;

    private RadioAlbumDetailContract.Presenter mPresenter;
    private RecyclerAdapterWithHF mAdapter;
    private RadioTrackStandardAdapter mTrackAdapter;
    private Album mAlbumInfo;
    /**
     * Backing list shared with mTrackAdapter; each page is appended to it and nothing is replaced,
     * so it grows across load-more calls.
     */
    private List<Track> mAlbumTrackList = Lists.newArrayList();
    /**
     * Next page to request. It starts at 1 and is incremented only after a page arrives, so a
     * later load-more after a failed request asks for the same page again.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_album_detail;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // mRadioRepository and mNetRepository are inherited from the base activity. The presenter
        // casts this view back to Activity, so it must be given the activity itself.
        mPresenter = new RadioAlbumDetailPresenter(this, mRadioRepository, mNetRepository);
        // Requires the Album extra set by startSelf, because every header line below dereferences
        // it, including its announcer.
        mAlbumInfo = getIntent().getParcelableExtra(INTENT_DATA_ALBUM_INFO);
        tvRadioAlbumDetailTitle.setText(mAlbumInfo.getAlbumTitle());
        tvRadioAlbumOwner.setText(mAlbumInfo.getAnnouncer().getNickname());
        sdvRadioAlbumIcon.setImageURI(mAlbumInfo.getCoverUrlMiddle());
        tvRadioAlbumIntro.setText(mAlbumInfo.getAlbumIntro());
        // The header count is the album's total track count, not the number of tracks loaded so
        // far.
        tvSheetDetailMusicCount.setText(String.format(getString(R.string.sheet_detail_tx_play_all), String.valueOf(mAlbumInfo.getIncludeTrackCount())));
        // Blurs the cover and crossfades it in over the app bar's current background for 500 ms
        // once the callback delivers the TransitionDrawable.
        mMusicRepository.getGaussianBlurBitmap(this, mAlbumInfo.getCoverUrlMiddle(), appBarRadioAlbumDetail.getBackground(), false, transitionDrawable -> {
            appBarRadioAlbumDetail.setBackground(transitionDrawable);
            transitionDrawable.startTransition(500);
        });
        appBarRadioAlbumDetail.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Fades the header as the app bar collapses. verticalOffset runs from 0 down to minus
            // the scroll range, so with a range of 200 an offset of -100 gives alpha 0.5 and full
            // collapse gives 0.
            int maxScrollDistance = appBarRadioAlbumDetail.getTotalScrollRange();
            float ratio = 1 - (float) Math.abs(verticalOffset) / maxScrollDistance;
            llRadioAlbumParallaxBg.setAlpha(ratio);
        });

        // The initial icon comes from RadioPlayer's local favourite set, keyed by the album id as
        // a string.
        if (RadioPlayer.isAlbumInFavourite(String.valueOf(mAlbumInfo.getId()))) {
            ivRadioAlbumFavourite.setImageResource(R.mipmap.icon_music_playing_favourite_light);
        } else {
            ivRadioAlbumFavourite.setImageResource(R.mipmap.icon_music_playing_favourite);
        }

        rvRadioAlbumDetailList.setLayoutManager(mLLManager);
        mTrackAdapter = new RadioTrackStandardAdapter(mAlbumTrackList);
        // RecyclerAdapterWithHF wraps the track adapter for the refresh layout's header and
        // footer, so change notifications go to mAdapter.
        mAdapter = new RecyclerAdapterWithHF(mTrackAdapter);
        rvRadioAlbumDetailList.setAdapter(mAdapter);

        // Pull-to-refresh is off both here and in checkCanDoRefresh. Only load-more is used, and
        // it stays disabled until the first page arrives.
        cptrRadioAlbumDetailRefreshBg.setPullToRefresh(false);
        cptrRadioAlbumDetailRefreshBg.setLoadMoreEnable(false);
        cptrRadioAlbumDetailRefreshBg.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }
        });
        // Load-more requests the next page without a progress indicator, unlike the first request
        // in initData.
        cptrRadioAlbumDetailRefreshBg.setOnLoadMoreListener(() -> mPresenter.getAlbumTrackList(String.valueOf(mAlbumInfo.getId()), mCurrentPage, false));
    }

    @Override
    protected void initData() {
        // Requests the first page with a progress indicator; initView must already have set
        // mPresenter and mAlbumInfo.
        mPresenter.getAlbumTrackList(String.valueOf(mAlbumInfo.getId()), mCurrentPage, true);
    }

    @Override
    protected void dispatchMusicUpdateEvent() {
        // Redraws all rows when the base activity dispatches a music update.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreGetAlbumTrackListSuccessful(TrackList albumTrackList) {
        // Gives the adapter the latest TrackList and appends its tracks to the shared list.
        mTrackAdapter.setCommonTrackList(albumTrackList);
        mAlbumTrackList.addAll(albumTrackList.getTracks());
        mCurrentPage++;
        cptrRadioAlbumDetailRefreshBg.setLoadMoreEnable(true);
        // Fifty matches the page size the presenter requests, so a shorter page means the album is
        // exhausted. For 120 tracks, pages 1 and 2 bring 50 each and keep load-more on, and page 3
        // brings 20 and turns it off.
        if (albumTrackList.getTracks().size() < 50) {
            cptrRadioAlbumDetailRefreshBg.loadMoreComplete(false);
        } else {
            cptrRadioAlbumDetailRefreshBg.loadMoreComplete(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreFavouriteOperateSuccessful(boolean isFavourite) {
        // Called only after the server confirms, so the icon and RadioPlayer's local set change
        // together.
        if (isFavourite) {
            ivRadioAlbumFavourite.setImageResource(R.mipmap.icon_music_playing_favourite_light);
            RadioPlayer.addAlbumToFavourite(String.valueOf(mAlbumInfo.getId()));
        } else {
            ivRadioAlbumFavourite.setImageResource(R.mipmap.icon_music_playing_favourite);
            RadioPlayer.deleteAlbumFromFavourite(String.valueOf(mAlbumInfo.getId()));
        }
    }

    @OnClick({R.id.iv_radio_album_detail_exit, R.id.iv_radio_album_favourite, R.id.iv_radio_album_play_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_radio_album_detail_exit:
                finish();
                break;
            case R.id.iv_radio_album_favourite:
                // Passes the current local state; the presenter removes the favourite when it is
                // true and adds it when it is false.
                mPresenter.favouriteAlbum(RadioPlayer.isAlbumInFavourite(String.valueOf(mAlbumInfo.getId())), mAlbumInfo);
                break;
            case R.id.iv_radio_album_play_all:
                // Hands playback of the whole album to RadioPlayer by id.
                RadioPlayer.playAlbum(String.valueOf(mAlbumInfo.getId()));
                break;
        }
    }

    /**
     * Puts the Album extra that initView requires into the intent.
     */
    public static void startSelf(Context mContext, Album mAlbumInfo) {
        Intent intent = new Intent(mContext, RadioAlbumDetailActivity.class);
        intent.putExtra(INTENT_DATA_ALBUM_INFO, mAlbumInfo);
        mContext.startActivity(intent);
    }
}
