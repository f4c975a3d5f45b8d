package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance

/**
 * @desc order maintenance request model class
 */
data class OrderMaintenanceReqModel(

        /**
         * organization id
         */
        var dmsOrgId: String,

        /**
         * name of maintenance order maker
         */
        var userName: String,

        /**
         * maintenance order maker's mobile
         */
        var mobile: String,

        /**
         * vin code of the user's default car
         */
        var vin: String,

        /**
         * time for visit
         */
        var visitTime: String,

        /**
         * comment for maintenance order
         */
        var comments: String? = null
)
