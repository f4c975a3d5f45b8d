/*
 * Pairs the photo screen's callback with the operations it requests from its presenter. The view
 * receives onDeleteSuccess, and the presenter saves download records and sends delete requests.
 */
package com.talsaza.yudoandroidapp.ui.dcim.photo;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;

import java.util.ArrayList;

public class PhotoContract {
	public interface View extends BaseView {

		void onDeleteSuccess(boolean isSuccess);
	}

	public interface Presenter extends BasePresenter {
		/**
		 * isVideo is written onto every record made from the list; the photo screen passes false.
		 */
		void addDownloadData(ArrayList<DcimResBean> downloadList, boolean isVideo);

		void delete(DcimDeleteReqBean data);
	}
}
