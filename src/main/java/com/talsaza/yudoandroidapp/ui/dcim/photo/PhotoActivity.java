/*
 * Shows one photo at full size with zoom, and offers share, download and delete actions for it.
 * initView reads the photo bean, vin and position from the launching Intent. It loads the image
 * with Glide into a PhotoView driven by a PhotoViewAttacher, then builds the PhotoPresenter.
 * Download saves a record through the presenter and then hands the item to DownloadManager. Delete
 * asks for confirmation, goes through the presenter, and returns through onDeleteSuccess, which
 * posts an action code and closes the screen.
 */
package com.talsaza.yudoandroidapp.ui.dcim.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.network.downloads.DownloadManager;
import com.talsaza.yudoandroidapp.ui.dcim.DcimUtils;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimActionEventManager;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.util.NetUtils;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.photoview.PhotoView;
import com.talsaza.yudoandroidapp.widget.photoview.PhotoViewAttacher;
import com.talsaza.yudoandroidapp.widget.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

/**
 * iCloud图片预览
 */

public class PhotoActivity extends BaseActivity implements PhotoContract.View {

    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.iv_base_title_action)
    ImageView ivBaseTitleAction;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.pv_photo)
    PhotoView pvPhoto;

    /**
     * Wraps pvPhoto to provide zoom and tap handling; its listeners are set only once Glide
     * reports the image ready.
     */
    private PhotoViewAttacher mPhotoViewAttacher;

    private DcimResBean mDcimResBean;
    private String mVin;
    /**
     * Stays -1 when the Intent carries no position extra.
     */
    private int mPosition = -1;

    /**
     * Created at the end of initView; the download and delete click handlers both go through it.
     */
    private PhotoPresenter mPhotoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The photo extra is required: the next lines dereference mDcimResBean at once, so
        // launching without it fails with a NullPointerException.
        mDcimResBean = getIntent().getParcelableExtra("intent_key_photo");
        mVin = getIntent().getStringExtra("intent_key_vin");
        mPosition = getIntent().getIntExtra("intent_key_position", -1);

        tvBaseTitleTitle.setText(mDcimResBean.getTime());
        mPhotoViewAttacher = new PhotoViewAttacher(pvPhoto);
        // AUTOMATIC lets Glide pick which form of the image to keep on disk, based on where the
        // data came from.
        Glide.with(this)
                .load(mDcimResBean.getLoadUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false keeps Glide's default failure handling, such as showing
                        // an error drawable if one is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mPhotoViewAttacher.setOnMatrixChangeListener(rect -> {

                        });

                        mPhotoViewAttacher.setOnPhotoTapListener((view, x, y) -> {

                        });
                        // Returning false lets Glide go on to set the drawable into pvPhoto
                        // itself.
                        return false;
                    }
                })
                .into(pvPhoto);
        // CENTER places the image unscaled in the middle of the view.
        pvPhoto.setScaleType(ImageView.ScaleType.CENTER);

        mPhotoPresenter = new PhotoPresenter(mNetRepository, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        ivBaseTitleBack.setOnClickListener(v -> finish());

        ivBaseTitleAction.setOnClickListener(v -> {
            ShareManager shareManager = new ShareManager(this);
            // Sharing loads the image again as a Bitmap for the thumbnail; on failure the
            // placeholder bitmap goes with it.
            Glide.with(PhotoActivity.this)
                    .asBitmap()
                    .load(mDcimResBean.getLoadUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            shareManager.shareSigleImage(mDcimResBean.getLoadUrl(), resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.icon_placeholder);
                            shareManager.shareSigleImage(mDcimResBean.getLoadUrl(), bitmap);
                        }
                    });
        });

        btnDownload.setOnClickListener(v -> {
            // NetUtils codes -1, 0 and 1 all lead to the network error toast; any other value lets
            // the download go ahead.
            int networkType = NetUtils.getNetworkType(this);
            if (networkType == -1 || networkType == 0 || networkType == 1) {
                ToastUtils.showShortToast(getResources().getString(R.string.common_error_network_fail));
            } else {
                // A file name that DcimUtils already reports as downloaded gets a repeat toast and
                // starts nothing.
                if (DcimUtils.checkIsDownload(mDcimResBean.getFileName())) {
                    ToastUtils.showShortToast(getResources().getString(R.string.the_source_is_repeat));
                } else {
                    // The photo is wrapped in a one-item list because both the presenter and
                    // DownloadManager take lists, so the size check that follows always passes.
                    ArrayList<DcimResBean> downloadBeanList = new ArrayList<>();
                    downloadBeanList.add(mDcimResBean);
                    if (downloadBeanList.size() > 0) {
                        // The record is saved before the transfer starts, with isVideo false since
                        // this screen handles single photos.
                        mPhotoPresenter.addDownloadData(downloadBeanList, false);
                        Log.d("downLoadLog", "loadUrl = " + mDcimResBean.getLoadUrl());
                        // Passes the list, a target directory path and this activity to
                        // DownloadManager.
                        DownloadManager.getInstance().startDownload(downloadBeanList, "/Yudo/download/image", this);
                    }
                }
            }
        });

        btnDelete.setOnClickListener(view -> {
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this, R.string.confirm_delete);
            // The delete request is built only after the user confirms. It holds just this photo's
            // id, the vin from the Intent and the current user id.
            commonConfirmDialog.setConfirmAction(o -> {
                DcimDeleteReqBean dcimDeleteReqBean = new DcimDeleteReqBean();
                List<Integer> ids = new ArrayList<>();
                ids.add(mDcimResBean.getId());
                dcimDeleteReqBean.setIds(ids);
                dcimDeleteReqBean.setVin(mVin);
                dcimDeleteReqBean.setNevUserId(UserManager.getInstance().getNevUserId());

                // The outcome comes back asynchronously through onDeleteSuccess.
                mPhotoPresenter.delete(dcimDeleteReqBean);
            });
            commonConfirmDialog.show();
        });
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess) {
        // A false result does nothing, so the screen stays open with no message.
        if (isSuccess) {
            // Posts action code 7 through DcimActionEventManager before the toast and finish.
            DcimActionEventManager.getInstance().setICloudDicmSelectAction(7);
            ToastUtils.showShortToast(getString(R.string.delete_success));
            finish();
        }
    }

}
