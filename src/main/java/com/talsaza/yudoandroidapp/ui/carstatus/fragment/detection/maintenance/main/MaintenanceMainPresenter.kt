/*
 * Drives the maintenance home screen. It loads the home data from the network for the default car,
 * filters stores locally by name, and asks the map repository for POIs between the user's position
 * and a store. Each method reports to the view, which is also cast to Activity for the repository
 * calls.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.main

import android.app.Activity

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.talsaza.yudoandroidapp.base.manager.LocationManager
import com.talsaza.yudoandroidapp.base.manager.UserManager
import com.talsaza.yudoandroidapp.data.remote.AMapRepository
import com.talsaza.yudoandroidapp.data.remote.NetRepository
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MainMaintenanceZipData

class MaintenanceMainPresenter(
    private val view: MaintenanceMainContract.View,
    private val netRepository: NetRepository
) : MaintenanceMainContract.Presenter {

    override fun initialize() {

    }

    override fun getMainMaintenanceData() {
        // The vin is null when there is no user manager or default car. onComplete sends null, so
        // the view can receive null after real data.
        netRepository.getMaintenanceHomeInfoData(view as Activity, UserManager.getInstance()?.getmDefaultCar()?.vin, object : OnNetRespListener<MainMaintenanceZipData> {
            override fun onNext(data: MainMaintenanceZipData?) {
                view.onPreGetMainMaintenanceDataSuccessful(data)
            }

            override fun onComplete() {
                view.onPreGetMainMaintenanceDataSuccessful(null)
            }
        })
    }

    override fun search4sDataByKeyword(originalData: List<Car4sStoreModel>, keyword: String) {
        // Uses a case-sensitive substring match. Stores with a null dealerName never match, and an
        // empty keyword keeps every store that has a name.
        view.onPreSearch4sDataSuccessful(originalData.filter { x -> x.dealerName?.contains(keyword) ?: false }.toMutableList())
    }

    override fun getNavigationPoiItem(lat: Double, lot: Double) {
        val myPoint = LocationManager.getInstance()?.getmCurrentPoint()
        val storePoint = LatLonPoint(lat, lot)
        // Navigation is initialised before the reverse-geocode request is made.
        AMapRepository.getInstance().initAMapNavi(view as Activity)
        AMapRepository.getInstance().getReGeoResult(view as Activity, myPoint, storePoint, object : OnNextListener<List<PoiItem>>() {
            override fun onNext(data: List<PoiItem>?) {
                // A null result is dropped, so the view gets no callback.
                if (data != null)
                    view.onPreGetNavigationPoiItemSuccessful(data)
            }
        })
    }
}
