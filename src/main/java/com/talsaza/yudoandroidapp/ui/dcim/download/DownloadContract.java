/*
 * Defines the download list contract: getDownloadData on the presenter loads stored records and
 * hands them, possibly empty, to onGetDownloadDateSuccess on the view.
 */
package com.talsaza.yudoandroidapp.ui.dcim.download;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;

import java.util.List;

public class DownloadContract {

    interface View extends BaseView {

        void onGetDownloadDateSuccess(List<DownloadModel> downloadModelList);

    }

    interface Presenter extends BasePresenter {
        /**
         * 加载下载数据
         */
        void getDownloadData();

    }
}
