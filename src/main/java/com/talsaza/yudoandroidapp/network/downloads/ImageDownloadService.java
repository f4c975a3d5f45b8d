/*
 * Started by ImageDownload.startDownload with a "download_photo" list, and asks ImageDownload to
 * save every listed URL at once. Successes are counted in a shared one-element array; when the
 * count reaches the list size, the batch is reported complete. Each failure code maps to a failure
 * notification with a message, and code -1 also sets the break flag. The service never stops
 * itself.
 */
package com.talsaza.yudoandroidapp.network.downloads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;

import java.util.ArrayList;

public class ImageDownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a system restart, or a missing or empty list starts nothing.
        ArrayList<DcimResBean> downloadBeanList = intent == null ? null : intent.getParcelableArrayListExtra("download_photo");//下载的资源ID
        if (downloadBeanList == null || downloadBeanList.size() == 0) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A one-element array lets the anonymous callbacks update the count, since a captured
        // local must be effectively final. Glide delivers target callbacks on the main thread, so
        // the increments do not overlap.
        final int[] loadCount = {0};
        for (int i = 0; i < downloadBeanList.size(); i++) {
            ImageDownload.getInstance().savePicture(this, downloadBeanList.get(i).getLoadUrl(), new ImageDownCallBack() {
                @Override
                public void onDownLoadSuccess(boolean isSuccess, int code, String name) {
                    if (isSuccess) {
                        loadCount[0]++;

                        // Example: with three URLs, the third success brings the count to 3 >= 3
                        // and triggers completion. After any failure the count can no longer reach
                        // the size, so completion is never reported for that batch.
                        if (loadCount[0] >= downloadBeanList.size()) {
                            ImageDownload.getInstance().setOnDownloadCopmlete();
                        }
                        LoggerUtil.log("图片" + name + "保存成功!");
                    } else {
                        switch (code) {
                            // No image was loaded or the bitmap was null. Besides the toast and
                            // failure notice, the break flag is set; requests already issued by
                            // this loop still run, but later savePicture calls are skipped until
                            // the flag is cleared.
                            case -1:
                                ToastUtils.showShortToast(name);
                                ImageDownload.getInstance().setOnDownloadFail(name);
                                LoggerUtil.log(name);
                                ImageDownload.getInstance().breakDownLoad();//停止下载
                                break;//回调失败,
                            // External storage was unavailable at save time; failure is reported
                            // and a toast shown, but the break flag stays unchanged.
                            case -2:
                                ImageDownload.getInstance().setOnDownloadFail(name);//回调失败
                                LoggerUtil.log(name);
                                ToastUtils.showShortToast(name);
                                break;
                            // Writing the file failed. Here name is the intended file name, which
                            // is wrapped into the message; no toast is shown.
                            case 2:
                                ImageDownload.getInstance().setOnDownloadFail("图片" + name + "保存失败!");//回调失败
                                LoggerUtil.log("图片" + name + "保存失败!");
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
        // Returns the default start mode after all requests are issued; the results arrive later
        // through the callbacks.
        return super.onStartCommand(intent, flags, startId);
    }


}
