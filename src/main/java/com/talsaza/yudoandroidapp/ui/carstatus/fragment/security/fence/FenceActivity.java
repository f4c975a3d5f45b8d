/*
 * Shows one circular geofence on an AMap map next to the vehicle, and lets the user add, edit or
 * delete it. initData asks the presenter for the fence. onGetFenceSuccess draws the car and either
 * the saved fence or a default 1 km circle around the car. Each button fills mFence and records
 * the action in mFenceAction (0 add, 1 edit, 2 delete). An inactive fence goes straight to the
 * server; otherwise the presenter first checks that the car can be controlled, then sends the
 * change, and the returned payload is posted on the event bus for the car. A QueryCarStatusResult
 * event then closes the screen on success, or undoes the server change using the mOrigialFence
 * snapshot on failure.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.service.car.ICarControlFunction;
import com.talsaza.yudoandroidapp.service.car.model.CarControlEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarEventType;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.AddFenceResData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.Fence;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.FenceData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.UpdateFenceResData;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.view.Switch;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Works as the presenter's view. The pending-command checks and the awake dialog it calls come
 * from its supertypes.
 */
public class FenceActivity extends BaseActivity implements FenceContract.View, ICarControlFunction {
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.switch_fence_open)
    Switch switchFenceOpen;
    @BindView(R.id.iv_switch_default)
    ImageView ivSwitchDefault;
    @BindView(R.id.et_radiu_fence)
    EditText etRadiuFence;
    @BindView(R.id.tv_fence_radiu_km)
    TextView tvFenceRadiuKm;
    @BindView(R.id.rv_fence_scalling)
    RelativeLayout rvFenceScalling;
    @BindView(R.id.btn_fence_delete)
    Button btnFenceDelete;
    @BindView(R.id.btn_fence_edit)
    Button btnFenceEdit;
    @BindView(R.id.btn_nofence_save)
    Button btnNofenceSave;
    @BindView(R.id.ll_btn_fence)
    LinearLayout llBtnFence;
    @BindView(R.id.ll_fence_layout)
    LinearLayout llFenceLayout;
    @BindView(R.id.ll_fence)
    LinearLayout llFence;
    @BindView(R.id.map_v_fence)
    MapView mapVFence;
    @BindView(R.id.iv_map_vehicle)
    ImageView ivMapVehicle;
    @BindView(R.id.iv_map_plus)
    ImageView ivMapPlus;
    @BindView(R.id.iv_map_subtract)
    ImageView ivMapSubtract;
    @BindView(R.id.tv_center_radiu_fence)
    TextView tvCenterRadiuFence;
    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;


    /**
     * Radius in meters. drawFences uses it for the circle and, divided by 1000, for the camera
     * bounds. Only setFenceData and clearFenceData change it, so typing a new radius does not
     * resize the drawn circle.
     */
    private double radius = 1000;//默认围栏半径
    private Circle mCircle;
    private Marker mMarker;
    private FencePresenter mFencePresenter;
    private AMap mMapVFenceMap;
    /**
     * Working copy that the buttons fill and the presenter sends. onGetFenceSuccess replaces it
     * with the loaded fence, or with a fresh one when none exists.
     */
    private Fence mFence = new Fence();
    /**
     * Mirrors the switch: 1 for active, 0 for inactive. It is copied into mFence only when save or
     * edit is pressed.
     */
    private int mIsEffective = 1;
    private String mFenceCenterAddress = "";
    /**
     * Snapshot of the last saved fence, filled field by field by setOrigialFence. The delete and
     * edit paths read its isEffective, and a failed car command restores it.
     */
    private Fence mOrigialFence = new Fence();
    /**
     * -1 means no action is pending. It selects the presenter call in
     * onCheckIsCanCarContorlSuccess and the undo step in onReceiveQueryCarStatusResultEvent.
     */
    private int mFenceAction = -1;
    /**
     * Set when the car reports a failed command. setFenceData reads it to show the snapshot
     * instead of mFence, then clears it.
     */
    private boolean mCommondFail = false;
    /**
     * Filled in onGetFenceSuccess from the vehicle's reported position, or from the phone's
     * current location. clearFenceData and the car button depend on it.
     */
    private LatLng mCarLatLng;
    /**
     * True while a command to the car is expected. In that case the plain success callbacks
     * neither toast nor close the screen, and the car result event closes it instead.
     */
    private boolean mIsNeedCommondDown = true;
    /**
     * Title shown after a failed command: "edit" when a fence was loaded, "add" when none existed.
     */
    private String mOriginalTitle;
    /**
     * The chosen center, set by a long press, a POI pick or a loaded fence. Save and edit copy it
     * into mFence.
     */
    private double mCenterLatitude;
    private double mCenterLongitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fence2;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The MapView must receive the saved state before getMap is called. The bus registration
        // here is matched by the unregister in onDestroy.
        mapVFence.onCreate(savedInstanceState);
        mBus.register(this);
        mMapVFenceMap = mapVFence.getMap();
        UiSettings uiSettings = mMapVFenceMap.getUiSettings();
        // The built-in zoom buttons are hidden because the plus and minus image views zoom the map
        // instead.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        mFencePresenter = new FencePresenter(this, mNetRepository);
    }

    @Override
    protected void initData() {
        // The answer arrives in onGetFenceSuccess.
        mFencePresenter.getFence();
    }

    @Override
    protected void setListener() {
        // The center coordinates change right away. The label and the drawn fence change only if
        // reverse geocoding in getAddressByLatLng returns a usable address.
        mMapVFenceMap.setOnMapLongClickListener(latLng -> {
            mCenterLatitude = latLng.latitude;
            mCenterLongitude = latLng.longitude;
            LoggerUtil.log("latitude = " + latLng.latitude + ",,,longitude = " + latLng.longitude);
            getAddressByLatLng(latLng);
        });

        // Only records the state; nothing is sent until save or edit is pressed.
        switchFenceOpen.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked, boolean fromUser) {
                if (isChecked) {
                    mIsEffective = 1;
                } else {

                    mIsEffective = 0;
                }
            }
        });
        ivMapPlus.setOnClickListener(v -> mMapVFenceMap.animateCamera(CameraUpdateFactory.zoomIn()));
        ivMapSubtract.setOnClickListener(v -> mMapVFenceMap.animateCamera(CameraUpdateFactory.zoomOut()));
        // Jumps without animation to the car position stored at load time.
        ivMapVehicle.setOnClickListener(v -> mMapVFenceMap.moveCamera(CameraUpdateFactory.newLatLng(mCarLatLng)));
        btnFenceDelete.setOnClickListener(v -> {
            //如果有任一发活车控或者正在向车端delay任务还未完成
            if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
                return;
            }
            if (isCarControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showLongToast(getString(R.string.car_control_tx_already_issue_psg));
                return;
            }
            CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this, "确定要删除此电子围栏吗?");
            commonConfirmDialog.setConfirmAction(o -> {
                mFenceAction = 2;
                // The choice follows the saved snapshot, not the switch. An inactive fence is
                // deleted on the server only; an active one goes through the car check and then
                // deleteFenceAndCommondDown.
                if (mOrigialFence.getIsEffective() == 0) {
                    mIsNeedCommondDown = false;
                    //未激活的围栏直接删除
                    mFencePresenter.deleteFence(mFence.getVin(), mFence.getFenceId());
                } else {
                    //激活的需要删除并向车端发下控指令
                    mIsNeedCommondDown = true;
                    mFencePresenter.checkIsCanCarContorl(UserManager.getInstance().getNevUserId(), UserManager.getInstance().getmDefaultCar().getVin());
                }
            });
            commonConfirmDialog.show();


        });
        btnFenceEdit.setOnClickListener(v -> {

            // Validation also rewrites the radius text to one decimal, so the parse below always
            // succeeds and stays within 0.1–50.
            if (!checkParamIsRight()) {
                return;
            }
            //如果有任一发活车控或者正在向车端delay任务还未完成
            if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
                return;
            }
            if (isCarControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showLongToast(getString(R.string.car_control_tx_already_issue_psg));
                return;
            }
            mFenceAction = 1;
            mFence.setNevUserId(UserManager.getInstance().getNevUserId());
            mFence.setFenceName(tvCenterRadiuFence.getText().toString());
            // Kilometers in the text become integer meters, for example "2.5" → 2500.0 → 2500.
            mFence.setRadius((int) (Double.parseDouble(etRadiuFence.getText().toString()) * 1000));
            mFence.setCenterLatitude(mCenterLatitude);
            mFence.setCenterLongitude(mCenterLongitude);
            mFence.setIsEffective(mIsEffective);
            mFence.setAddr(mFenceCenterAddress);
            mFence.setOutArea(1);
            mFence.setFenceType(2);


            // Only an inactive fence that stays inactive skips the car. Activating, deactivating
            // or editing an active fence all pass through checkIsCanCarContorl and then
            // updateGeoFenceAndCommondDown.
            if (mOrigialFence.getIsEffective() == 0 && mFence.getIsEffective() == 0) {
                mIsNeedCommondDown = false;
                mFencePresenter.updateGeoFence(mFence);
            } else {
                mIsNeedCommondDown = true;
                mFencePresenter.checkIsCanCarContorl(UserManager.getInstance().getNevUserId(), UserManager.getInstance().getmDefaultCar().getVin());
            }

        });

        ivBaseTitleBack.setOnClickListener(v -> finish());
        rvFenceScalling.setOnClickListener(v -> startAnimation());

        tvCenterRadiuFence.setOnClickListener(v -> {
            // The placeholder text means no name has been chosen yet, so the search opens with an
            // empty query. The picked place comes back in onActivityResult.
            if (tvCenterRadiuFence.getText().toString().equals(getString(R.string.please_input_fence_name))) {
                PoiSearchActivity.startSelf(this, true, 4, "");
            } else {
                PoiSearchActivity.startSelf(this, true, 4, tvCenterRadiuFence.getText().toString());
            }
        });

        btnNofenceSave.setOnClickListener(v -> {
            if (!checkParamIsRight()) {
                return;
            }
            //如果有任一发活车控或者正在向车端delay任务还未完成
            if (isCarAwakeControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showShortToast(R.string.car_control_tx_already_awake);
                return;
            }
            if (isCarControlExistDb(UserManager.getInstance().getNevUserId())) {
                ToastUtils.showLongToast(getString(R.string.car_control_tx_already_issue_psg));
                return;
            }
            mFenceAction = 0;
            // Unlike edit, add sets every rule field and the default car's VIN.
            mFence.setNevUserId(UserManager.getInstance().getNevUserId());
            mFence.setFenceName(tvCenterRadiuFence.getText().toString());
            mFence.setRadius((int) (Double.parseDouble(etRadiuFence.getText().toString()) * 1000));
            mFence.setCenterLatitude(mCenterLatitude);
            mFence.setCenterLongitude(mCenterLongitude);
            mFence.setIsEffective(mIsEffective);
            mFence.setFenceObjectType(1);
            mFence.setFenceType(2);
            mFence.setEnterArea(0);
            mFence.setOutArea(1);
            mFence.setSpeedLimit(0);
            mFence.setTopSpeed(100);
            mFence.setVin(UserManager.getInstance().getmDefaultCar().getVin());
            mFence.setAddr(mFenceCenterAddress);

            // Takes the snapshot before any request, so mOrigialFence already holds this
            // submission when a callback reads it.
            setOrigialFence();
            // An active fence goes through the car check and then addFenceAndCommondDown; an
            // inactive one is only added on the server.
            if (mFence.getIsEffective() == 1) {
                mIsNeedCommondDown = true;
                mFencePresenter.checkIsCanCarContorl(UserManager.getInstance().getNevUserId()
                        , UserManager.getInstance().getmDefaultCar().getVin());

            } else {
                mIsNeedCommondDown = false;
                mFencePresenter.addFence(mFence);
            }


        });
    }

    /**
     * 校验半径和围栏名称
     *
     * @return 参数是否合法
     */
    private boolean checkParamIsRight() {
        String s = etRadiuFence.getText().toString();
        // An empty radius or the placeholder name is rejected before any parsing.
        if (s.equals("")) {
            ToastUtils.showLongToast(R.string.please_input_fence_radius);
            return false;
        }
        if (tvCenterRadiuFence.getText().toString().equals(getString(R.string.please_input_fence_name))) {
            ToastUtils.showLongToast(R.string.please_input_fence_name);
            return false;
        }

        double v;
        try {
            v = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            ToastUtils.showLongToast(R.string.fence_radius_should_be_01_50_km);
            return false;
        }
        // The range is checked on the parsed value before rounding. For example, "0.05" and
        // "50.04" are rejected, while "0.14" passes.
        if (v > 50 || v < 0.1) {
            ToastUtils.showLongToast(R.string.fence_radius_should_be_01_50_km);
            return false;
        } else {
            // US symbols keep '.' as the separator so that Double.parseDouble can read the text
            // back. DecimalFormat rounds half-even, so "0.25" becomes "0.2" and is later saved as
            // 200 m.
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            etRadiuFence.setText(df.format(v));

            return true;
        }
    }

    /**
     * 切换围栏面板的展开与收起高度
     */
    private void startAnimation() {
        LinearLayout.LayoutParams layoutParams;
        // A height above 300 pixels counts as expanded and collapses to y80; any other height
        // expands to y500. The new height is set directly.
        if (llFenceLayout.getLayoutParams().height > 300) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y80));

        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y500));

        }
        llFenceLayout.setLayoutParams(layoutParams);
    }


    /**
     * 画围栏
     *
     * @param latLng 圆心
     */
    private void drawFences(LatLng latLng) {

        // Removing the previous fence marker and circle keeps exactly one fence on the map. The
        // car marker is not tracked here, so it stays.
        if (mMarker != null) {
            mMarker.remove();
        }
        if (mCircle != null) {
            mCircle.remove();
        }
        // 实例化标记对象MarkerOptions
        MarkerOptions markerOption = new MarkerOptions();
        // 指定标记显示的位置
        markerOption.position(latLng);
        // 指定标记不可拖动
        markerOption.draggable(false);
        // 指定标记的图标
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_navigation_poi)));
        // 设置标记平贴地图
        markerOption.setFlat(true);
        // 设置标记锚点的位置
        markerOption.anchor(0.5f, 0.5f);


        // The circle uses the radius field, not the edit text.
        CircleOptions circleOptions = new CircleOptions().center(latLng).radius(radius).strokeWidth(2).strokeColor(Color.argb(255, 48, 133, 207)).fillColor(Color.argb(127, 48, 133, 207));
        mCircle = mMapVFenceMap.addCircle(circleOptions);
        // Meters are converted to kilometers for the bounds helper, for example 1000 → 1.0. The
        // camera then fits the whole circle with x200 padding.
        LatLngBounds.Builder builder = FenceUtils.ConvertDistanceToLatLngBounds(radius / 1000, latLng);
        mMapVFenceMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) getResources().getDimension(R.dimen.x200)));

        mMarker = mMapVFenceMap.addMarker(markerOption);


    }

    /**
     * 画车
     */
    private void drawCar() {
        // The car marker is not stored, so every call would add another. It is called only from
        // onGetFenceSuccess.
        MarkerOptions markerOption = new MarkerOptions();
        // 指定标记显示的位置
        markerOption.position(mCarLatLng);
        // 指定标记不可拖动
        markerOption.draggable(false);
        // 指定标记的图标
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_navigation_car)));
        // 设置标记平贴地图
        markerOption.setFlat(true);
        // 设置标记锚点的位置
        markerOption.anchor(0.5f, 0.5f);
        mMapVFenceMap.addMarker(markerOption);
    }


    @Override
    public void onGetFenceSuccess(FenceData fenceData) {
        // A null result shows a network error and closes the screen after 2 seconds.
        if (fenceData == null) {
            ToastUtils.showShortToast(getResources().getString(R.string.common_error_network_fail));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
            return;
        }
        mFence = fenceData.getFence();
        VehicleLocationResBean vehicleLocationResBean = fenceData.getVehicleLocationResBean();
        LatLng latLng = null;
        // The vehicle's own AMap coordinates are preferred; otherwise the phone's current location
        // is used.
        if (vehicleLocationResBean != null) {
            mCarLatLng = new LatLng(vehicleLocationResBean.getAmapLatitude()
                    , vehicleLocationResBean.getAmapLongtitude());
        } else {
            mCarLatLng = new LatLng(LocationManager.getInstance().getmCurrentPoint().getLatitude(), LocationManager.getInstance().getmCurrentPoint().getLongitude());
        }

        drawCar();

        // A loaded fence is snapshotted and shown in edit mode, centered on itself. Without one,
        // the screen enters add mode with the center on the car.
        if (mFence != null) {
            setOrigialFence();
            mOriginalTitle = FenceActivity.this.getString(R.string.edit_fence);
            setFenceData();
            latLng = new LatLng(mFence.getCenterLatitude(), mFence.getCenterLongitude());
        } else {
            mFence = new Fence();
            ivSwitchDefault.setVisibility(View.INVISIBLE);
            switchFenceOpen.setVisibility(View.VISIBLE);
            mOriginalTitle = FenceActivity.this.getString(R.string.add_fence);
            tvBaseTitleTitle.setText(getString(R.string.add_fence));
            btnNofenceSave.setVisibility(View.VISIBLE);
            llBtnFence.setVisibility(View.GONE);
            latLng = mCarLatLng;
            mCenterLatitude = mCarLatLng.latitude;
            mCenterLongitude = mCarLatLng.longitude;

        }
        drawFences(latLng);

    }

    /**
     * 保存原始围栏数据,用于指令失败后恢复原来状态
     */
    private void setOrigialFence() {
        // Copies values into the existing snapshot object, so later changes to mFence do not alter
        // it. The user id comes from the current user, not from mFence.
        mOrigialFence.setFenceId(mFence.getFenceId());
        mOrigialFence.setFenceType(mFence.getFenceType());
        mOrigialFence.setIsEffective(mFence.getIsEffective());
        mOrigialFence.setRadius(mFence.getRadius());
        mOrigialFence.setCenterLatitude(mFence.getCenterLatitude());
        mOrigialFence.setCenterLongitude(mFence.getCenterLongitude());
        mOrigialFence.setNevUserId(UserManager.getInstance().getNevUserId());
        mOrigialFence.setAddr(mFence.getAddr());
        mOrigialFence.setVin(mFence.getVin());
        mOrigialFence.setTopSpeed(mFence.getTopSpeed());
        mOrigialFence.setSpeedLimit(mFence.getSpeedLimit());
        mOrigialFence.setOutArea(mFence.getOutArea());
        mOrigialFence.setEnterArea(mFence.getEnterArea());
        mOrigialFence.setFenceObjectType(mFence.getFenceObjectType());
        mOrigialFence.setFenceName(mFence.getFenceName());
    }

    public void getAddressByLatLng(final LatLng latlng) {
        // 第一个参数表示一个Latlng
        // 第二参数表示范围多少米
        // 第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint latlonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        // Searches for an address within 1000 m of the point, in AMap's own coordinate system. The
        // reply comes back on the listener below.
        RegeocodeQuery query = new RegeocodeQuery(latlonPoint, 1000, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.getFromLocationAsyn(query);//设置异步逆地理编码请求
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only result code 1000 is handled; any other code gives no feedback.
                if (rCode == 1000) {
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    if (!TextUtils.isEmpty(regeocodeAddress.getFormatAddress())) {
                        // The first POI title is preferred. When there are no POIs, or the title
                        // is empty, the formatted address is used instead.
                        try {
                            mFenceCenterAddress = regeocodeAddress.getPois().get(0).getTitle();
                        } catch (IndexOutOfBoundsException e) {
                            mFenceCenterAddress = regeocodeAddress.getFormatAddress();
                        }
                        if (TextUtils.isEmpty(mFenceCenterAddress)) {
                            mFenceCenterAddress = regeocodeAddress.getFormatAddress();
                        }
                        tvCenterRadiuFence.setText(mFenceCenterAddress);
                        drawFences(latlng);
                    } else {
                        // When the formatted address is empty, the label and the drawn fence keep
                        // their old values.
                        ToastUtils.showLongToast("不合法的地址,请重新选择!");
                    }

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

    }

    @Subscribe
    public void onReceiveQueryCarStatusResultEvent(QueryCarStatusResult result) {
        // On failure the server change is undone: an add deletes the new fence, an edit re-applies
        // the snapshot, and a delete re-adds the snapshot. Because mCommondFail is set, those
        // callbacks show the restored state.
        if (!result.isSuccessful()) {
            LoggerUtil.log("设置失败:定时器超出时间");
            mCommondFail = true;
            if (mFenceAction == 0) {
                mFencePresenter.deleteFence(mFence.getVin(), mFence.getFenceId());
            } else if (mFenceAction == 1) {
                mFencePresenter.updateGeoFence(mOrigialFence);
            } else if (mFenceAction == 2) {
                mFencePresenter.addFence(mOrigialFence);
            }

        } else {
            LoggerUtil.log("设置成功");
            // On success a delete clears the snapshot, while add and edit store mFence as the new
            // baseline. The action is then reset and the screen closes.
            if (mFenceAction == 2) {
                mOrigialFence = new Fence();
            } else {
                setOrigialFence();
            }
            mFenceAction = -1;
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 carrying a "result_poi" extra is handled. It moves the center and
        // label to the chosen place; the circle keeps the current radius field.
        if (resultCode == 6) {
            PoiDbModel data1 = (PoiDbModel) data.getSerializableExtra("result_poi");
            if (data1 != null) {
                mCenterLatitude = data1.getLati();
                mCenterLongitude = data1.getLoti();
                tvCenterRadiuFence.setText(data1.getTitle());
                mFenceCenterAddress = data1.getTitle();
                drawFences(new LatLng(data1.getLati(), data1.getLoti()));
            }

        }
    }

    @Override
    public void onAddFenceAndCommondDownSuccess(AddFenceResData addFenceResData) {
        // Stores the new server id and switches to edit mode, then forwards the activation payload
        // to the car. The snapshot taken before the request stays unchanged until the car result
        // arrives.
        if (addFenceResData != null && addFenceResData.getFenceId() != null) {
            mFence.setFenceId(addFenceResData.getFenceId());
            setFenceData();
            drawFences(new LatLng(mFence.getCenterLatitude(), mFence.getCenterLongitude()));
            sendToCarControlService(addFenceResData.getActiveData());

        }
    }

    @Override
    public void onAddFenceSuccess(String fenceId) {
        if (fenceId != null) {
            mFence.setFenceId(fenceId);
            // The snapshot is taken from mFence before setFenceData runs. So when mCommondFail is
            // set, the fence shown is this fresh copy with its new id.
            setOrigialFence();
            setFenceData();
            drawFences(new LatLng(mFence.getCenterLatitude(), mFence.getCenterLongitude()));
            // A toast and delayed close happen only when no car result is awaited.
            if (!mIsNeedCommondDown) {
                ToastUtils.showShortToast(getString(R.string.fence_set_success));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

        }
    }

    @Override
    public void onEditFenceAndCommondDownSuccess(UpdateFenceResData updateFenceResData) {
        // The server accepted the edit. The form is redrawn from mFence and the payload is
        // forwarded to the car.
        if (updateFenceResData != null && updateFenceResData.isSuccess()) {
            setFenceData();
            drawFences(new LatLng(mFence.getCenterLatitude(), mFence.getCenterLongitude()));
            sendToCarControlService(updateFenceResData.getActiveData());


        }
    }

    @Override
    public void onEditFenceSuccess(boolean isSuccess) {
        if (isSuccess) {
            // setFenceData runs before the snapshot is taken. If a failed command led here, it
            // shows the restored fence and clears the failure flag, and the snapshot is kept.
            boolean restored = mCommondFail;
            setFenceData();
            if (!restored) {
                setOrigialFence();
            }
            // setFenceData has just copied the shown fence's center into these fields.
            drawFences(new LatLng(mCenterLatitude, mCenterLongitude));
            if (!mIsNeedCommondDown) {
                ToastUtils.showShortToast(getString(R.string.fence_set_success));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

        }
    }

    @Override
    public void onDeleteFenceAndCommondDownSuccess(UpdateFenceResData deleteFenceResData) {
        // Acts only when the server reports success and returns a payload. It forwards the
        // payload, then resets the form to add mode around the car.
        if (deleteFenceResData.isSuccess() && deleteFenceResData.getActiveData() != null) {
            sendToCarControlService(deleteFenceResData.getActiveData());
            clearFenceData();
        }
    }




    @Override
    public void onDeleteFenceSuccess(boolean isSuccess) {
        if (isSuccess) {
            clearFenceData();
            if (!mIsNeedCommondDown) {
                ToastUtils.showShortToast(getString(R.string.fence_set_success));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

        }

    }

    private void sendToCarControlService(String activeData) {
        CarControlEvent carControlEvent = new CarControlEvent();
        // Control type 1 is used only for an active fence when the action is not a delete; every
        // other case uses 2. For example, adding an active fence gives 1, while deleting it or
        // editing it to inactive gives 2.
        if (mFence.getIsEffective() == 1) {
            if (mFenceAction == 2) {
                carControlEvent.setControlType(2);
            } else {
                carControlEvent.setControlType(1);
            }
        } else {
            carControlEvent.setControlType(2);
        }
        carControlEvent.setEventType(CarEventType.ISSUE_PSG_SUCCESSFUL);
        carControlEvent.setVin(UserManager.getInstance().getmDefaultCar().getVin());
        carControlEvent.setInfo(activeData);
        // The payload and the default car's VIN go out on the bus as an ISSUE_PSG_SUCCESSFUL
        // event.
        mBus.post(carControlEvent);
    }

    @Override
    public void onDeActiveFenceSuccess(String activeData) {
        // A null payload is ignored.
        if (activeData != null) {
            sendToCarControlService(activeData);
        }

    }

    @Override
    public void onCheckIsCanCarContorlSuccess(boolean result) {
        if (result) {
            switch (mFenceAction) {
                case 0:
                    mFencePresenter.addFenceAndCommondDown(mFence);
                    break;
                case 1:
                    mFencePresenter.updateGeoFenceAndCommondDown(mFence);
                    break;
                case 2:
                    mFencePresenter.deleteFenceAndCommondDown(mFence.getVin(), mFence.getFenceId());
                    break;
                default:
                    break;
            }
        } else {
            showAwakeDialog(this, mNetRepository);
        }
    }

    private void clearFenceData() {
        // Resets the form to add mode: the placeholder name, 1.0 km (matching radius = 1000), the
        // switch on, the save button shown, and the center on the car.
        tvBaseTitleTitle.setText(FenceActivity.this.getString(R.string.create_new_fence));
        tvCenterRadiuFence.setText(FenceActivity.this.getString(R.string.please_input_fence_name));
        radius = 1000;
        etRadiuFence.setText("1.0");
        switchFenceOpen.setChecked(true);
        btnNofenceSave.setVisibility(View.VISIBLE);
        mCenterLatitude = mCarLatLng.latitude;
        mCenterLongitude = mCarLatLng.longitude;

        drawFences(mCarLatLng);
    }

    private void setFenceData() {
        Fence fence;
        // Shows the snapshot after a failed command, otherwise mFence.
        if (mCommondFail) {
            fence = mOrigialFence;//如果设置失败,还原成原始状态
            tvBaseTitleTitle.setText(mOriginalTitle);//设置标题两种之一,添加或者修改

        } else {
            fence = mFence;
            tvBaseTitleTitle.setText(FenceActivity.this.getString(R.string.edit_fence));
        }
        radius = fence.getRadius();
        tvCenterRadiuFence.setText(fence.getAddr());
        mFenceCenterAddress = fence.getAddr();
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        // Meters become one-decimal kilometers using half-even rounding, for example 2500 → "2.5"
        // and 1250 → "1.2".
        etRadiuFence.setText(String.valueOf(df.format(fence.getRadius() / 1000.0)));
        switchFenceOpen.setChecked(fence.getIsEffective() == 1 ? true : false);
        ivSwitchDefault.setVisibility(View.INVISIBLE);
        switchFenceOpen.setVisibility(View.VISIBLE);
        mCenterLatitude = fence.getCenterLatitude();
        mCenterLongitude = fence.getCenterLongitude();
        // Edit mode shows only the edit and delete row.
        btnNofenceSave.setVisibility(View.GONE);
        if (llBtnFence.getVisibility() == View.GONE) {
            llBtnFence.setVisibility(View.VISIBLE);
        }
        // Cleared here so that each failure restores the snapshot once.
        mCommondFail = false;

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls to render and pause correctly.
        mapVFence.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapVFence.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the base teardown, and the bus registration from initView is
        // removed last.
        mapVFence.onDestroy();
        super.onDestroy();
        mBus.unregister(this);
    }
}
