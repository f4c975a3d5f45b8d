/*
 * Shows the current user's radio play history from the local RadioDbModel table. Users can delete
 * one entry, clear all of them after a confirm dialog, or toggle a track's favourite status.
 * initData reloads the list on every onResume and after the delete-all confirm. It refills
 * mRadioDbModelList in place, the list the adapter reads. Favourite toggles go to
 * RadioHistoryPlayPresenter, which calls onPreFavouriteTrackSuccessful on success so the rows
 * redraw.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseMusicActivity;
import com.talsaza.yudoandroidapp.data.db.table.RadioDbModel;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.history.adapter.RadioHistoryTrackAdapter;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.google.common.collect.Lists;

import java.util.List;

public class RadioHistoryPlayActivity extends BaseMusicActivity implements RadioHistoryTrackAdapter.OnRadioHistoryItemClickListener, RadioHistoryPlayContract.View {

    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;

    @BindView(R.id.rv_radio_history_play_list)
    RecyclerView rvRadioHistoryPlayList;

    @BindView(R.id.rl_base_title_action_bg)
    RelativeLayout rlBaseTitleActionBg;

    /**
     * The same instance is handed to the adapter in initView, so it must only be cleared and
     * refilled, never reassigned, or the adapter keeps showing the old list.
     */
    private List<RadioDbModel> mRadioDbModelList = Lists.newArrayList();
    private RadioHistoryTrackAdapter mAdapter;

    private RadioHistoryPlayContract.Presenter mPresenter;
    private CommonConfirmDialog mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on each return to the foreground, so the list matches the database whenever the
        // screen becomes visible.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_history_play;
    }

    @Override
    protected int getMediaControlContainerId() {
        return R.id.ll_quick_control_fg_container;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The activity itself is the view, and the presenter casts it to Activity for its network
        // calls.
        mPresenter = new RadioHistoryPlayPresenter(this, mNetRepository);

        tvBaseTitleTitle.setText(R.string.music_history_play_tx_title);

        tvBaseTitleAction.setText(R.string.radio_common_delete_all);

        rvRadioHistoryPlayList.setLayoutManager(mLLManager);

        mAdapter = new RadioHistoryTrackAdapter(mRadioDbModelList, this);

        rvRadioHistoryPlayList.setAdapter(mAdapter);

        mConfirmDialog = new CommonConfirmDialog(this, R.string.radio_hisotry_play_tx_delete_all_tips);

        // Deletes every history row of the current user, then reloads. With an empty result, the
        // delete-all action is hidden and the empty toast appears.
        mConfirmDialog.setConfirmAction(v -> {
            RadioDbModel.deleteAll(UserManager.getInstance().getNevUserId());
            initData();
        });
    }

    @Override
    protected void initData() {
        mRadioDbModelList.clear();

        List<RadioDbModel> radioDbList = RadioDbModel.queryList(UserManager.getInstance().getNevUserId());

        // INVISIBLE hides the delete-all action while keeping its space in the title bar, so
        // nothing shifts when it comes back.
        rlBaseTitleActionBg.setVisibility(radioDbList.isEmpty() ? View.INVISIBLE : View.VISIBLE);

        mRadioDbModelList.addAll(radioDbList);

        // A full refresh because the whole list was replaced.
        mAdapter.notifyDataSetChanged();

        if (radioDbList.isEmpty()) {
            ToastUtils.showShortToast(R.string.radio_hisotry_play_tx_empty);
        }
    }

    @Override
    protected void dispatchMusicUpdateEvent() {
        // Rebinds every row whenever the base screen dispatches a music update.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreFavouriteTrackSuccessful() {
        // update favourite state
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rl_base_title_action_bg, R.id.iv_base_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_base_title_back:
                finish();
                break;
            case R.id.rl_base_title_action_bg:
                // A dialog that is already showing is dismissed and shown again, so repeated taps
                // never stack two dialogs.
                if (mConfirmDialog.isShowing())
                    mConfirmDialog.dismiss();
                mConfirmDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteClick(RadioDbModel radioDbModel) {

        // The database row goes first, then the in-memory copy, so a later initData does not bring
        // the entry back.
        radioDbModel.delete();

        // The position must be read before removal, because afterwards indexOf no longer finds the
        // model. notifyItemRemoved then animates only that row.
        int position = mRadioDbModelList.indexOf(radioDbModel);

        mRadioDbModelList.remove(radioDbModel);

        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onFavouriteClick(RadioDbModel radioDbModel) {
        // Add or remove is decided by the presenter from RadioPlayer's favourite state, not here.
        mPresenter.favouriteTrack(radioDbModel);
    }

    public static void startSelf(Activity activity) {

        Intent intent = new Intent(activity, RadioHistoryPlayActivity.class);

        activity.startActivity(intent);
    }
}
