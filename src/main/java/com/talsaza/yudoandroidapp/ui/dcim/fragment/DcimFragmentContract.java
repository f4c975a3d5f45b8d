/*
 * Declares both sides of a model-view-presenter pair: the Presenter takes load, download, delete
 * and share requests, and the View receives their results. The implementation treats getDicmData's
 * position argument as a type selector and hands share's type back in onShareSuccess. Both nested
 * interfaces are package-private, so only this package can implement them.
 */
package com.talsaza.yudoandroidapp.ui.dcim.fragment;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDataReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareResBean;

import java.util.List;

public class DcimFragmentContract {

    interface View extends BaseView{
        void onGetDicmDataSuccess(List<DcimResBean> dcimResBeanList);

        void onDeleteDcimDataSuccess(boolean isDeleteSuccess);

        void onShareSuccess(DcimShareResBean dcimShareResBean, int status);
    }

    interface Presenter extends BasePresenter{

        void getDicmData(boolean isPullRefresh, int position, DcimDataReqBean dcimDataReqBean);

        void addDownloadData(List<DcimResBean> downloadBeanList, boolean isVideo);

        void deleteDcimData(DcimDeleteReqBean dcimDeleteReqBean);

        void share(DcimShareReqBean dcimShareReqBean, int type);
    }
}
