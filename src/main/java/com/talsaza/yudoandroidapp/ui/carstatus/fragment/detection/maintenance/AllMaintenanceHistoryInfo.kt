/*
 * Pairs a list of MaintenanceOrderModel entries with an Int total; the list defaults to empty, but
 * total must be supplied.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

data class AllMaintenanceHistoryInfo(var list: List<MaintenanceOrderModel> = mutableListOf(), var total: Int)
