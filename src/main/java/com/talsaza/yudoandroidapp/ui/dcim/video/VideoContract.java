/*
 * Declares the two sides of the video screen: the presenter accepts share, download-record and
 * delete requests, and the view receives the share response and the delete outcome.
 */
package com.talsaza.yudoandroidapp.ui.dcim.video;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareResBean;

import java.util.ArrayList;

public class VideoContract {
    //V主要用于跟presenter进行数据交互
    interface View extends BaseView {
        void onShareSuccess(DcimShareResBean dcimShareResBean);

        void onDeleteSuccess(boolean isSuccess);
    }

    //P业务逻辑判断,告诉view层做什么
    interface Presenter extends BasePresenter {

        void share(DcimShareReqBean dcimShareReqBean);

        /**
         * isVideo is stored on every download record saved for the list.
         */
        void addDownloadData(ArrayList<DcimResBean> downloadBeanList,boolean isVideo);

        void delete(DcimDeleteReqBean dcimDeleteReqBean);
    }
}
