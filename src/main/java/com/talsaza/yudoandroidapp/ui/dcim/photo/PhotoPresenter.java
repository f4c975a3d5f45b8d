/*
 * Serves the photo screen. It turns chosen items into saved download records, and sends delete
 * requests through NetRepository, reporting the result to the view. The view must also be a
 * Context, because delete casts it to one.
 */
package com.talsaza.yudoandroidapp.ui.dcim.photo;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;

import java.util.ArrayList;

public class PhotoPresenter implements PhotoContract.Presenter {

	private NetRepository mNetRepository;

	private PhotoContract.View mView;

	public PhotoPresenter(NetRepository netRepository, PhotoContract.View view) {
		mNetRepository = netRepository;
		mView = view;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void addDownloadData(ArrayList<DcimResBean> downloadBeans, boolean isVideo) {
		// Each item becomes a new DownloadModel with its load URL, thumbnail, the isVideo flag and
		// the current user id. An empty list saves nothing, and duplicates are not checked here.
		for (int i = 0; i < downloadBeans.size(); i++) {
			DownloadModel downloadModel = new DownloadModel();
			downloadModel.url = downloadBeans.get(i).getLoadUrl();
			downloadModel.isVideo = isVideo;
			downloadModel.thumb = downloadBeans.get(i).getThumb();
			downloadModel.nevUserId = UserManager.getInstance().getNevUserId();
			downloadModel.save();
		}
	}

	@Override
	public void delete(DcimDeleteReqBean data) {
		// The cast requires mView to be a Context; PhotoActivity, an activity, meets this.
		mNetRepository.deleteICloudDcimData(((Context)mView), data, new OnNextListener<Boolean>(){
			@Override
			public void onNext(Boolean aBoolean) {
				// A null result is dropped without telling the view; true or false is passed
				// through unchanged.
				if (aBoolean != null){
					mView.onDeleteSuccess(aBoolean);
				}
			}
		});
	}
}
