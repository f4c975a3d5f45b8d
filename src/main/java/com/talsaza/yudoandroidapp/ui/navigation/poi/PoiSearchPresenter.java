/*
 * Drives the POI search screen: it turns the phone's current position and the default car's
 * position into two address entries, pages through the signed-in user's stored POI history, and
 * runs keyword searches through the map repository. Every repository call casts the view to
 * Activity, so the view must be an Activity. getCarLocation leads into regeocodeBothLocation once
 * the car position arrives. Map results are converted to PoiDbModel rows by transPoiToDbList
 * before they reach the view. Each network error dialog retries the same call with the same
 * arguments.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel_Table;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.PoiSearchUtil;
import com.talsaza.yudoandroidapp.widget.dialog.NetworkErrorDialog;
import com.google.common.collect.Lists;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PoiSearchPresenter implements PoiSearchContract.Presenter {
    /**
     * Used both as the SQL limit and as the step for the offset, so page 0 reads rows 1 to 10 and
     * page 2 reads rows 21 to 30.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;
    private PoiSearchContract.View mView;
    private NetRepository netRepository;
    private LocalRepository localRepository;
    private AMapRepository aMapRepository;


    public PoiSearchPresenter(PoiSearchContract.View iView,
                       NetRepository netRepository,
                       LocalRepository localRepository,
                       AMapRepository aMapRepository) {
        mView = iView;
        this.netRepository = netRepository;
        this.localRepository = localRepository;
        this.aMapRepository = aMapRepository;
    }

    /**
     * Nothing is prepared up front; each request method works on its own.
     */
    @Override
    public void initialize() {

    }

    /**
     * 通过经纬度获取地址名称
     */
    @Override
    public void regeocodeBothLocation(LatLonPoint myLocation,LatLonPoint carLocation) {
        // The reverse-geocoded items come back as one list, and they are converted in the same
        // order before being handed to the view.
        aMapRepository.getReGeoResult((Activity)mView, myLocation,carLocation, new OnNextListener<List<PoiItem>>() {
            @Override
            public void onNext(List<PoiItem> data) {
                mView.onPreReGeoLocationSuccess(transPoiToDbList(data));
            }
        },new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                // The retry captures the same two points, so it repeats the identical lookup.
                regeocodeBothLocation(myLocation,carLocation);
            }
        });
    }


    /**
     * 获取车辆位置
     */
    @Override
    public void getCarLocation() {
        // Without a ready location only a toast is shown and no request is made.
        if (LocationManager.getInstance().isReady()){
            // The phone position is read before the network call and reused in the callback, so it
            // is paired with whatever car position arrives later.
            LatLonPoint myLocation = LocationManager.getInstance().getmCurrentPoint();
            DefaultCarRespModel mDefaultCar = UserManager.getInstance().getmDefaultCar();
            // If there is no default car, or its VIN is empty, the method returns without any
            // feedback to the view.
            if (mDefaultCar != null) {
                final String vin = mDefaultCar.getVin();
                VehicleLocationReqBean vehicleLocationReqBean = new VehicleLocationReqBean();
                vehicleLocationReqBean.setVin(vin);
                if(!TextUtils.isEmpty(vin)){
                    netRepository.getCarLocation((Activity) mView, vehicleLocationReqBean, new OnNextListener<VehicleLocationResBean>() {
                        @Override
                        public void onNext(VehicleLocationResBean vehicleLocationResBean) {
                            // The car point is built from the AMap coordinates in the response,
                            // latitude first as LatLonPoint expects.
                            LatLonPoint carLocation = new LatLonPoint(vehicleLocationResBean.getAmapLatitude(),vehicleLocationResBean.getAmapLongtitude());
                            regeocodeBothLocation(myLocation,carLocation);
                        }
                    });
                }
            }
        }else ToastUtils.showShortToast(R.string.poi_search_error_no_my_location);
    }

    /**
     * 获取历史poi列表
     *
     * @param currentPage 当前页
     */
    @Override
    public void getHistoryPoiList(int currentPage) {
        final String userId =  UserManager.getInstance().getNevUserId();
        // A separate synchronous query counts all of this user's rows on the calling thread. The
        // view then gets the total alongside each page and can compare the two.
        final int size = SQLite.select().from(PoiDbModel.class).where(PoiDbModel_Table.nevUserId.eq(userId)).queryList().size();
        LoggerUtil.log("历史poi数据个数为"+size);
        // Rows are sorted by addTime in descending order, so page 0 holds the ten newest entries.
        RXSQLite.rx(SQLite.select().
                from(PoiDbModel.class)
                .where(PoiDbModel_Table.nevUserId.eq(userId))
                .orderBy(PoiDbModel_Table.addTime, false)
                .limit(DEFAULT_PAGE_SIZE).offset(currentPage * DEFAULT_PAGE_SIZE))
                .queryList()
                .subscribe(new Consumer<List<PoiDbModel>>() {
                    @Override
                    public void accept(@NonNull List<PoiDbModel> poiDbModels) throws Exception {
                        mView.onPreGetHistoryPoiListSuccess(poiDbModels,size);
                    }
                });
    }

    /**
     * 根据输入关键字匹配POI
     *
     * @param keyword     关键字
     * @param currentPage 当前页
     */
    @Override
    public void getPoiListBySearchKeyword(final String keyword, final int currentPage) {
        String city;
        // When the location is not ready, the search falls back to a fixed city name instead of
        // the current city.
        if (LocationManager.getInstance().isReady()){
           city = LocationManager.getInstance().getCity();
        }else city = "上海";
        aMapRepository.getPoiListByKeyword((Activity) mView, currentPage, keyword, city, new OnNetStandardListener<PoiSearchUtil.PoiRe>() {
            @Override
            public void onNext(PoiSearchUtil.PoiRe data) {
                mView.onPreGetPoiListBySearchKeywordSuccess(transPoiToDbList(data.getPoiList()));
            }

            // Completion needs no action; only onNext and onError reach the view.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {
                mView.onPreGetPoiListBySearchKeywordError();
            }
        },new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                getPoiListBySearchKeyword(keyword,currentPage);
            }
        });
    }

    /**
     * Each item is converted one by one in order. An empty input gives an empty list.
     */
    private List<PoiDbModel> transPoiToDbList(List<PoiItem> poiItemList) {
        List<PoiDbModel> dbList = Lists.newArrayListWithCapacity(poiItemList.size());
        for (PoiItem poiItem : poiItemList) {
            PoiDbModel model = PoiDbModel.transToDbBean(poiItem);
            dbList.add(model);
        }
        return dbList;
    }

}
