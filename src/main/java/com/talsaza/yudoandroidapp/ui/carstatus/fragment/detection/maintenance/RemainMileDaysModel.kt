package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

/**
 * @desc data model class of the remaining mileage or remaining days
 * for order maintenance.
 */
data class RemainMileDaysModel(

        /**
         * The remaining mileage
         */
        var vehRemainingMile: Int = 0,

        /**
         * The remaining days
         */
        var vehRemainingDays: Int = 0,

        /**
         * current distance car has driven
         */
        var odometer: Int = 0
)
