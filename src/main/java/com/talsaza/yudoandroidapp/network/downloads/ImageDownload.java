/*
 * Saves remote images as JPEG files under the external storage folder Yudo/temp/image and
 * coordinates a batch of them through a shared instance. startDownload empties that folder, starts
 * ImageDownloadService with the DcimResBean list and shows a progress dialog. The service then
 * calls savePicture for each URL; each call loads the bitmap through Glide and reports the outcome
 * to a per-call ImageDownCallBack. The service reports the batch result back through
 * setOnDownloadCopmlete or setOnDownloadFail, which notify the registered ImageDownloadListener
 * and dismiss the dialog. register must be called before startDownload for the listener to hear
 * the outcome. The mIsBreakDownLoad flag makes savePicture a no-op after breakDownLoad until
 * startDownLoad or startDownload clears it.
 */
package com.talsaza.yudoandroidapp.network.downloads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class ImageDownload {


    private boolean mIsBreakDownLoad=false;//是否停止下载

    /**
     * Created and shown by startDownload. It is dismissed on batch completion, batch failure or
     * breakDownLoad.
     */
    private CommonProgressDialog mCommonProgressDialog;


    /**
     * Created on the first getInstance call and then shared by callers and ImageDownloadService,
     * so the flag, dialog and listener are common to all of them.
     */
    private static ImageDownload sImageDownload;

    public static ImageDownload getInstance() {
        if (null == sImageDownload) {
            sImageDownload = new ImageDownload();
        }
        return sImageDownload;
    }

    /**
     * @param context :上下文
     * @param url     ：图片网路链接
     */
    public void savePicture(Context context, String url, final ImageDownCallBack imageDownCallBack) {
        // While the break flag is set, the call returns without ever invoking the callback, so no
        // result is reported for that URL.
        if(!mIsBreakDownLoad){
            // SIZE_ORIGINAL keeps the image at full resolution. Because a size is set here, Glide
            // takes it from these options rather than from getSize, which this target leaves
            // empty.
            RequestOptions requestOptions = new RequestOptions().override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
            Glide.with(context).asBitmap().load(url).apply(requestOptions).into(new Target<Bitmap>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {
                    LoggerUtil.log("停止下载...");
                }

                @Override
                public void onDestroy() {

                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    LoggerUtil.log("开始下载...");
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    LoggerUtil.log("下载失败...");
                    // Code -1 with a message in place of a file name; ImageDownloadService shows
                    // it and sets the break flag.
                    imageDownCallBack.onDownLoadSuccess(false, -1, "图片不存在");
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Storage is checked when the bitmap arrives, not before the request, and
                    // reports code -2 without writing anything.
                    if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                        //如果sdka不存在
                        imageDownCallBack.onDownLoadSuccess(false, -2, "SD卡不存在或者不可读写");
                        return;
                    }
                    // The file name is the current time in milliseconds, e.g. 123456789 gives
                    // "123456789.jpg". The same name is passed back in every result after this
                    // point.
                    final String date = String.valueOf(new Date().getTime());
                    String imageName = date + ".jpg";
                    if (resource == null) {
                        imageDownCallBack.onDownLoadSuccess(false, -1, "图片不存在");
                    } else {
                        FileOutputStream outputStream = null;
                        try {
                            // getCanonicalFile can throw IOException, which ends in the catch
                            // below as code 2.
                            String filePathName = Environment.getExternalStorageDirectory().getCanonicalFile()+ "/Yudo/temp/image";
                            File file1 = new File(filePathName);
                            if (!file1.exists()) {
                                // 按照指定的路径创建文件夹
                                file1.mkdirs();
                            }
                            String filepath = filePathName + "/" + imageName;
                            outputStream = new FileOutputStream(filepath);
                            // Quality 100 is the highest JPEG setting. A false return from
                            // compress is reported as code 2 with the intended name.
                            if (resource.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                                outputStream.flush();
                                // The stream is closed here on success and again in finally;
                                // closing an already closed FileOutputStream has no further
                                // effect.
                                outputStream.close();
                                imageDownCallBack.onDownLoadSuccess(true, 1, imageName);
                            } else {
                                imageDownCallBack.onDownLoadSuccess(false, 2, imageName);
                            }
                        } catch (IOException e) {
                            // Any I/O error while creating the folder path, opening or writing the
                            // file reports code 2.
                            imageDownCallBack.onDownLoadSuccess(false, 2, imageName);
                            e.printStackTrace();
                        } finally {
                            LoggerUtil.log("finally");
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void getSize(SizeReadyCallback cb) {

                }

                @Override
                public void removeCallback(SizeReadyCallback cb) {
                }

                @Override
                public void setRequest(@Nullable Request request) {

                }

                @Nullable
                @Override
                public Request getRequest() {
                    return null;
                }
            });
        }

    }

    /**
     * Sets the flag that makes later savePicture calls do nothing and closes the progress dialog.
     * Requests already handed to Glide still finish.
     */
    public void breakDownLoad(){
        mIsBreakDownLoad=true;
        if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing())
            mCommonProgressDialog.dismiss();
    }
    /**
     * Clears the flag only; it starts nothing and shows no dialog.
     */
    public void startDownLoad(){
        mIsBreakDownLoad=false;
    }

    /**
     * Called by ImageDownloadService once the success count reaches the batch size.
     */
    void setOnDownloadCopmlete(){
        if(mImageDownloadListener!=null){
            mImageDownloadListener.onDownloadCopmlete();
        }
        if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing())
            mCommonProgressDialog.dismiss();
    }

    /**
     * Called by ImageDownloadService for each failed image, so one batch can notify the listener
     * several times.
     */
    void setOnDownloadFail(String error){
        if(mImageDownloadListener!=null){
            mImageDownloadListener.onDownloadFail(error);
        }
        if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing())
            mCommonProgressDialog.dismiss();
    }

    private ImageDownloadListener mImageDownloadListener;

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void register(ImageDownloadListener imageDownloadListener){
        mImageDownloadListener=imageDownloadListener;
    }

    /**
     * The flag is reset first, so a batch can run after an earlier breakDownLoad. If resolving the
     * folder path throws, clearing is skipped but the service still starts.
     */
    public void startDownload(Context context, ArrayList<DcimResBean> downloadBeanList) {
        mIsBreakDownLoad=false;
        try {
            //删除缓存文件
            String filePathName = Environment.getExternalStorageDirectory().getCanonicalFile() + "/Yudo/temp/image";
            File file = new File(filePathName);
            clearFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, ImageDownloadService.class);
        intent.putParcelableArrayListExtra("download_photo",downloadBeanList);
        context.startService(intent);
        mCommonProgressDialog = new CommonProgressDialog(context, "加载中,\n请稍后...");
        mCommonProgressDialog.show();

    }

    /**
     * Deletes every file under the given folder, descending into subfolders. The folders
     * themselves, including the top one, are kept. A plain file is deleted directly, and a missing
     * path makes delete return false without error.
     */
    private void clearFile(File file) {
        if(file.isDirectory()){
            //先删除子目录
            File[] files=file.listFiles();
            // listFiles returns null on an I/O error, leaving the folder untouched.
            if(files==null){
                return;
            }
            for(File file1:files){
                if(file1.isDirectory()){
                    clearFile(file1);
                }else {
                    file1.delete();
                }
            }
        }else {
            file.delete();
        }
    }
}
