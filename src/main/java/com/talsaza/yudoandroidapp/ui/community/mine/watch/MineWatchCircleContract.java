/*
 * Pairs the view callback that gets a page of followed circles, or null when the load failed, with
 * the presenter call that requests one page by number and size.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.watch;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.community.model.WatchCircleResBean;

public class MineWatchCircleContract {
    public interface View extends BaseView {
        void onGetMineWatchDataSuccess(WatchCircleResBean watchCircleResBean);
    }

    public interface Presenter extends BasePresenter {
        void getMineWatchData(String currentPage,String pageNum);
    }
}
