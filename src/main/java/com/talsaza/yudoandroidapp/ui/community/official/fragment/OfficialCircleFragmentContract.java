/*
 * Pairs the official circle view with its presenter: the presenter loads either circles with a
 * post page or only a post page, and both results return through one view callback.
 */
package com.talsaza.yudoandroidapp.ui.community.official.fragment;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.community.model.OfficialCircleDataBean;

/**
 * 官方圈帖子以及圈子显示,契约类
 */
public class OfficialCircleFragmentContract {
    public interface Presenter extends BasePresenter{
        void getOfficialCircleData(String pageIndex, String pageSize); //获取官方圈数据
        void getOfficialCircleList(String pageIndex, String pageSize); //获取官方圈帖子列表
    }

    public interface View extends BaseView{
        void onGetOfficialCircleDataSuccess(OfficialCircleDataBean officialCircleDataBean);
    }
}
