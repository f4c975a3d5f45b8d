/*
 * Holds one 4S store's details, position, opening hours and booking flags, plus its ranking inputs
 * weight, distance and timeDifference. It implements Comparable so that sorting puts lower weight
 * first. It is Serializable, but orderList is @Transient, so Java serialization skips it.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

import java.io.Serializable

/**
 * 预约保养 4S店model
 */
data class Car4sStoreModel(var id: Int = 0,//4s店id
                           var dealerName: String? = null,//4s店名称
                           var dealerAddress: String? = null,//4s店地址
                           var dealerLonAmap: Double = 0.0,//经度
                           var dealerLatAmap: Double = 0.0,//纬度
                           var telephone: String? = null,//联系方式
                           var dealerCode: String? = null,//唯一标识
                           var businessStartTime: String? = null,//营业开始时间
                           var businessEndTime: String? = null,//营业结束时间
                           var weight: Int = 1,//权重
                           var distance: Int = 0,//距离
                           var timeDifference: Long = 0,//时间
                           var isBookable: Int = 0,//4S店是否允许预约,1是可预约
                           var isAlreadyOrder: Boolean = false,//是否已经预约
                           @Transient val orderList: MutableList<MaintenanceOrderInfo> = mutableListOf()//预约信息
) : Comparable<Car4sStoreModel>, Serializable {
    /**
     * Ties on weight are broken by distance when both weights are 1, otherwise by timeDifference.
     * For example, weights 1 and 1 with distances 300 and 500 give a negative result, so the
     * nearer store sorts first.
     */
    override fun compareTo(other: Car4sStoreModel): Int {
        var weightCr = weight.compareTo(other.weight)
        if (weightCr == 0) {
            if (weight == 1) {//  按距离
                weightCr = distance.compareTo(other.distance)
            } else {//   按时间
                weightCr = timeDifference.compareTo(other.timeDifference)
            }
        }
        return weightCr
    }

    /**
     * Only the value 1 counts as bookable; any other value returns false.
     */
    fun canBook(): Boolean {
        return isBookable == 1
    }
}
