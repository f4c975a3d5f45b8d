/*
 * Checks a chosen time window for a vehicle's track history, requests the track points through
 * NetRepository, thins them and hands the result to the view; it also fetches the car's current
 * location. Both requests cast the view to Activity, so the view given to the constructor must be
 * an Activity. Results reach the view only through the OnNextListener callbacks, which call
 * onPreGetCarLocationSuccessful or onPreGetHistoryTrackListSuccessful.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.GetHistoryReqModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.model.HistoryCarRespModel;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

public class HistoryTrackPresenter implements HistoryTrackContract.Presenter{

    private HistoryTrackContract.View mView;
    private NetRepository             netRepository;
    /**
     * Distance in metres that a zero-speed point must lie beyond the last kept point before
     * filterLocationData keeps it.
     */
    public static final int           MAX_DISTANCE = 15;

    public HistoryTrackPresenter(HistoryTrackContract.View view,NetRepository netRepository) {
        mView = view;
        this.netRepository = netRepository;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getCarCurrentLocation(String vin) {
        VehicleLocationReqBean modelReg = new VehicleLocationReqBean();
        modelReg.setVin(vin);
        netRepository.getCarLocation((Activity) mView, modelReg, new OnNextListener<VehicleLocationResBean>() {
            @Override
            public void onNext(VehicleLocationResBean data) {
                // The location result goes to the view unchanged.
                mView.onPreGetCarLocationSuccessful(data);
            }
        });
    }

    @Override
    public void getHistoryTrackList(String startTime, String endTime,String vin, Date startDate, Date endDate) {

        // The checks run in order and only the first failing one shows a toast. Equal start and
        // end times count as wrong, and the span limit is 86,400,000 ms, so 10:00 to 10:00 the
        // next day passes while 10:00 to 10:01 the next day is refused. An empty vin passes every
        // time check yet sends no request and shows nothing.
        if(TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)||startDate == null || endDate == null){
            ToastUtils.showShortToast(R.string.car_history_location_track_error_no_time_select);
        }else if(startDate.getTime() >= endDate.getTime()){
            ToastUtils.showShortToast(R.string.car_history_location_track_error_end_time_wrong);
        }else if(endDate.getTime()-startDate.getTime()>1000*60*60*24){
            //check 间隔大于24h
            ToastUtils.showShortToast(R.string.car_history_location_track_error_end_time_bigger_24);
        }else if(!TextUtils.isEmpty(vin)) {
            // The request carries the time strings as given; the Date arguments serve only the
            // checks above.
            GetHistoryReqModel listRequest = new GetHistoryReqModel();
            listRequest.setVin(vin);
            listRequest.setStartTime(startTime);
            listRequest.setEndTime(endTime);
            netRepository.getHistoryTrackList((Activity) mView, listRequest, new OnNextListener<List<HistoryCarRespModel>>() {
                @Override
                public void onNext(List<HistoryCarRespModel> carRespModelArrayList) {
                    // The raw list is thinned by filterLocationData before the view sees it.
                    mView.onPreGetHistoryTrackListSuccessful(filterLocationData(carRespModelArrayList));
                }
            });
        }
    }

    /**
     * 数据格式：
     * 1、筛选本段时间内没有漂移点
     * 2、筛选点上是否在15米之内
     *
     * @param orginDataList 返回的轨迹点
     */
    private List<HistoryCarRespModel> filterLocationData(List<HistoryCarRespModel> orginDataList) {
        // Points keep their original order. A point with a latitude or longitude of exactly 0 is
        // dropped and never becomes the reference for later points.
        List<HistoryCarRespModel> resultList = Lists.newArrayListWithCapacity(orginDataList.size());
        HistoryCarRespModel lastValidPoint = null;
        for (HistoryCarRespModel historyCarRespModel : orginDataList) {
            if(historyCarRespModel.getAmapLatitude() == 0 || historyCarRespModel.getAmapLongtitude() == 0){
                // 1、筛选本段时间内没有漂移点
                continue;
            }
            // The first point with nonzero coordinates is always kept and becomes the reference.
            if (lastValidPoint == null) {
                lastValidPoint = historyCarRespModel;
                resultList.add(lastValidPoint);
            } else {
                // 如果车速不是0，则肯定该点有运动过
                if (historyCarRespModel.getVehspd() != 0) {
                    // Any nonzero speed keeps the point, whatever its distance from the reference.
                    lastValidPoint = historyCarRespModel;
                    resultList.add(lastValidPoint);
                } else {
                    // 车速是0，有可能不动或者缓慢移动，缓慢移动的时候
                    // 判断距离的上一个点
                    /*
                     * 该距离单位为米
                     */
                    LatLng lastLatLng = new LatLng(lastValidPoint.getAmapLatitude(), lastValidPoint.getAmapLongtitude());
                    LatLng currentLatLng = new LatLng(historyCarRespModel.getAmapLatitude(), historyCarRespModel.getAmapLongtitude());
                    // Distance is measured from the last kept point, not the previous raw point,
                    // so slow creep adds up. With A kept, B at 10 m from A is dropped, and C at 20
                    // m from A is kept even if it is only 10 m from B.
                    float distance = AMapUtils. calculateLineDistance(lastLatLng, currentLatLng);
                    if (distance > MAX_DISTANCE) {
                        lastValidPoint = historyCarRespModel;
                        resultList.add(lastValidPoint);
                    }
                }
            }
        }
        // An empty input gives an empty list.
        return resultList;
    }

    @Override
    public String getUserId() {
        // Delegates to the default getUserId of HistoryTrackContract.Presenter; getVin below does
        // the same with its default.
        return HistoryTrackContract.Presenter.super.getUserId();
    }

    @Override
    public String getVin() {
        return HistoryTrackContract.Presenter.super.getVin();
    }
}
