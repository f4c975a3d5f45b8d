/*
 * Starts downloads through the Aria library, mirrors their progress into the current user's
 * DownloadModel rows through DBFlow, and forwards single-file events to one registered
 * DownloadSingleListener. startDownload hands the selected resources to DownloadService. Each
 * single-file callback then calls updateDownloadData, which finds the stored row by URL, writes
 * the status and progress, and returns that row to the listener. Start and stop requests go to an
 * OnLoadActionListener when one is set. Otherwise they are saved in the pending fields, the
 * service is started, and registerDownloadListenerSuccess replays them. On completion, temporary
 * names are trimmed, files are renamed and sent to the media scanner, and the service is asked to
 * stop once no row has status 1.
 */
package com.talsaza.yudoandroidapp.network.downloads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupTask;
import com.arialyy.aria.core.download.DownloadTask;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel_Table;
import com.talsaza.yudoandroidapp.ui.dcim.DcimUtils;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DownloadManager {

    /**
     * Process-wide instance, created lazily by getInstance.
     */
    private static DownloadManager sDownloadManager;
    private DownloadListener mDownloadListener;
    private DownloadSingleListener mDownloadSingleListener;
    private OnDestoryListener mOnDestoryListener;

    /**
     * Pending action to replay once the service registers: 1 means start, 3 means stop, 0 is the
     * initial value and -1 means already replayed.
     */
    private int mLoadStatus = 0;
    /**
     * mFileName, mUrl and mIsVideo hold the arguments of the pending action so it can be replayed
     * later.
     */
    private String mFileName;
    private String mUrl;
    private boolean mIsVideo;
    private OnLoadActionListener mOnLoadActionListener;

    private DownloadManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DownloadManager getInstance() {
        if (sDownloadManager == null) {
            sDownloadManager = new DownloadManager();
        }
        return sDownloadManager;
    }

    /**
     * 注册自己service后判断是否需要执行
     */
    public void registerDownloadListenerSuccess(Context context) {
        // The replayed call reaches the service only if mOnLoadActionListener has been set by
        // then.
        if (mLoadStatus == 3) {  //暂停
            stopLoad(context, mUrl);
        } else if (mLoadStatus == 1) {   //开始
            startLoad(context, mFileName, mUrl, mIsVideo);
        }
        // Reset so that a later registration does not repeat the same start or stop.
        mLoadStatus = -1;
    }

    /**
     * 开始下载（适用于多任务下载器）
     *
     * @param context     上下文
     * @param urls        需要下载的url地址
     * @param downloadDir 文件保存路径
     */
    public void multiDownload(Context context, List<String> urls, String downloadDir) {
        try {
            // downloadDir is appended directly to the canonical external-storage path, so it must
            // start with "/". For example, "/Yudo/download/video" becomes
            // "<storage>/Yudo/download/video".
            final String rootPath = Environment.getExternalStorageDirectory().getCanonicalFile() + downloadDir;
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            Aria.download(context)
                    .load(urls)     //需要下载的地址
                    .setDownloadDirPath(rootPath)//设置文件保存的文件夹
                    .start();       //开始下载
        } catch (IOException e) {
            // If resolving the storage path fails, no download is started and only the stack trace
            // is printed.
            e.printStackTrace();
        }
    }


    /**
     * 开始下载（适用于单任务下载）
     *
     * @param context     上下文
     * @param urls        需要下载的资源
     * @param downloadDir 文件保存路径
     */
    public void singleDownload(Context context, ArrayList<DcimResBean> urls, String downloadDir) {
        // Only this exact directory string selects the video branch; any other directory is
        // treated as images.
        boolean isVideo = downloadDir.equals("/Yudo/download/video");  //isVideo 下载资源是否为视频
        try {
            String endWithTemp;
            // Videos are saved with a ".mp4.temp" suffix that setOnDownloadSingleComplete removes
            // on completion, while images get their final ".jpg" suffix right away.
            if (isVideo) {
                endWithTemp = ".mp4.temp";
            } else {
                endWithTemp = ".jpg";
            }
            final String rootPath = Environment.getExternalStorageDirectory().getCanonicalFile() + downloadDir;
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            for (int i = 0; i < urls.size(); i++) {
                // The target path is the directory plus the parsed file name, still without the
                // suffix.
                String downFileName = rootPath + "/" + DcimUtils.parseFileName(urls.get(i).getFileName());
                Log.d("downloadLog", "fileName = " + downFileName);
                boolean exists = Aria.download(context)
                        .taskExists(urls.get(i).getLoadUrl());
                // An existing task for the same URL is cancelled and its record removed, so the
                // start below creates a fresh task.
                if (exists) {  //任务存在才会返回true
                    //先删除已有任务再重新下载
                    cancelLoad(context, urls.get(i).getLoadUrl());
                }

                try {
                    Aria.download(context)
                            .load(urls.get(i).getLoadUrl())//需要下载的地址
                            .setDownloadPath(downFileName + endWithTemp)//设置文件保存路径
                            .start();//开始下载
                } catch (IllegalArgumentException e) {//保存路径不可用时加上时间戳重试
                    Aria.download(context)
                            .load(urls.get(i).getLoadUrl())//需要下载的地址
                            .setDownloadPath(downFileName + new Date().getTime() + endWithTemp)//设置文件保存路径
                            .start();//开始下载
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 让系统相册更新下载图片或视频
     *
     * @param file    下载文件
     * @param mActive 上下文
     */
    public void updateSystemDicm(File file, Context mActive) {
        // Only directories are processed. A plain file passed in directly triggers no broadcast.
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                //递归遍历文件通知系统更新
                for (File f : fileList) {
                    if (f.isDirectory()) {
                        // Recursion lets nested folders have every file announced to the media
                        // scanner.
                        updateSystemDicm(f, mActive);
                    } else {
                        mActive.sendBroadcast(
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
                    }
                }
            }
        }
    }


    /**
     * 整组任务下载完成（仅适用于多任务下载）
     */

    public void setOnDownloadComplete(DownloadGroupTask task) {
    }

    /**
     * 整组任务下载预处理（仅适用于多任务下载）
     */
    public void setOnDownloadPre(DownloadGroupTask task) {
    }

    /**
     * 整组任务开始下载（仅适用于多任务下载）
     */
    public void setOnDownloadStart(DownloadGroupTask task) {
    }

    /**
     * 整组任务正在下载（仅适用于多任务下载）
     */
    public void setOnDownloadRunning(DownloadGroupTask task) {
    }

    /**
     * 整组任务下载失败（仅适用于多任务下载）
     */
    public void setOnDownloadFail(DownloadGroupTask task, String message) {
    }

    /**
     * 整组任务下载继续（仅适用于多任务下载）
     */
    public void setOnDownloadResume(DownloadGroupTask task) {
    }

    /**
     * 整组任务下载停止（仅适用于多任务下载）
     */
    public void setOnDownloadStop(DownloadGroupTask task) {

    }

    /**
     * 整组任务下载取消（仅适用于多任务下载）
     */
    public void setOnDownloadCancel(DownloadGroupTask task) {

    }

    /**
     * 整组任务单个子任务下载准备（仅适用于多任务下载）
     */
    public void setOnDownloadSubTaskPre(DownloadGroupTask task, DownloadEntity subEntity) {
    }

    /**
     * 整组任务单个子任务下载开始（仅适用于多任务下载）
     */
    public void setOnDownloadSubTaskStart(DownloadGroupTask task, DownloadEntity subEntity) {

    }

    /**
     * 整组任务单个子任务下载中（仅适用于多任务下载）
     */
    public void setOnDownloadSubTaskRunning(DownloadGroupTask task, DownloadEntity subEntity) {

    }

    /**
     * 整组任务单个子任务下载停止（仅适用于多任务下载）
     */
    public void setOnDownloadSubTaskStop(DownloadGroupTask task, DownloadEntity subEntity) {

    }

    /**
     * 整组任务单个子任务下载失败（仅适用于多任务下载）
     */
    public void setOnDownloadSubTaskFail(DownloadGroupTask task, DownloadEntity subEntity) {

    }

    /**
     * 整组任务单个子任务下载完成（仅适用于多任务下载）
     */
    public void setOnDownloadSubTaskComplete(DownloadGroupTask task, DownloadEntity subEntity) {

    }

    /**
     * DownloadTask:当前的下载任务
     * 单文件下载
     */
    public void setOnDownloadSinglePre(DownloadTask downloadEntity) {
        // Status 2 is written. The listener is notified only when a matching row that is not yet
        // completed was found.
        DownloadModel downloadModel = updateDownloadData(downloadEntity.getEntity(), 2);
        if (mDownloadSingleListener != null && downloadModel != null) {
            mDownloadSingleListener.onDownloadSinglePre(downloadModel);
        }
    }

    public void setOnDownloadSingleStart(DownloadTask downloadEntity) {
        Log.d("downLoadLog", "<----loadStart--->");
        DownloadModel downloadModel = updateDownloadData(downloadEntity.getEntity(), 2);
        if (mDownloadSingleListener != null && downloadModel != null) {
            mDownloadSingleListener.onDownloadSingleStart(downloadModel);
        }
    }

    public void setOnDownloadSingleStop(DownloadTask downloadEntity) {
        DownloadModel downloadModel = updateDownloadData(downloadEntity.getEntity(), 2);
        if (mDownloadSingleListener != null && downloadModel != null) {
            mDownloadSingleListener.onDownloadSingleStop(downloadModel);
        }
    }

    public void setOnDownloadSingleResume(DownloadTask downloadEntity) {
        DownloadModel downloadModel = updateDownloadData(downloadEntity.getEntity(), 2);
        if (mDownloadSingleListener != null && downloadModel != null) {
            mDownloadSingleListener.onDownloadSingleResume(downloadModel);
        }
    }

    public void setOnDownloadSingleRunning(DownloadTask downloadEntity) {
        Log.d("downLoadLog", "<----loadRunning--->");
        // The row is written with status 1, which is the status checkToCloseService counts as
        // still downloading.
        DownloadModel downloadModel = updateDownloadData(downloadEntity.getEntity(), 1);
        // A percentage above 100 is treated as a failure: the URL is handed to
        // OnLoadActionListener.onCancel and the listener receives a fail event with a fixed
        // message.
        if (downloadEntity.getEntity().getPercent() > 100) {  //当下载进度大于100，
            Log.d("downLoadLog", "load percent");
            if (mOnLoadActionListener != null) {
                mOnLoadActionListener.onCancel(downloadEntity.getEntity().getUrl());
            }
            if (mDownloadSingleListener != null) {
                mDownloadSingleListener.onDownloadSingleFail(downloadModel, "未知错误");
            }

        } else {
            if (mDownloadSingleListener != null && downloadModel != null) {
                mDownloadSingleListener.onDownloadSingleRunning(downloadModel);
            }
        }

    }

    public void setOnDownloadSingleFail(DownloadTask downloadEntity, String errorCode) {
        Log.d("downloadLog", "<----loadError--->");
        // The service reports a missing SD card with no task.
        DownloadModel downloadModel = downloadEntity == null ? null : updateDownloadData(downloadEntity.getEntity(), 4);

        if (mDownloadSingleListener != null && downloadModel != null) {
            mDownloadSingleListener.onDownloadSingleFail(downloadModel, errorCode);
        }
    }

    public void setOnDownloadSingleCancel(DownloadTask downloadEntity) {
        // Cancel writes status 2, the same value used for pre, start, stop and resume.
        DownloadModel downloadModel = updateDownloadData(downloadEntity.getEntity(), 2);
        if (mDownloadSingleListener != null && downloadModel != null) {
            mDownloadSingleListener.onDownloadSingleCancel(downloadModel);
        }
    }

    public void setOnDownloadSingleComplete(DownloadTask downloadEntity) {
        Log.d("downLoadLog", "<----loadComplete--->");
        // Status 5 marks the row complete. updateDownloadData returns null when the row is already
        // complete, so a repeated completion skips the rename and listener but still scans the
        // files and shows the toast.
        DownloadModel downloadModel = updateDownloadData(downloadEntity.getEntity(), 5);
        if (downloadModel != null) {
            try {
                if (downloadModel.name != null) {
                    // Only video downloads get the ".temp" suffix from singleDownload, so these
                    // names are resolved inside the video folder.
                    if (downloadModel.name.endsWith(".temp")) {
                        File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/Yudo/download/video/" + downloadModel.name); //被更改的文件
                        String temp = file.getName();
                        String fileName;
                        // Names longer than 24 characters are cut to their first 14 characters
                        // plus ".mp4". Shorter names just lose the last five characters:
                        // "clip.mp4.temp" becomes "clip.mp4".
                        if (temp.length() > 24) {
                            fileName = temp.substring(0, 14) + ".mp4";
                            downloadModel.name = (temp.substring(0, 14) + ".mp4");
                        } else {
                            fileName = file.getName().substring(0, file.getName().length() - 5);
                            downloadModel.name = (downloadModel.name.substring(0, downloadModel.name.length() - 5));
                        }
                        File newFile = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/Yudo/download/video/" + fileName);   //更改后的名字
                        file.renameTo(newFile);
                        // save() persists the new name so the stored row matches the renamed file.
                        downloadModel.save();
                    } else {
                        // Any name without ".temp" is resolved inside the image folder.
                        File file = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/Yudo/download/image/" + downloadModel.name); //被更改的文件
                        String temp = file.getName();
                        String fileName = temp;
                        // Image names are shortened only when longer than 24 characters. Otherwise
                        // newFile is the same path as file.
                        if (temp.length() > 24) {
                            fileName = temp.substring(0, 14) + ".jpg";
                            downloadModel.name = (temp.substring(0, 14) + ".jpg");
                        }

                        File newFile = new File(Environment.getExternalStorageDirectory().getCanonicalPath() + "/Yudo/download/image/" + fileName);   //更改后的名字
                        file.renameTo(newFile);
                        downloadModel.save();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
        // The listener receives the row after the rename, so it sees the final file name.
        if (mDownloadSingleListener != null && downloadModel != null) {
            mDownloadSingleListener.onDownloadSingleComplete(downloadModel);
        }
        try {
            String rootPath1 = Environment.getExternalStorageDirectory()
                    .getCanonicalPath() + "/Yudo/download";
            File file1 = new File(rootPath1);
            // The whole download tree, covering both the video and image folders, is rescanned on
            // every completion.
            updateSystemDicm(file1, YuDoApp.getAppInstance());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This may stop the service if no other row is still at status 1.
        checkToCloseService();
        ToastUtils.showShortToast("下载完成");
    }

    /**
     * 检查是否可以关闭服务
     */
    private void checkToCloseService() {
        // Loads all rows for the current user, ordered by id ascending. Rows belonging to other
        // users are not considered.
        List<DownloadModel> downloadModels = SQLite.select().from(DownloadModel.class).where(DownloadModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId())).orderBy(DownloadModel_Table.id, true).queryList();
        int doubleCheckSum = 0;   //正在下载的任务数
        for (int i = 0; i < downloadModels.size(); i++) {
            DownloadModel downloadModel = downloadModels.get(i);
            // Only status 1 counts as active; rows that are pre, stopped, failed or complete do
            // not keep the service alive.
            if (downloadModel.downloadStatus == 1) {
                doubleCheckSum++;
            }
        }
        // When nothing is active, the owner registered through setOnDestoryListener is told to
        // shut down. Without an owner, nothing happens.
        if (doubleCheckSum <= 0) {
            if (mOnDestoryListener != null) {
                mOnDestoryListener.onDestorySelf();
            }
        }
    }

    /**
     * 更新本地服务下载数据
     *
     * @return 更新后的下载项，未找到未完成的匹配项时返回null
     */
    public DownloadModel updateDownloadData(DownloadEntity downloadEntity, int downloadStatus) {
        // A null entity returns null without touching the database.
        if (downloadEntity != null) {
            //查询当前用户的下载项，再通过url匹配
            List<DownloadModel> downloadModels = SQLite.select().from(DownloadModel.class).where(DownloadModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId())).orderBy(DownloadModel_Table.id, true).queryList();
            for (int i = 0; i < downloadModels.size(); i++) {
                DownloadModel downloadModel = downloadModels.get(i);

                Log.d("downLoadLog", "current position = " + i + ",, modelLoadUrl = " + downloadModel.url + ",, entityLoadUrl = " + downloadEntity.getUrl());

                // The first row with an equal URL that is not yet complete is updated. Because the
                // loop skips past completed matches, a URL downloaded again updates its newer,
                // unfinished row.
                if (downloadModel.url.equals(downloadEntity.getUrl())) {
                    if (downloadModel.downloadStatus != 5) {
                        downloadModel.name = downloadEntity.getFileName();
                        downloadModel.downloadStatus = downloadStatus;
                        downloadModel.fullSize = downloadEntity.getFileSize();
                        downloadModel.downloadSize = downloadEntity.getCurrentProgress();
                        downloadModel.downloadPrecent = downloadEntity.getPercent();
                        downloadModel.downloadSpeed = downloadEntity.getSpeed();
                        // Status is already set from the argument, so this mainly forces the
                        // percentage. For example, fullSize 2048, downloadSize 2048 and a stored
                        // percentage of 99 becomes 100 when the caller passes 5.
                        if (downloadModel.fullSize == downloadModel.downloadSize && downloadStatus == 5) {//下载完成刷新进度
                            downloadModel.downloadStatus = 5;
                            downloadModel.downloadPrecent = 100;
                        }
                        downloadModel.fullTime = downloadEntity.getCompleteTime();
                        // update() writes the changed fields back to the same row.
                        downloadModel.update();
                        Log.d("downLoadLog", "loadUrl = " + downloadModel.url + ",, loadPrecent = " + downloadModel.downloadPrecent);
                        return downloadModel;
                    }

                }
            }

        }
        // Returned when the entity is null or when no unfinished row has this URL; callers then
        // skip their listener.
        return null;
    }

    /**
     * One slot only: a new registration replaces the previous listener.
     */
    public void register(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    /**
     * Single-file events go only to the most recently registered listener; passing null stops
     * them.
     */
    public void registerSingleLoadListener(DownloadSingleListener downloadSingleListener) {
        mDownloadSingleListener = downloadSingleListener;
    }

    /**
     * 开启下载任务
     */
    public void startDownload(ArrayList<DcimResBean> downloadUrlList, String downloadFilePath, Activity currentActivity) {
            // The resource list and the target directory travel to DownloadService as the
            // "download_url_list" and "download_file_path" extras.
            Intent intent = new Intent(currentActivity, DownloadService.class);
            // A copy: the callers clear their selection list right after this call.
            intent.putParcelableArrayListExtra("download_url_list", new ArrayList<>(downloadUrlList));
            intent.putExtra("download_file_path", downloadFilePath);

            currentActivity.startService(intent);

            // The toast is shown as soon as the service is requested, before any download has
            // begun.
            ToastUtils.showShortToast("开始下载");


    }

    /**
     * 暂停下载项,上层处理
     */
    public void stopLoad(Context context,String url) {
        // With a listener, the stop is forwarded directly. Otherwise it is stored as pending
        // action 3 and the service is started to replay it. context must be an Activity because of
        // the cast.
        if (mOnLoadActionListener != null) {
            mOnLoadActionListener.onStop(url);
        }else {
            mLoadStatus =  3;
            mUrl = url;
            startDownloadService((Activity) context);
        }
    }

    /**
     * Unlike the overload above, this drops the request when no listener is set.
     */
    public void stopLoad(String url) {
        if (mOnLoadActionListener != null) {
            mOnLoadActionListener.onStop(url);
        }
    }

    /**
     * 删除下载项
     */
    public void cancelLoad(Context context,String url) {
            // The task is cancelled and its Aria record removed, so taskExists no longer reports
            // it.
            Aria.download(context).load(url).cancel(true);
            Aria.download(context).load(url).removeRecord();
            // Removing a task may leave no active rows, so the service may be shut down here.
            checkToCloseService();
    }

    /**
     * 开启下载项,上层处理
     */
    public void startLoad(Context context,String fileName, String url, boolean isVideo) {
        // The absolute path is built from the video or image folder plus fileName before being
        // forwarded.
        if (mOnLoadActionListener != null) {
            String filePath;
            if (isVideo) {
                filePath = "/Yudo/download/video/" + fileName;
            } else {
                filePath = "/Yudo/download/image/" + fileName;
            }
            try {
                filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + filePath;
                mOnLoadActionListener.onStart(url, filePath);
            } catch (IOException e) {
                // If the storage path cannot be resolved, the start is not forwarded.
                e.printStackTrace();
            }

        } else {
            // Stored as pending action 1 for registerDownloadListenerSuccess. context must be an
            // Activity because of the cast.
            mLoadStatus =  1;
            mFileName = fileName;
            mUrl = url;
            mIsVideo = isVideo;
            startDownloadService((Activity) context);
        }
    }

    /**
     * Starts the service without the list and path extras that startDownload adds.
     */
    private void startDownloadService(Activity currentActivity){
        Intent intent = new Intent(currentActivity, DownloadService.class);
        currentActivity.startService(intent);
    }

    /**
     * The service's shutdown hook, used by checkToCloseService.
     */
    public void setOnDestoryListener(OnDestoryListener onDestoryListener) {
        mOnDestoryListener = onDestoryListener;
    }

    /**
     * Once set, startLoad and stopLoad forward requests here instead of queuing them.
     */
    public void setOnLoadActionListener(OnLoadActionListener onLoadActionListener) {
        mOnLoadActionListener = onLoadActionListener;
    }

    /**
     * Called by checkToCloseService when no row for the current user has status 1.
     */
    public interface OnDestoryListener {
        void onDestorySelf();
    }

    /**
     * Receives start, stop and cancel requests. onStart gets the URL and an absolute file path.
     */
    public interface OnLoadActionListener {
        void onStart(String url,String path);

        void onStop(String url);

        void onCancel(String url);
    }



}
