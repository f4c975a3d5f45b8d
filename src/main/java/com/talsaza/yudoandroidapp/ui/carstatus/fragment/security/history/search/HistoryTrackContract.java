/*
 * Pairs the history-track view and presenter interfaces. The presenter takes a VIN for the current
 * location, or a VIN with start and end times for the track, and the view has one callback for
 * each result.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search;

import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.HistoryCarRespModel;

import java.util.Date;
import java.util.List;

/**
 * Description: 车辆历史轨迹合同
 */

public class HistoryTrackContract {
    interface View extends BaseView {
        /**
         * 车辆当前实时位置返回结果
         */
        void onPreGetCarLocationSuccessful(VehicleLocationResBean bean);

        /**
         * 历史轨迹查询返回结果
         */
        void onPreGetHistoryTrackListSuccessful(List<HistoryCarRespModel> carList);
    }

    /**
     * HistoryTrackActivity passes both the formatted strings and the raw Dates, each of them null
     * if not yet picked.
     */
    interface Presenter extends BasePresenter {
        /**
         * 历史轨迹查询
         */
        void getHistoryTrackList(String startTime, String endTime, String vin, Date mStartDate, Date mEndDate);

        /**
         * 请求车辆当前实时位置
         */
        void getCarCurrentLocation(String vin);
    }
}
