/*
 * Bottom dialog that lists the user's favourite sheets and adds a batch of music to one of them,
 * or to a new sheet named through a LabelInputDialog. The caller passes the batch to
 * setNeedFavouriteList before the user taps anything. initDialogView attaches the adapter and then
 * calls initData, which loads the sheets from MusicRepository, sorts them and refreshes the
 * adapter. The inner adapter reads mSheetList, mNeedFavouriteIds and mRepository straight from the
 * outer dialog. Either add path, on a true result, clears the ids, calls the completion listener
 * and dismisses.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.media.music.MusicPlayer;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.event.MusicFavouriteBusEvent;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicFavouriteListDialog extends BaseDialog {
    @BindView(R.id.rv_dialog_music_favourite_sheet_list)
    RecyclerView rvDialogMusicFavouriteSheetList;

    /**
     * Ids sent with each add request, in the same order as mNeedFavouriteMusicList. They are set
     * to null after a successful add, so a later tap shows the need-music toast instead of sending
     * them again.
     */
    private String[] mNeedFavouriteIds;
    /**
     * Rows shown by the adapter, filled only in initData's callback and also searched by isExists
     * for duplicate names. 50 is only the starting capacity, not a limit.
     */
    private List<SheetInfo> mSheetList = Lists.newArrayListWithCapacity(50);

    private MusicRepository mRepository;

    /**
     * Music objects of the batch, used only to update MusicPlayer's most-liked list when the
     * chosen sheet is that sheet.
     */
    private List<MusicInfo> mNeedFavouriteMusicList = Lists.newArrayList();

    private MusicFavouriteAdapter mAdapter;

    private OnFavouriteCompleteListener mListener;

    public MusicFavouriteListDialog(@NonNull Context context, OnFavouriteCompleteListener listener) {
        super(context, R.style.user_info_dialog_style);
        mListener = listener;
    }

    /**
     * Copies the items rather than keeping the caller's list, then rebuilds the id array from
     * them; for example, two items give a two-element array of their music ids in the same order.
     * An empty list gives a zero-length array, which both add paths reject with a toast.
     */
    public void setNeedFavouriteList(List<MusicInfo> needFavouriteList) {
        mNeedFavouriteMusicList.clear();
        mNeedFavouriteMusicList.addAll(needFavouriteList);
        mNeedFavouriteIds = new String[needFavouriteList.size()];
        for (int i = 0; i < needFavouriteList.size(); i++) {
            mNeedFavouriteIds[i] = needFavouriteList.get(i).getMusicId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_favourite_list;
    }

    @Override
    protected float getWidthPercent() {
        return 1f;
    }

    @Override
    protected float getHeightPercent() {
        return 0.24f;
    }

    @Override
    protected float getHeight() {
        // getDimension returns the dimension resource already converted to pixels.
        return getContext().getResources().getDimension(R.dimen.y712);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);

        // The adapter must exist before initData runs, because the query callback calls
        // mAdapter.notifyDataSetChanged.
        rvDialogMusicFavouriteSheetList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MusicFavouriteAdapter();
        rvDialogMusicFavouriteSheetList.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        mRepository = MusicRepository.getInstance();
        mRepository.querySheet(getContext(), new OnNextListener<List<SheetInfo>>() {
            @Override
            public void onNext(List<SheetInfo> data) {
                // Clearing first keeps a repeated query from duplicating rows.
                mSheetList.clear();
                // The sheet named 我喜欢 sorts first. Other
                // sheets order by ascending create time. Create times must parse as longs, or
                // parseLong throws inside the sort.
                Collections.sort(data, (o1, o2) -> {
                    boolean like1 = "我喜欢".equals(o1.getSheetName());
                    boolean like2 = "我喜欢".equals(o2.getSheetName());
                    if (like1 != like2) {
                        return like1 ? -1 : 1;
                    }
                    // Long.compare avoids the overflow a subtraction of two longs could cause; for
                    // example, sheets created at "300" and "100" sort as the 100 one first.
                    return Long.compare(Long.parseLong(o1.getCreateTime()), Long.parseLong(o2.getCreateTime()));
                });
                // The repository's list is sorted in place and then copied, so later changes to it
                // do not reach the adapter.
                mSheetList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_dialog_music_favourite_cancel, R.id.ll_dialog_music_favourite_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_music_favourite_cancel:
                dismiss();
                break;
            case R.id.ll_dialog_music_favourite_new:
                // A fresh input dialog is built on each click. Its confirm lambda captures it so
                // the success path can dismiss both it and this dialog. Names are capped at 20
                // characters.
                LabelInputDialog dialog = new LabelInputDialog(getContext());
                dialog.setmTitle(getContext().getString(R.string.dialog_favourite_music_title));
                dialog.setConfirmText(getContext().getString(R.string.confirm));
                dialog.setmMaxInputTextLength(20);
                dialog.setConfirmOnclickListener(sheetName -> {
                    // If the sheet query has not returned yet, mSheetList is empty and no name
                    // counts as a duplicate.
                    if (isExists(sheetName)) {
                        ToastUtils.showShortToast(R.string.music_favourite_sheet_play_error_sheet_name_already_exists);
                    } else {
                        if (mNeedFavouriteIds == null || mNeedFavouriteIds.length == 0) {
                            ToastUtils.showShortToast(R.string.dialog_favourite_music_need_music);
                        } else {
                            mRepository.addSheetCollect(getContext(), sheetName.trim(), mNeedFavouriteIds, new OnNextListener<Boolean>() {
                                @Override
                                public void onNext(Boolean data) {
                                    // A false result leaves both dialogs open and shows no
                                    // message.
                                    if (data) {
                                        ToastUtils.showShortToast(R.string.music_play_tx_favourite_successful);
                                        mNeedFavouriteIds = null;
                                        mListener.onFavouriteComplete();
                                        dialog.dismiss();
                                        dismiss();
                                    }
                                }
                            });
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Scans every sheet without stopping early. Only the new name is trimmed, and the match is
     * exact and case-sensitive, so " Rock " matches an existing "Rock" but "rock" does not.
     */
    private boolean isExists(String newSheetName) {
        boolean result = false;
        for (SheetInfo sheetInfo : mSheetList) {
            if (sheetInfo.getSheetName().equals(newSheetName.trim())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Non-static inner class, so it reads the outer dialog's list, ids and repository directly.
     */
    public class MusicFavouriteAdapter extends RecyclerView.Adapter<MusicFavouriteAdapter.MusicFavouriteViewHolder> {
        @Override
        public MusicFavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MusicFavouriteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_music_favourite_list_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MusicFavouriteViewHolder holder, int position) {
            SheetInfo sheetInfo = mSheetList.get(position);
            // Row text is the sheet name, two spaces, then the song count inside a fixed phrase.
            holder.tvItemDialogMusicFavouriteSheetName.setText(sheetInfo.getSheetName() + "  共有" + sheetInfo.getCount() + "首歌");
            // The listener is set again on every bind, so a recycled row captures the sheetInfo of
            // its current position, not its earlier one.
            holder.llItemDialogMusicFavouriteSheetBg.setOnClickListener(v -> {
                if (mNeedFavouriteIds != null && mNeedFavouriteIds.length != 0) {
                    mRepository.addMusicCollect(getContext(), sheetInfo.getSheetId(), mNeedFavouriteIds, new OnNextListener<Boolean>() {
                        @Override
                        public void onNext(Boolean data) {
                            if (data) {
                                ToastUtils.showShortToast(R.string.music_play_tx_favourite_successful);
                                // The player's local most-liked list is extended only when that
                                // sheet's id is non-empty and equals the target sheet's id.
                                String mostLikeId = MusicPlayer.getMostLikeSheetId();

                                if (!TextUtils.isEmpty(mostLikeId)) {
                                    if (mostLikeId.equals(sheetInfo.getSheetId())){
                                        MusicPlayer.addSongListToMostLike(mNeedFavouriteMusicList);
                                    }
                                }
                                // 将这次操作的数据传递给Bus
                                LoggerUtil.log("发送收藏添加事件bus");
                                // The ids are attached before mNeedFavouriteIds is nulled below;
                                // reversing the order would post an event with null ids.
                                MusicFavouriteBusEvent event = new MusicFavouriteBusEvent();
                                event.setType(2);
                                event.setAddMusicIds(mNeedFavouriteIds);
                                event.setAddToSheetId(sheetInfo.getSheetId());
                                EventBus.getDefault().post(event);

                                mNeedFavouriteIds = null;
                                mListener.onFavouriteComplete();
                                dismiss();
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToast(R.string.dialog_favourite_music_need_music);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows mSheetList, so it stays 0 until the sheet query's callback fills
            // it.
            return mSheetList.size();
        }

        public class MusicFavouriteViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_dialog_music_favourite_sheet_name)
            TextView tvItemDialogMusicFavouriteSheetName;
            @BindView(R.id.ll_item_dialog_music_favourite_sheet_bg)
            RelativeLayout llItemDialogMusicFavouriteSheetBg;

            public MusicFavouriteViewHolder(View itemView) {
                super(itemView);
                // Fills the two annotated fields through the matching ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Called after a successful add on either path, without a null check, so the constructor must
     * receive a non-null listener.
     */
    public interface OnFavouriteCompleteListener {
        void onFavouriteComplete();
    }
}
