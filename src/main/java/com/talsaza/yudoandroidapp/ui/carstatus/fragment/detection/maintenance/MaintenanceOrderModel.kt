/*
 * Carries a smaller maintenance order record: vehicle, order, dealer, comment and visit-time
 * fields, all nullable strings.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

data class MaintenanceOrderModel(
    var vin: String?,
    var orderId: String?,
    var orderStatus: String?,
    var dealerName: String?,
    var dealerCode: String?,
    var comments: String?,
    var visitTime: String?
)
