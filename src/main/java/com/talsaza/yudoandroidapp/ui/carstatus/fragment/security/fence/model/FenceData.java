/*
 * Pairs a vehicle location result with a Fence so that one object carries both; either part may be
 * null until its setter is called.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

/**
 * Description: 在电子围栏页面，把数据统一到一个实体
 * 数据 有 车辆请求回来的位置信息，有电子围栏相关信息
 */
public class FenceData {
    private VehicleLocationResBean vehicleLocationResBean;
    private Fence fence;

    public VehicleLocationResBean getVehicleLocationResBean() {
        return vehicleLocationResBean;
    }

    public void setVehicleLocationResBean(VehicleLocationResBean vehicleLocationResBean) {
        this.vehicleLocationResBean = vehicleLocationResBean;
    }

    public Fence getFence() {
        return fence;
    }

    public void setFence(Fence fence) {
        this.fence = fence;
    }
}
