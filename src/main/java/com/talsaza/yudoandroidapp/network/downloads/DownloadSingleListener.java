package com.talsaza.yudoandroidapp.network.downloads;

import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;

/**
 * Receives per-task download events as DownloadModel records, one method per stage from
 * preparation through start, resume, progress, stop, completion and cancel, plus failure, which
 * also carries an error message.
 */
public  interface DownloadSingleListener {

    void onDownloadSinglePre(DownloadModel downloadModel);
    //启动任务
    void onDownloadSingleStart(DownloadModel downloadModel);
    //恢复任务
    void onDownloadSingleResume(DownloadModel downloadModel);
    //下载中
    void onDownloadSingleRunning(DownloadModel downloadModel);
    //停止下载
    void onDownloadSingleStop(DownloadModel downloadModel);
    //完成下载
    void onDownloadSingleComplete(DownloadModel downloadModel);
    //任务取消
    void onDownloadSingleCancel(DownloadModel downloadModel);
    //下载失败
    void onDownloadSingleFail(DownloadModel downloadModel,String errorMsg);


}
