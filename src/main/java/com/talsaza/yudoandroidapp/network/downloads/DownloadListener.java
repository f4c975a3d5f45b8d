/*
 * Callback contract for a grouped download. Whole-group events receive only the group task, and
 * per-item events also receive the app's stored DownloadModel row for that item. onDownloadFail
 * carries an error string, while onDownloadSubTaskFail carries no error text.
 */
package com.talsaza.yudoandroidapp.network.downloads;

import com.arialyy.aria.core.download.DownloadGroupTask;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;

public interface DownloadListener {

    void onDownloadComplete(DownloadGroupTask task);

    void onDownloadPre(DownloadGroupTask task);

    void onDownloadStart(DownloadGroupTask task);

    void onDownloadRunning(DownloadGroupTask task);

    void onDownloadFail(DownloadGroupTask task, String error);

    void onDownloadResume(DownloadGroupTask task);

    void onDownloadStop(DownloadGroupTask task);


    void onDownloadCancel(DownloadGroupTask task);

    /**
     * The second argument is the app's own table row for the sub-download, not the download
     * library's entity.
     */
    void onDownloadSubTaskComplete(DownloadGroupTask task, DownloadModel downloadEntity);

    void onDownloadSubTaskPre(DownloadGroupTask task, DownloadModel downloadEntity);

    void onDownloadSubTaskStart(DownloadGroupTask task, DownloadModel downloadEntity);

    void onDownloadSubTaskRunning(DownloadGroupTask task, DownloadModel downloadEntity);

    void onDownloadSubTaskStop(DownloadGroupTask task, DownloadModel downloadEntity);

    void onDownloadSubTaskFail(DownloadGroupTask task, DownloadModel downloadEntity);

}
