/*
 * Shows a full-width dialog at the bottom of the screen with three actions: take a photo with the
 * system camera, pick an image from the gallery, or cancel. The first two start another activity
 * for a result through the hosting Activity and then dismiss the dialog. Their results therefore
 * arrive in that Activity's onActivityResult, not in this dialog, tagged with request code 1 or 2.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.talsaza.yudoandroidapp.util.FileUtil;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

/**
 * @Description 选择到照片讯喜到Dialog,利用系统功能,拍照,或者去相册选取
 *表示跳转到相册的请求码:2;
 */
public class ChoosePhotoDialog extends BaseDialog {

    /**
     * The context must be an Activity, because it is cast here and later used to start activities
     * for a result; any other Context throws ClassCastException.
     */
    public ChoosePhotoDialog(@NonNull Context context) {
        super(context,R.style.user_info_dialog_style);
        this.mActivity = (Activity) context;
    }

    private Activity mActivity;

    /**
     * The host Activity compares these request codes in its result callback to tell a camera
     * capture (1) from a gallery pick (2).
     */
    public static final  int REQ_CODE_TAKE_PHOTO= 1;
    public static final  int REQ_CODE_FROM_ALBUM= 2;
    @Override
    protected void initDialogView(Bundle savedInstanceState) {
        // A tap outside the dialog closes it, which works the same as Cancel.
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_info_choose_photo;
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
        return getContext().getResources().getDimension(R.dimen.y325);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.ll_dialog_choose_photo_take_photo, R.id.ll_dialog_choose_photo_album, R.id.ll_dialog_choose_photo_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_choose_photo_take_photo:
                Intent intentCamera=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its image to this cache Uri, and the file name is always
                // temp.jpg. The host should read the picture from this location rather than from
                // the result intent.
                Uri uri= FileUtil.provideCacheUri(mActivity,"temp.jpg");
                LoggerUtil.log("拍摄到的图片放到本地默认缓存中,目录为"+uri.getPath());
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                // The request belongs to mActivity, so dismissing the dialog right after this call
                // does not cancel it.
                mActivity.startActivityForResult(intentCamera,REQ_CODE_TAKE_PHOTO);
                dismiss();
                break;
            case R.id.ll_dialog_choose_photo_album:
                Intent intent=new Intent(Intent.ACTION_PICK);
                // The wildcard subtype lets the picker offer any image format.
                intent.setType("image/*");//相片类型
                mActivity.startActivityForResult(intent,REQ_CODE_FROM_ALBUM);
                dismiss();
                break;
            case R.id.ll_dialog_choose_photo_cancel:
                dismiss();
                //取消弹窗
                break;
        }
    }
}
