/*
 * Declares the view and presenter contracts for the maintenance home screen. The presenter loads
 * the home data, filters stores by keyword and resolves navigation POIs, and each request reports
 * back through the matching view callback.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.main

import com.amap.api.services.core.PoiItem
import com.talsaza.yudoandroidapp.base.BasePresenter
import com.talsaza.yudoandroidapp.base.BaseView
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MainMaintenanceZipData

class MaintenanceMainContract {
    interface View : BaseView {
        fun onPreGetMainMaintenanceDataSuccessful(data: MainMaintenanceZipData?)

        fun onPreSearch4sDataSuccessful(searchResult: MutableList<Car4sStoreModel>)

        fun onPreGetNavigationPoiItemSuccessful(poiList: List<PoiItem>)
    }

    interface Presenter : BasePresenter {
        fun getMainMaintenanceData()

        fun search4sDataByKeyword(originalData: List<Car4sStoreModel>, keyword: String)

        /**
         * lat and lot are the store's coordinates, in that order.
         */
        fun getNavigationPoiItem(lat: Double, lot: Double)
    }
}
