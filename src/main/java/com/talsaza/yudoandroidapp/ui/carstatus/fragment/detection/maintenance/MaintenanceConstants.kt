package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

/** Store is bookable status*/
const val STORE_IS_BOOKABLE = 1

// Constants data key
const val INTENT_DATA_MAINTENANCE_ORDER_ACT = "intent_data_maintenance_order"
/**
 * Intent extra key for the order being queried, kept apart from the plain order key.
 */
const val INTENT_DATA_MAINTENANCE_ORDER_QUERY_ACT = "intent_data_maintenance_query_order"


/** Maintenance order list page default start page  */
const val ORDER_LIST_DEFAULT_START_PAGE = 1

/** Maintenance order list page size  */
const val ORDER_LIST_PAGE_SIZE = 10
