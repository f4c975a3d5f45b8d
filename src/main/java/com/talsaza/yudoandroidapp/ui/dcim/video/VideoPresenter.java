/*
 * Carries out the video screen's actions: share and delete go through NetRepository and report
 * back to the view, while addDownloadData writes one DownloadModel row per bean. The view is cast
 * to Context for the repository calls, so it must be an Android Context such as VideoActivity.
 */
package com.talsaza.yudoandroidapp.ui.dcim.video;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareResBean;

import java.util.ArrayList;

public class VideoPresenter implements VideoContract.Presenter {
    private NetRepository mNetRepository;
    private VideoContract.View mView;

    public VideoPresenter(NetRepository netRepository, VideoContract.View view) {
        mNetRepository = netRepository;
        this.mView = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void share(DcimShareReqBean dcimShareReqBean) {
        // Only onNext is handled here, so the view gets a callback just for results that are
        // delivered.
        mNetRepository.shareICloudDcimData((Context) mView, dcimShareReqBean, new OnNextListener<DcimShareResBean>() {
            @Override
            public void onNext(DcimShareResBean data) {
                mView.onShareSuccess(data);
            }
        });
    }

    @Override
    public void addDownloadData(ArrayList<DcimResBean> downloadBeanList,boolean isVideo) {
        // Each record stores the bean's load URL and thumbnail, the given isVideo flag and the
        // current user id; an empty list saves nothing.
        for (int i = 0; i < downloadBeanList.size(); i++) {
            //保存下载记录
            DownloadModel downloadModel = new DownloadModel();
            downloadModel.url = downloadBeanList.get(i).getLoadUrl();
            downloadModel.isVideo = isVideo;
            downloadModel.thumb = downloadBeanList.get(i).getThumb();
            downloadModel.nevUserId = UserManager.getInstance().getNevUserId();
            downloadModel.save();
        }
    }

    @Override
    public void delete(DcimDeleteReqBean dcimDeleteReqBean) {
        mNetRepository.deleteICloudDcimData((Context) mView, dcimDeleteReqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // A null result is dropped, so onDeleteSuccess only ever receives a definite true
                // or false; unboxing null into the boolean parameter would otherwise throw.
                if (data != null) {
                    mView.onDeleteSuccess(data);
                }
            }
        });
    }
}
