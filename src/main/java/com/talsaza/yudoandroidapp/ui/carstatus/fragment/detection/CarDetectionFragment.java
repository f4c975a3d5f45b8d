/*
 * A car-condition tab fragment that shows a fixed layout with no view or data setup of its own,
 * and opens the maintenance screen when its maintenance row is tapped.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection;

import android.os.Bundle;

import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.main.MaintenanceMainActivity;

/**
 * 车况检测fragment
 */
public class CarDetectionFragment extends BaseFragment {


    /**
     * Creates the fragment with no arguments bundle, so nothing is read back from arguments later.
     */
    public static CarDetectionFragment newInstance() {
        CarDetectionFragment carDetectionFragment = new CarDetectionFragment();
        return carDetectionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_detection;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    /**
     * ButterKnife binds this to the maintenance background view, and the host activity is passed
     * on as the start context.
     */
    @OnClick(R.id.rl_car_detection_maintenance_bg)
    public void onViewClicked() {
        // 保养维修跳转至4S店列表页面
        MaintenanceMainActivity.Companion.startSelf(getActivity());
    }
}
