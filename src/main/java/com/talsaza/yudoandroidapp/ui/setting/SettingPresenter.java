/*
 * Logic behind the settings screen. getSystemCache adds up the byte sizes of the internal and
 * external cache folders and returns a formatted string to the view before it returns.
 * clearAppCache deletes the folders' contents on a worker thread and sends the result back through
 * a Handler. The Handler runs the view callback and a toast on the calling thread. unRegistJpush
 * passes the push-cancel request to NetRepository and reports completion on both success and
 * error. The view must also be a Context, because unRegistJpush casts it.
 */
package com.talsaza.yudoandroidapp.ui.setting;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.model.PushResModel;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.ui.login.model.PushReqModel;
import com.talsaza.yudoandroidapp.util.Utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Description : 设置界面逻辑层
 */
public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.View mView;
    private NetRepository mNetRepository;

    public SettingPresenter(SettingContract.View view, NetRepository netRepository) {
        this.mView = view;
        this.mNetRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getSystemCache(Context context) {
        long cacheSize = 0;
        // Shown when the total is 0, for example when both folders are empty or missing.
        String mCacheSize = "0.00KB";
        File filesDir = context.getCacheDir();
        cacheSize += getDirSize(filesDir);
        // On API levels below FROYO the external cache is skipped, and only the internal folder is
        // counted.
        if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalFilesDir = getExternalCacheDir(context);
            cacheSize += getDirSize(externalFilesDir);
        }
        if (cacheSize > 0) {
            // A positive total goes through Utils.formatFileSize with the "#.00" pattern.
            mCacheSize = Utils.formatFileSize(cacheSize, "#.00");
        }
        mView.onGetSystemCacheSuccess(mCacheSize);
    }

    //获取 dir 目录大小
    private long getDirSize(File dir) {
        // A null external cache folder, as when external storage is not available, counts as 0.
        if (dir == null || !dir.isDirectory()) return 0;
        long dirSize = 0;
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                // A subdirectory adds its own entry length and the size of its contents. For
                // example, a folder holding one 100-byte file adds the folder's length plus 100.
                dirSize += file.length();
                dirSize += getDirSize(file);
            }
        }
        return dirSize;
    }

    private boolean isMethodsCompat(int sdk_int) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= sdk_int) {
            return true;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    // 格式化单位
    private String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    @Override
    public void clearSystemCash(Context context) {
        clearAppCache(context);
    }

    public void clearAppCache(final Context context) {

        // The no-argument Handler binds to the Looper of the thread that calls clearAppCache,
        // usually the main thread from a click. what = 1 means success, and any other value means
        // failure.
        final Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ToastUtils.showShortToast(context.getString(R.string.clear_success));
                    mView.clearSystemCache(true);
                } else {
                    ToastUtils.showShortToast(context.getString(R.string.clear_fail));
                    mView.clearSystemCache(false);

                }
            }
        };
        // Deletion runs off the calling thread so a large cache does not block the UI. Only the
        // Message returns to the Handler.
        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    // clearCacheFolder catches its own exceptions. So what = -1 comes only from
                    // exceptions thrown outside it, such as while getting the folders.
                    clearCache(context);
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    public void clearCache(Context context) {
        File filesDir = context.getCacheDir();
        // The time is taken now, and only entries modified before it are deleted. Files written
        // while the clear runs survive, and the cache folders themselves are never removed.
        clearCacheFolder(filesDir, System.currentTimeMillis());
        if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            File externalFilesDir = getExternalCacheDir(context);
            clearCacheFolder(externalFilesDir, System.currentTimeMillis());
        }
    }

    private int clearCacheFolder(File dir, long curTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // Recursing first empties a subdirectory before this loop tries to delete
                        // it. File.delete fails on a directory that is not empty, and that failure
                        // is simply not counted.
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    @Override
    public String getAppVersion() {
        return null;
    }



    @Override
    public void unRegistJpush(PushReqModel pushReqModel) {

        // The view is cast to a Context for the request. onError also calls unRegistJpushComplete,
        // so the view finishes logout whether or not the server accepts the cancel. onComplete
        // does nothing, so the view is not notified a second time.
        mNetRepository.cancelPushId((Context) mView, pushReqModel, new OnNetStandardListener<PushResModel>() {
            @Override
            public void onNext(PushResModel response) {
                mView.unRegistJpushComplete();
            }

            @Override
            public void onError() {
                mView.unRegistJpushComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
