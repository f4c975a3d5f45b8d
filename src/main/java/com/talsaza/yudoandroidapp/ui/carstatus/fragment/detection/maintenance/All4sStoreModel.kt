/*
 * Pairs a mutable list of Car4sStoreModel stores with an Int total; the list defaults to empty,
 * but total must be supplied.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

data class All4sStoreModel(var list: MutableList<Car4sStoreModel> = mutableListOf(), var total: Int)
