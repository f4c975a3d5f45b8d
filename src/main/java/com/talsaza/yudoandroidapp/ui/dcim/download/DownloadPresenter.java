/*
 * Reads the current user's download records from the local database and passes them to the view in
 * ascending id order. When the download service is not running, each record at status 1 is changed
 * to status 2 and saved before delivery. The view is cast to Context for the service check, so it
 * must be an Android Context.
 */
package com.talsaza.yudoandroidapp.ui.dcim.download;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel_Table;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.downloads.DownloadService;
import com.talsaza.yudoandroidapp.util.ServiceUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class DownloadPresenter implements DownloadContract.Presenter {
    private NetRepository mNetRepository;
    private DownloadContract.View mView;

    public DownloadPresenter(NetRepository netRepository, DownloadContract.View view) {
        mNetRepository = netRepository;
        mView = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getDownloadData() {

        // DBFlow query run on the calling thread; orderBy with true sorts by id ascending.
        List<DownloadModel> downloadModelList = SQLite.select().from(DownloadModel.class)
                .where(DownloadModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId()))
                .orderBy(DownloadModel_Table.id, true).queryList();

        // An empty list goes to the view unchanged, which then shows its no-data row.
        if (downloadModelList.size() <= 0) {
            mView.onGetDownloadDateSuccess(downloadModelList);
        } else {
            if (ServiceUtils.isServiceRunning((Context) mView, DownloadService.class.getName())) {
                mView.onGetDownloadDateSuccess(downloadModelList);
            } else {
                // 下载服务未运行时，将状态为1的记录改为2
                for (int i = downloadModelList.size() - 1; i >= 0; i--) {
                    DownloadModel downloadModel = downloadModelList.get(i);
                    // Each change is saved with update(), so the record still reads status 2 on
                    // later loads.
                    if (downloadModel.downloadStatus == 1) {
                        downloadModel.downloadStatus = 2;
                        downloadModel.update();
                    }
                }
                mView.onGetDownloadDateSuccess(downloadModelList);
            }
        }
    }
}
