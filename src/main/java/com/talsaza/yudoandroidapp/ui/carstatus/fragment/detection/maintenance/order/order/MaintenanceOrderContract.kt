package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.order

class MaintenanceOrderContract {
    interface View {
        // 预约维保接口请求成功之后的回调
        fun onPreOrderMaintenanceSuccessful(result: String)
    }

    interface Presenter {
        /**
         * 预约维保中
         *
         * @param name       请求的预约人
         * @param visitTime  预约时间 yyyy-MM-dd HH:mm:ss
         * @param dmsStoreId 要预约的4S店
         * @param mobile     预约人的联系方式
         * @param comment    预约信息备注
         */
        fun orderMaintenance(name: String, visitTime: String, dmsStoreId: String, mobile: String, comment: String)
    }
}
