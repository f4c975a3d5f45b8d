package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

/**
 * Zip Data Model
 */
data class MainMaintenanceZipData(
    var all4sStoreModel: All4sStoreModel? = null,
    var remainMileDaysModel: RemainMileDaysModel? = null,
    var allMaintenanceOrderInfo: AllMaintenanceOrderInfo? = null,
    var car4sStoreModel: Car4sStoreModel? = null
)
