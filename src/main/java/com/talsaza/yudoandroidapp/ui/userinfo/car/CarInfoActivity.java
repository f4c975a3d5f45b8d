/*
 * Shows the current user's cars in a pull-to-refresh list and lets the user change a plate or
 * choose a default car. Each resume and each pull asks the presenter for the list, and the
 * presenter passes any list it gets back to onPreGetCarListSuccessful. That callback stops the
 * spinner, switches between the has-car and no-car panels, and copies the list into mCarList,
 * which the adapter holds by reference. initView sets up the presenter and the event-bus
 * subscription, and onDestroy releases the bus, so those two calls must stay paired.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.SetPatternActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.adapter.CarListAdapter;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.DefaultCarRespModel;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.dialog.LabelInputDialog;
import com.google.common.collect.Lists;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CarInfoActivity extends BaseActivity implements CarInfoContract.View, CarListAdapter.OnCarItemClickListener {
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.rv_car_info_car_list)
    RecyclerView rvCarInfoCarList;
    @BindView(R.id.ll_car_info_has_car_info)
    LinearLayout llCarInfoHasCarInfo;
    @BindView(R.id.ll_car_info_no_car_info)
    LinearLayout llCarInfoNoCarInfo;
    @BindView(R.id.srl_car_info_refresh_bg)
    SwipeRefreshLayout srlCarInfoRefreshBg;
    private CarInfoContract.Presenter mPresenter;
    private CarListAdapter mAdapter;
    /**
     * The adapter shares this list by reference, so updates must change it in place with clear and
     * addAll rather than assign a new list. The capacity of 10 is only a starting size.
     */
    private List<CarListRespModel> mCarList = Lists.newArrayListWithCapacity(10);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, not only when it is created. This
        // depends on mPresenter having been set by initView.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView. Leaving the subscription in place would keep the
        // destroyed activity reachable from the bus.
        mBus.unregister(this);

        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBus.register(this);
        // The presenter casts this view to Activity for its network calls, so the view passed in
        // must be an Activity.
        mPresenter = new CarInfoPresenter(this, mNetRepository);

        tvBaseTitleTitle.setText(R.string.car_info_tx_title);
        tvBaseTitleAction.setText(R.string.car_info_tx_action);

        //设置刷新进度样式
        srlCarInfoRefreshBg.setColorSchemeResources(R.color.black_212121, R.color.yellow_e6bf8c);
        // The spinner's end position comes from the y180 dimension; false means it is not scaled.
        srlCarInfoRefreshBg.setProgressViewEndTarget(false, (int) getResources().getDimension(R.dimen.y180));

        //初始化下弹刷新
        srlCarInfoRefreshBg.setOnRefreshListener(() -> mPresenter.getCarList());

        rvCarInfoCarList.setLayoutManager(mLLManager);
        // The adapter wraps mCarList itself, so it sees any change made to that list.
        mAdapter = new CarListAdapter(mCarList);
        rvCarInfoCarList.setAdapter(mAdapter);
        // Plate and default-car taps come back through onPlateClick and onSetDefaultClick.
        mAdapter.setListener(this);

        // Both panels stay hidden until the first non-null answer arrives, so neither the list nor
        // the empty message shows before the data.
        llCarInfoHasCarInfo.setVisibility(View.INVISIBLE);
        llCarInfoNoCarInfo.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is handled. Only a RESULT_OK result leads to the operation-password
        // check, and the prompt appears only when no password is set yet.
        if (resultCode == Activity.RESULT_OK) {
            boolean hasSetOpPwd = UserManager.getInstance().isHasAlreadySetOpPwd();
            if (!hasSetOpPwd) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(this, R.string.car_control_tx_set_pwd_title);
                dialog.show();
                dialog.setConfirmAction(o -> {
                    Intent intent = new Intent(CarInfoActivity.this, SetPatternActivity.class);
                    // Opens the pattern screen with "setting_set" under the "pattern_from" extra.
                    intent.putExtra("pattern_from", "setting_set");
                    startActivity(intent);
                });
            }
        }
    }

    @Subscribe
    public void onReceiveCarControlResultEvent(QueryCarStatusResult result) {
        // Redraws the current rows without reloading the list. The null checks skip the redraw if
        // the event arrives before initView has built the adapter.
        if (mAdapter != null && mCarList != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPlateClick(CarListRespModel carListRespModel) {
        LabelInputDialog dialog = new LabelInputDialog(this);
        dialog.setmTitle(getString(R.string.car_info_dialog_plate_title));
        dialog.setConfirmText(getString(R.string.confirm));
        // Plate input is limited to 10 characters.
        dialog.setmMaxInputTextLength(10);
        // The tapped car is captured here, and the presenter sends its VIN with the entered text.
        // The returned list comes back through onPreGetCarListSuccessful.
        dialog.setConfirmOnclickListener(lable -> mPresenter.changeCarPlate(carListRespModel, lable));

        dialog.show();
    }

    @Override
    public void onSetDefaultClick(CarListRespModel carListRespModel) {
        // The server's reply list replaces the list on screen.
        mPresenter.setDefaultCar(carListRespModel);
    }

    @Override
    public void onPreGetCarListSuccessful(List<CarListRespModel> carList) {
        // Stops the spinner on every call. This includes the null that the presenter sends from
        // onComplete, which then leaves the panels and list unchanged.
        srlCarInfoRefreshBg.setRefreshing(false);

        if (carList != null) {
            // For example, an empty list shows the no-car panel and hides the has-car panel.
            if (carList.size() == 0) {
                llCarInfoHasCarInfo.setVisibility(View.INVISIBLE);
                llCarInfoNoCarInfo.setVisibility(View.VISIBLE);
            } else {
                llCarInfoHasCarInfo.setVisibility(View.VISIBLE);
                llCarInfoNoCarInfo.setVisibility(View.INVISIBLE);

                // Once cars exist, UserManager always holds a default-car object; an empty
                // DefaultCarRespModel is stored if none was set.
                if (UserManager.getInstance().getmDefaultCar() == null) {
                    UserManager.getInstance().setmDefaultCar(new DefaultCarRespModel());
                }

                // The list is replaced in place so the adapter's reference stays valid.
                mCarList.clear();
                mCarList.addAll(carList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshData() {
        srlCarInfoRefreshBg.setRefreshing(true);
        mPresenter.getCarList();
    }


    public static void startSelf(Activity activity) {
        activity.startActivity(new Intent(activity, CarInfoActivity.class));
    }

    /**
     * The left action in the title bar closes the screen.
     */
    @OnClick(R.id.iv_base_title_action_left)
    public void onViewClicked() {
        finish();
    }
}
