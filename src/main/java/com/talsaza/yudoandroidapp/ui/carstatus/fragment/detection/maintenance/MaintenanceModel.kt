/*
 * Two integer flags: normal car weight is 1, order weight is 0.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

const val CAR_WEIGHT_NORMAL = 1

const val CAR_WEIGHT_ORDER = 0
