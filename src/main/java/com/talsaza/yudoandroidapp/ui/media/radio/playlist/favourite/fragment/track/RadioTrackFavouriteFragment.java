/*
 * Shows the user's favourite radio tracks in a RecyclerView fed by one list, mFavouriteTrackList.
 * Updates change that list in place and then notify the adapter. initView registers with EventBus,
 * builds the presenter and wires the adapter, and initData then asks for page 1. Presenter
 * callbacks refill the list, remove several tracks or remove one track. Bus events reload the list
 * with a loading visualizer (type 1), redraw rows (type 2) or delete every shown track (type 4).
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.event.RadioFavouriteBusEvent;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.RadioTrackFavouriteAdapter;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.fragment.track.adapter.model.RadioTrackFavouriteReqModel;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;
import com.google.common.collect.Lists;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RadioTrackFavouriteFragment extends BaseFragment implements RadioTrackFavouriteContract.View, RadioTrackFavouriteAdapter.OnRadioTrackFavouriteItemClickListener {

    @BindView(R.id.rv_radio_track_favourite_list)
    RecyclerView rvRadioTrackFavouriteList;
    @BindView(R.id.music_visualizer_radio_favourite_changing)
    MusicVisualizer musicVisualizerRadioFavouriteChanging;
    @BindView(R.id.ll_radio_favourite_changing_bg)
    LinearLayout llRadioFavouriteChangingBg;

    private RadioTrackFavouriteContract.Presenter mPresenter;
    private RadioTrackFavouriteAdapter mAdapter;
    /**
     * The same instance goes to the adapter in initView, so every update below mutates it with
     * clear, addAll or remove before notifying.
     */
    private List<RadioTrackFavouriteReqModel> mFavouriteTrackList = Lists.newArrayList();

    public static RadioTrackFavouriteFragment newInstance() {
        RadioTrackFavouriteFragment fragment = new RadioTrackFavouriteFragment();
        return fragment;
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
        return R.layout.fragment_radio_track_favourite;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so bus events, whose handler touches views,
        // only arrive while the view exists.
        EventBus.getDefault().register(this);

        // Must be built with this fragment, because the presenter casts its view back to
        // RadioTrackFavouriteFragment to reach the Activity.
        mPresenter = new RadioTrackFavouritePresenter(this, mNetRepository);

        rvRadioTrackFavouriteList.setLayoutManager(mLLManager);
        mAdapter = new RadioTrackFavouriteAdapter(mFavouriteTrackList, this);
        rvRadioTrackFavouriteList.setAdapter(mAdapter);

        musicVisualizerRadioFavouriteChanging.setColor(getResources().getColor(R.color.yellow_e6bf8c));
    }

    @Override
    protected void initData() {
        // Only the first page is ever requested, so at most the 50 entries the presenter asks for
        // are shown.
        mPresenter.getFavouriteTrackList(1);
    }

    @Override
    public void onPreGetFavouriteTrackListSuccessful(List<RadioTrackFavouriteReqModel> favouriteTrackList) {
        // When the fragment is detached, the result is dropped and neither the views nor the list
        // change.
        if (!isDetached()) {
            rvRadioTrackFavouriteList.setVisibility(View.VISIBLE);
            llRadioFavouriteChangingBg.setVisibility(View.INVISIBLE);

            // The list is cleared before the null check, so a response without a list empties the
            // screen rather than keeping old rows.
            mFavouriteTrackList.clear();
            if (null != favouriteTrackList) {
                mFavouriteTrackList.addAll(favouriteTrackList);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPreGetFavouriteTrackListFail() {
        // The loading view bus event 1 showed gives way to the list as it was.
        if (!isDetached()) {
            rvRadioTrackFavouriteList.setVisibility(View.VISIBLE);
            llRadioFavouriteChangingBg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPreDeleteFavouriteTrackSuccessful(List<RadioTrackFavouriteReqModel> deleteTrack) {
        // Removal matches by the model's equals. For a type 4 event the argument is a copy of the
        // whole list, so this empties it.
        mFavouriteTrackList.removeAll(deleteTrack);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreDeleteSingleFavouriteTrackSuccessful(RadioTrackFavouriteReqModel deleteSingleTrack) {
        // The position is read before removal so that notifyItemRemoved gets the row's old index;
        // for the third row that is 2.
        int position = mFavouriteTrackList.indexOf(deleteSingleTrack);
        mFavouriteTrackList.remove(deleteSingleTrack);

        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onDeleteClick(RadioTrackFavouriteReqModel deleteTrack) {
        mPresenter.deleteSingleFavouriteTrack(deleteTrack);
    }

    @Subscribe
    public void onReceiveMusicPlayEvent(RadioFavouriteBusEvent event) {

        switch (event.getEventType()) {
            case 1:

                // reload the list and show the changing animation meanwhile
                mPresenter.getFavouriteTrackList(1);

                // Stays hidden until either list callback makes the list visible again and hides
                // the loading background.
                rvRadioTrackFavouriteList.setVisibility(View.INVISIBLE);
                llRadioFavouriteChangingBg.setVisibility(View.VISIBLE);

                break;

            case 2:

                // Redraws the current rows without fetching new data.
                mAdapter.notifyDataSetChanged();

                break;

            case 4:

                // An empty list shows a toast and sends no request.
                if (mFavouriteTrackList.isEmpty()) {
                    ToastUtils.showShortToast(R.string.radio_favourite_error_already_empty);
                } else {
                    // A snapshot is sent, so the list the presenter later hands back to
                    // onPreDeleteFavouriteTrackSuccessful holds what was shown now, not later
                    // changes.
                    List<RadioTrackFavouriteReqModel> deleteList = Lists.newArrayList(mFavouriteTrackList);

                    mPresenter.deleteFavouriteTrack(deleteList);
                }

                break;

            default:
                break;
        }
    }
}
