package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.history

import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.MaintenanceOrderModel

/**
 * description: interface Contract of maintenance history page
 */
class MaintenanceHistoryContract {

    /**
     * Implementations receive null when no list was loaded, and the current entries should then
     * stay as they are.
     */
    interface View {

        /**
         * called when the history order list has been loaded
         */
        fun onPreGetHistoryListComplete(historyList: List<MaintenanceOrderModel>?)
    }

    /**
     * Pages count from 1; the view treats fewer than 10 items as the last page.
     */
    interface Presenter {

        /**
         * get history order list
         */
        fun getHistoryList(vin: String,currentPage: Int = 1,pageSize: Int = 10)
    }
}
