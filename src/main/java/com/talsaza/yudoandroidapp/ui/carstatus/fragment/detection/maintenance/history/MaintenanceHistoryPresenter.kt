/*
 * Fetches one page of maintenance history for a vehicle and passes the order list to the view. The
 * view is also cast to Activity for the repository call, so it must be an Activity.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.history

import android.app.Activity

import com.talsaza.yudoandroidapp.data.remote.NetRepository
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.AllMaintenanceHistoryInfo

class MaintenanceHistoryPresenter(
    val netRepository: NetRepository,
    val view: MaintenanceHistoryContract.View
) : MaintenanceHistoryContract.Presenter {
    override fun getHistoryList(vin: String, currentPage: Int, pageSize: Int) {
        netRepository.getMaintenanceHistoryList(view as Activity, vin, currentPage, pageSize, object : OnNetRespListener<AllMaintenanceHistoryInfo> {
            override fun onNext(data: AllMaintenanceHistoryInfo?) {
                view.onPreGetHistoryListComplete(data?.list)
            }

            // Completion also calls the view with null, so the view must accept a null list after
            // or instead of a real one.
            override fun onComplete() {
                view.onPreGetHistoryListComplete(null)
            }
        })
    }
}
