/*
 * Shows the user's own sheets in a list and lets the user rename or delete one. Loading starts in
 * initData. It runs again after each successful delete or rename and whenever a
 * FavouriteSheetBusEvent arrives. Each result replaces the list contents, which are sorted and
 * wrapped as SheetModel rows with their settings hidden. Renames go through an input dialog that
 * refuses names already in the list before the presenter is asked.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.FavouriteSheetBusEvent;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my.adapter.MusicFavouriteSheetListAdapter;
import com.talsaza.yudoandroidapp.widget.dialog.LabelInputDialog;
import com.google.common.collect.Lists;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFavouriteSheetFragment extends BaseFragment implements MyFavouriteSheetContract.View,
        MusicFavouriteSheetListAdapter.OnMusicFavouriteSheetClickListener {

    @BindView(R.id.rv_my_music_favourite_sheet_list)
    RecyclerView rvMyMusicFavouriteSheetList;

    private MyFavouriteSheetContract.Presenter mPresenter;

    private MusicFavouriteSheetListAdapter mAdapter;
    private List<MusicFavouriteSheetListAdapter.SheetModel> mFavouriteSheetList = Lists.newArrayList();

    private LabelInputDialog mInputDialog;

    public static MyFavouriteSheetFragment newInstance() {
        return new MyFavouriteSheetFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the registration made in initView, so refresh events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_favourite_sheet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        mPresenter = new MyFavouriteSheetPresenter(this, mMusicRepository);
        rvMyMusicFavouriteSheetList.setLayoutManager(mLLManager);
        mAdapter = new MusicFavouriteSheetListAdapter(mFavouriteSheetList, this);
        rvMyMusicFavouriteSheetList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.getFavouriteSheetList();
    }

    @Override
    public void onPreFavouriteGetSheetListSuccessful(List<SheetInfo> favouriteSheetList) {
        mFavouriteSheetList.clear();

        // Sorts the received list in place. A sheet whose name equals the fixed literal goes
        // first, because Boolean.compare on the swapped arguments returns -1 when only o1 matches.
        // Ties fall back to ascending create time. For example, sheets X (time 300), Y (time 100)
        // and the literal-named one (time 500) end up as literal, Y, X. Create times must be
        // decimal strings and names non-null, or the sort throws.
        Collections.sort(favouriteSheetList, (o1, o2) -> {
            int favouriteOrder = Boolean.compare(o2.getSheetName().equals("\u6211\u559c\u6b22"), o1.getSheetName().equals("\u6211\u559c\u6b22"));
            return favouriteOrder != 0 ? favouriteOrder
                    : Long.compare(Long.parseLong(o1.getCreateTime()), Long.parseLong(o2.getCreateTime()));
        });

        List<MusicFavouriteSheetListAdapter.SheetModel> sheetModelList = Lists.newArrayListWithCapacity(favouriteSheetList.size());
        for (SheetInfo sheetInfo : favouriteSheetList) {
            MusicFavouriteSheetListAdapter.SheetModel sheetModel = new MusicFavouriteSheetListAdapter.SheetModel();
            sheetModel.setSheetInfo(sheetInfo);
            // Every reload starts each row with its settings hidden, so any settings panel open
            // before the refresh closes.
            sheetModel.setShowingSetting(false);
            sheetModelList.add(sheetModel);
        }
        mFavouriteSheetList.addAll(sheetModelList);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPreOperateSheetSuccessful() {
        // The dialog exists only after a rename was opened, and a delete also ends here, so the
        // dialog is dismissed only when it exists and is showing.
        if (null != mInputDialog && mInputDialog.isShowing()) {
            mInputDialog.dismiss();
        }

        mPresenter.getFavouriteSheetList();
    }

    @Subscribe
    public void onReceiveRefreshBusEvent(FavouriteSheetBusEvent busEvent) {
        mPresenter.getFavouriteSheetList();
    }

    @Override
    public void onSettingRenameClick(SheetInfo sheetInfo) {
        initInputDialog(sheetInfo);
    }

    @Override
    public void onSettingDeleteClick(SheetInfo sheetInfo) {
        mPresenter.deleteSheet(sheetInfo.getSheetId());
    }

    @Override
    public void onItemClickSetting(int itemPos) {
        // 滚动显示item到合适的位置
        if (mLLManager.findLastVisibleItemPosition() == itemPos) {
            // Only the last visible row is moved. With rows 3 to 7 visible, tapping settings on
            // row 7 scrolls it to the top, while tapping row 5 leaves the list where it is.
            mLLManager.scrollToPositionWithOffset(itemPos, 0);
        }
    }

    /**
     * 初始化输入框
     */
    private void initInputDialog(SheetInfo sheetInfo) {
        // Each rename builds a new dialog that replaces the stored one, which
        // onPreOperateSheetSuccessful later dismisses; input is capped at 20 characters.
        mInputDialog = new LabelInputDialog(getActivity());
        mInputDialog.setmTitle(getString(R.string.dialog_favourite_music_title));
        mInputDialog.setConfirmText(getString(R.string.confirm));
        mInputDialog.setmMaxInputTextLength(20);
        mInputDialog.setConfirmOnclickListener(sheetName -> {
            if (isExists(sheetName)) {
                ToastUtils.showShortToast(R.string.music_favourite_sheet_play_error_sheet_name_already_exists);
            } else {
                mPresenter.modifySheetName(sheetInfo.getSheetId(), sheetName);
            }
        });
        mInputDialog.show();
    }

    /**
     * 检查一发播放列表中是否存在输入的标签名和已存在的标签名重复
     */
    private boolean isExists(String newSheetName) {
        // Every row is checked, comparing stored names untrimmed against the trimmed input, so "
        // Rock " matches a sheet named "Rock". The sheet being renamed is included, so submitting
        // its current name is refused with the toast.
        boolean resultFlag = false;
        for (MusicFavouriteSheetListAdapter.SheetModel sheetModel : mFavouriteSheetList) {
            if (sheetModel.getSheetInfo().getSheetName().equals(newSheetName.trim())) {
                resultFlag = true;
            }
        }
        return resultFlag;
    }
}
