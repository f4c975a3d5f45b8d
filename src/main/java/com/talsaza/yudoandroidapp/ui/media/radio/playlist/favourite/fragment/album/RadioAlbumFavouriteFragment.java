/*
 * Shows the user's favourite albums in a list and keeps it in step with the server through a
 * presenter. The list object mFavouriteAlbumList is shared with the adapter, so every change is
 * made in place and followed by a notify call. Loading starts in initData and again on bus code 1,
 * which swaps the list for a loading view until a success or failure callback swaps it back; bus
 * code 3 deletes every album. The bus registration made in initView is undone in onDestroyView, so
 * events reach the fragment only while its view exists.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.event.RadioFavouriteBusEvent;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.RadioAlbumFavouriteAdapter;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.album.adapter.model.RadioAlbumFavouriteReqModel;
import com.talsaza.yudoandroidapp.ui.media.radio.radiosheeet.RadioAlbumDetailActivity;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;
import com.google.common.collect.Lists;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadioAlbumFavouriteFragment extends BaseFragment implements RadioAlbumFavouriteContract.View, RadioAlbumFavouriteAdapter.OnRadioAlbumFavouriteItemClickListener {

    @BindView(R.id.rv_radio_album_favourite_list)
    RecyclerView rvRadioAlbumFavouriteList;
    @BindView(R.id.music_visualizer_radio_favourite_changing)
    MusicVisualizer musicVisualizerRadioFavouriteChanging;
    @BindView(R.id.ll_radio_favourite_changing_bg)
    LinearLayout llRadioFavouriteChangingBg;

    /**
     * presenter
     */
    private RadioAlbumFavouriteContract.Presenter mPresenter;

    /**
     * adapter
     */
    private RadioAlbumFavouriteAdapter mAdapter;

    /**
     * data
     */
    private List<RadioAlbumFavouriteReqModel> mFavouriteAlbumList = Lists.newArrayList();

    public static RadioAlbumFavouriteFragment newInstance() {
        return new RadioAlbumFavouriteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_album_favourite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so this must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mPresenter = new RadioAlbumFavouritePresenter(mNetRepository, this);
        rvRadioAlbumFavouriteList.setLayoutManager(mLLManager);

        mAdapter = new RadioAlbumFavouriteAdapter(mFavouriteAlbumList, this);
        rvRadioAlbumFavouriteList.setAdapter(mAdapter);

        musicVisualizerRadioFavouriteChanging.setColor(getResources().getColor(R.color.yellow_e6bf8c));

    }

    @Override
    protected void initData() {
        // Content type 1 is the value this page requests with, both here and on a bus refresh.
        mPresenter.getFavouriteAlbum(1);
    }

    @Override
    public void onPreGetFavouriteAlbumListSuccessful(List<RadioAlbumFavouriteReqModel> favouriteList) {
        if (isDetached()){
            return;
        }
        rvRadioAlbumFavouriteList.setVisibility(View.VISIBLE);
        llRadioFavouriteChangingBg.setVisibility(View.INVISIBLE);

        // Clearing before adding replaces the list rather than appending, and a null reply leaves
        // it empty, e.g. 3 shown albums followed by a reply of 2 leaves 2.
        mFavouriteAlbumList.clear();
        if (favouriteList != null) {
            mFavouriteAlbumList.addAll(favouriteList);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreGetFavouriteAlbumListFail() {
        if (isDetached()){
            return;
        }
        // The loading view bus event 1 showed gives way to the list as it was.
        rvRadioAlbumFavouriteList.setVisibility(View.VISIBLE);
        llRadioFavouriteChangingBg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPreDeleteFavouriteAlbumSuccessful(List<RadioAlbumFavouriteReqModel> deleteAlbum) {
        // removeAll matches by equals, so albums no longer in the list are skipped; the whole list
        // is redrawn because the removed rows need not be adjacent.
        mFavouriteAlbumList.removeAll(deleteAlbum);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreDeleteSingleFavouriteAlbumSuccessful(RadioAlbumFavouriteReqModel deleteAlbum) {
        // The position is read before removal, because afterwards the item can no longer be found;
        // notifyItemRemoved then animates just that row, e.g. removing the third album notifies
        // position 2.
        int position = mFavouriteAlbumList.indexOf(deleteAlbum);
        mFavouriteAlbumList.remove(deleteAlbum);
        mAdapter.notifyItemRemoved(position);
    }

    @Subscribe
    public void onReceiveFavouriteBusEvent(RadioFavouriteBusEvent radioCollectBusEvent) {
        switch (radioCollectBusEvent.getEventType()) {
            case 1:
                //刷新数据
                mPresenter.getFavouriteAlbum(1);

                //显示正在刷新页面
                rvRadioAlbumFavouriteList.setVisibility(View.INVISIBLE);
                llRadioFavouriteChangingBg.setVisibility(View.VISIBLE);
                break;
            case 3:
                // An empty list only shows a toast, so no request is sent when there is nothing to
                // delete.
                if (mFavouriteAlbumList.isEmpty()) {
                    ToastUtils.showShortToast(R.string.radio_favourite_error_already_empty);
                } else {
                    //删除全部专辑
                    List<RadioAlbumFavouriteReqModel> deleteAlbum = Lists.newArrayList(mFavouriteAlbumList);
                    mPresenter.deleteFavouriteAlbum(deleteAlbum);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemBgClick(String albumId) {
        // The favourite holds only an album id, so the full Album is fetched first and the detail
        // screen opens from the reply.
        mRadioRepository.getAlbumById(getActivity(), albumId, new OnNextListener<Album>() {
            @Override
            public void onNext(Album data) {
                RadioAlbumDetailActivity.startSelf(getActivity(), data);
            }
        });
    }

    @Override
    public void onDeleteClick(RadioAlbumFavouriteReqModel model) {
        mPresenter.deleteSingleFavouriteAlbum(model);
    }
}
