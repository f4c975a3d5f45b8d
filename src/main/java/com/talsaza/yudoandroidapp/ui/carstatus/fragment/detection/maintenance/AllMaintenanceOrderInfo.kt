/*
 * Pairs a list of MaintenanceOrderInfo entries with an Int total; the list defaults to empty, but
 * total must be supplied.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

data class AllMaintenanceOrderInfo(var list: List<MaintenanceOrderInfo> = mutableListOf(),
                                   var total: Int)
