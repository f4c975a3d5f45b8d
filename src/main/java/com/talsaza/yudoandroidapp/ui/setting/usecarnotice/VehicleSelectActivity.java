/*
 * Lists vehicle entries in a RecyclerView and opens UseCarNoticeActivity when any row is tapped.
 * initData asks the presenter for the list, and the presenter calls onGetVehicleModleSuccess
 * synchronously. That callback sets up the divider, layout manager and adapter, then calls
 * setListener so the click handler is attached to the adapter it has just created.
 */
package com.talsaza.yudoandroidapp.ui.setting.usecarnotice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.setting.usecarnotice.modle.VehicleSelectResBean;
import com.talsaza.yudoandroidapp.widget.XRvDivider;

import java.util.List;

/**
 * 车型选择页
 */

public class VehicleSelectActivity extends BaseActivity implements UseCarNoticeContract.View {
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.rv_set_vehicle_select)
    RecyclerView rvSetVehicleSelect;
    private VehicleSelectAdapter mVehicleSelectAdapter;
    private UseCarNoticePresenter mUseCarNoticePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvBaseTitleTitle.setText(R.string.vehicle_select);
    }

    @Override
    protected void setListener() {
        // Does nothing while the adapter is null. onGetVehicleModleSuccess calls this again right
        // after it creates the adapter, so the listener reaches that adapter.
        if(mVehicleSelectAdapter!=null){
            mVehicleSelectAdapter.setOnItemClickListner(new VehicleSelectAdapter.OnItemClickListner() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped position is ignored, so every row opens the same notice screen.
                    startActivity(new Intent(VehicleSelectActivity.this,UseCarNoticeActivity.class));
                }
            });
        }
    }

    @Override
    protected void initData() {
        mUseCarNoticePresenter = new UseCarNoticePresenter(this, mNetRepository);
        mUseCarNoticePresenter.getVehicleModle();
    }

    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onSetUseCarNoticeSuccess(String urlString) {

    }

    @Override
    public void onGetVehicleModleSuccess(List<VehicleSelectResBean> vehicleSelectResBeen) {
        XRvDivider xRvDivider = new XRvDivider(this, 1);
        xRvDivider.setDrawable(getDrawableResource(R.drawable.shape_divider_home_menu_list));
        rvSetVehicleSelect.addItemDecoration(xRvDivider);
        LinearLayoutManager rv = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSetVehicleSelect.setLayoutManager(rv);
        // The new adapter replaces any earlier one and starts with no item click listener until
        // setListener runs below.
        mVehicleSelectAdapter = new VehicleSelectAdapter(this, vehicleSelectResBeen);
        rvSetVehicleSelect.setAdapter(mVehicleSelectAdapter);
        setListener();
    }
}
