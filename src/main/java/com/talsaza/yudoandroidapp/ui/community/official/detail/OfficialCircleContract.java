/*
 * Defines the circle detail screen's two sides. The view gets every load result through one
 * callback, with null on failure. The presenter offers a full detail load and a posts-only page
 * load.
 */
package com.talsaza.yudoandroidapp.ui.community.official.detail;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.community.model.CircleDetailResBean;

public class OfficialCircleContract {

    public interface View extends BaseView {
        void onGetOfficialCircleDetailDataSuccess(CircleDetailResBean circleDetailResBean);
    }

    public interface Presenter extends BasePresenter {

        void getOfficialCircleDetailData(String postId,
                                         String currentPage,
                                         String pageNum);

        void getOfficialCircleList(String postId,
                                   String currentPage,
                                   String pageNum);
    }
}
