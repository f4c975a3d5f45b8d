/*
 * Bottom dialog offering rename, delete and cancel for one favourite sheet. The caller must call
 * setmOperateSheetInfo before rename or delete is tapped: both read the sheet's id, and rename
 * checks the new name against the given list. initDialogView fetches the repository and builds the
 * rename input dialog, and each rename click rebuilds it. A true repository result calls the
 * operate listener and dismisses the dialogs.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.ralreno.migurun.bean.SheetInfo;

import java.util.List;

public class MusicFavouriteSheetSettingDialog extends BaseDialog {
    private SheetInfo mOperateSheetInfo;

    private LabelInputDialog mInputDialog;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it affect the
     * duplicate check.
     */
    private List<SheetInfo> mCurrentSheetInfoList;

    private MusicRepository musicRepository;

    private OnMusicFavouriteSheetOperateListener mListener;

    public MusicFavouriteSheetSettingDialog(@NonNull Context context, OnMusicFavouriteSheetOperateListener listener) {
        super(context, R.style.user_info_dialog_style);
        mListener = listener;
    }

    public void setmOperateSheetInfo(SheetInfo mOperateSheetInfo, List<SheetInfo> currentSheetInfo) {
        this.mOperateSheetInfo = mOperateSheetInfo;
        mCurrentSheetInfoList = currentSheetInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_favourite_sheet_setting;
    }

    @Override
    protected float getWidthPercent() {
        return 1f;
    }

    @Override
    protected float getHeightPercent() {
        return 0;
    }

    @Override
    protected float getHeight() {
        return getContext().getResources().getDimension(R.dimen.y315);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);

        musicRepository = MusicRepository.getInstance();
        initInputDialog();

    }

    /**
     * The confirm lambda reads mOperateSheetInfo when it is pressed, not when it is built. Names
     * are capped at 10 characters.
     */
    private void initInputDialog() {
        mInputDialog = new LabelInputDialog(getContext());
        mInputDialog.setmTitle(getContext().getString(R.string.dialog_favourite_music_title));
        mInputDialog.setConfirmText(getContext().getString(R.string.confirm));
        mInputDialog.setmMaxInputTextLength(10);
        mInputDialog.setConfirmOnclickListener(sheetName -> {
            if (isExists(sheetName)) {
                ToastUtils.showShortToast(R.string.music_favourite_sheet_play_error_sheet_name_already_exists);
            } else {
                // The trimmed name is sent, matching the trimmed comparison in isExists.
                musicRepository.modifySheet(getContext(), sheetName.trim(), mOperateSheetInfo.getSheetId(), new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        // A false result leaves the input dialog open with no message.
                        if (data) {
                            mListener.onSheetOperateComplete();
                            mInputDialog.dismiss();
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.ll_dialog_music_favourite_setting_rename, R.id.ll_dialog_music_favourite_setting_delete, R.id.ll_dialog_music_favourite_setting_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_music_favourite_setting_rename:
                // Any input dialog still showing is closed before mInputDialog is replaced, so no
                // shown dialog is left without a reference.
                if (mInputDialog.isShowing()) {
                    mInputDialog.dismiss();
                }
                initInputDialog();
                mInputDialog.show();
                break;
            case R.id.ll_dialog_music_favourite_setting_delete:
                // Delete goes to the repository at once, with no confirmation step.
                musicRepository.cancelSheetCollect(getContext(), mOperateSheetInfo.getSheetId(), new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        if (data) {
                            mListener.onSheetOperateComplete();
                            dismiss();
                        }
                    }
                });
                break;
            case R.id.ll_dialog_music_favourite_setting_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Exact, case-sensitive match against the trimmed new name; it throws if setmOperateSheetInfo
     * was never called, because the list is then null.
     */
    private boolean isExists(String newSheetName) {
        boolean result = false;
        for (SheetInfo sheetInfo : mCurrentSheetInfoList) {
            if (sheetInfo.getSheetName().equals(newSheetName.trim())) {
                result = true;
            }
        }
        return result;
    }

    public interface OnMusicFavouriteSheetOperateListener {
        void onSheetOperateComplete();
    }
}
