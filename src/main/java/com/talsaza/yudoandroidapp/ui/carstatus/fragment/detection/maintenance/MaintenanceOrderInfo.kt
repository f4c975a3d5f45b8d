/*
 * Holds one maintenance order's vehicle, dealer, visit and contact fields as a mutable data class,
 * and orders instances by timeMinus alone.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

/**
 * timeMinus defaults to 0L, but the parameters after it have no defaults, so leaving it out needs
 * named arguments.
 */
data class MaintenanceOrderInfo(var vin: String?,
                                var orderId: String?,
                                var orderStatus: String?,
                                var dealerName: String?,
                                var dealerCode: String?,
                                var storeBrand: String?,
                                var comments: String?,
                                var visitTime: String?,
                                var dealerAddress: String?,
                                var isBookable: Int,
                                var telePhone: String?,
                                var dealerLonAmap: Double?,
                                var dealerLatAmap: Double?,
                                var timeMinus:Long = 0L,
                                var userName: String?,
                                var mobile: String?) :Comparable<MaintenanceOrderInfo>{
    /**
     * Ascending by timeMinus: 5 against 12 gives a negative result, so 5 sorts first; equal
     * timeMinus compares as 0 even when equals reports the orders differ.
     */
    override fun compareTo(other: MaintenanceOrderInfo): Int {
        return timeMinus.compareTo(other.timeMinus)
    }
}
