/*
 * Shows one 4S dealer's details and offers four actions: close, route to the dealer, book
 * maintenance and phone the dealer. startSelf puts the store model into the Intent, and initData
 * reads it back into agency4sModel and fills the title, address and phone views. onViewClicked
 * then uses that same model for the route, order and call actions. initView only sets up a
 * rotating banner of placeholder images. When the store cannot be booked, the order button is
 * greyed out and stops taking taps.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.agency;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.Car4sStoreModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.agency.model.AgencyBannerHolder;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.order.MaintenanceOrderActivity;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;
import com.talsaza.yudoandroidapp.util.PerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.google.common.collect.Lists;

import java.util.List;

import rebus.permissionutils.PermissionEnum;

/**
 * 4s 店详情
 */

public class Agency4sDetailActivity extends BaseActivity {
    /**
     * Intent extra key that startSelf writes and initData reads, so both must keep using this same
     * constant.
     */
    public static final String INTENT_DATA_4S_MODEL = "car_4s_store";
    @BindView(R.id.cb_agency_4s_detail_banner)
    ConvenientBanner cbAgency4sDetailBanner;
    @BindView(R.id.tv_agency_4s_detail_title)
    TextView tvAgency4sDetailTitle;
    @BindView(R.id.tv_agency_4s_detail_address)
    TextView tvAgency4sDetailAddress;
    @BindView(R.id.tv_agency_4s_detail_phone)
    TextView tvAgency4sDetailPhone;
    @BindView(R.id.tv_agency_4s_detail_time)
    TextView tvAgency4sDetailTime;
    @BindView(R.id.btn_agency_4s_detail_order)
    Button btnAgency4sDetailOrder;

    /**
     * Set in initData from the Intent extra. It is null when the extra is absent, and in that case
     * the text views keep their layout values.
     */
    private Car4sStoreModel agency4sModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency4s_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows three pages of the same placeholder image, each through an AgencyBannerHolder. The
        // indicator array lists the unselected icon first and the selected icon second, and the
        // pages turn every 5000 ms.
        cbAgency4sDetailBanner.setPages(
                AgencyBannerHolder::new,
                Lists.newArrayList(
                        R.mipmap.icon_agency_top_holder_bg,
                        R.mipmap.icon_agency_top_holder_bg,
                        R.mipmap.icon_agency_top_holder_bg))
                .setPageIndicator(new int[]{
                        R.mipmap.icon_home_indicator_unselected,
                        R.mipmap.icon_home_indicator_selected
                })
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);
    }

    @Override
    protected void initData() {
        agency4sModel = (Car4sStoreModel) getIntent().getSerializableExtra(INTENT_DATA_4S_MODEL);

        if (agency4sModel != null) {
            tvAgency4sDetailTitle.setText(agency4sModel.getDealerName());
            tvAgency4sDetailAddress.setText(agency4sModel.getDealerAddress());
            // The phone number is shown with a label prefix; for example, telephone 12345 is shown
            // as "联系电话: 12345".
            tvAgency4sDetailPhone.setText(String.format("联系电话: %s", agency4sModel.getTelephone()));

            // 判断是否可以预约, 不可以预约则将预约恩按钮置灰
            if (!agency4sModel.canBook()) {
                // Turning off clickable keeps taps on the order button from reaching
                // onViewClicked, and the grey background marks the button as unavailable.
                btnAgency4sDetailOrder.setClickable(false);
                btnAgency4sDetailOrder.setBackgroundColor(getColorResource(R.color.grey_30_ffffff));
            }
        }
    }

    @OnClick({R.id.iv_agency_4s_detail_exit, R.id.ll_agency_4s_detail_go_now, R.id.btn_agency_4s_detail_order, R.id.iv_agency_4s_detail_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agency_4s_detail_exit:
                // 退出
                finish();
                break;
            // Navigation is initialised first. Then the current location and the store's AMap
            // coordinates (latitude first, longitude second) become the start and end points.
            case R.id.ll_agency_4s_detail_go_now:
                // 立即前往
                AMapRepository.getInstance().initAMapNavi(this);
                // 得到当前位置;
                LatLonPoint startPoint = LocationManager.getInstance().getmCurrentPoint();
                // 得到 terminal Lat, Lon　点
                LatLonPoint storePoint = new LatLonPoint(agency4sModel.getDealerLatAmap(), agency4sModel.getDealerLonAmap());
                //根据坐标获取地址名字, 这边就模仿是从点击页面, 直接规划路线
                if (startPoint != null) {
                    // When no current location is known yet, the tap does nothing. Otherwise both
                    // points are reverse-geocoded, and the callback uses the first list item as
                    // the start and the second as the destination.
                    AMapRepository.getInstance().getReGeoResult(this, startPoint, storePoint, new OnNextListener<List<PoiItem>>() {
                        @Override
                        public void onNext(List<PoiItem> data) {
                            PoiDbModel startPoiModel = PoiDbModel.transToDbBean(data.get(0));
                            // The start point gets the alias "我的位置" (my location) before both
                            // points are handed to RoutePlanActivity.
                            startPoiModel.setAlias("我的位置");
                            RoutePlanActivity.startSelf(Agency4sDetailActivity.this, startPoiModel, PoiDbModel.transToDbBean(data.get(1)));
                        }
                    });
                }
                break;
            case R.id.btn_agency_4s_detail_order:
                // 下单
                MaintenanceOrderActivity.Companion.startSelf(this, agency4sModel);
                break;
            case R.id.iv_agency_4s_detail_call:
                //拨打电话
                if (!PerUtil.checkPisGranted(this, PermissionEnum.CALL_PHONE)) {
                    CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(this, R.string.common_error_need_call_permission);
                    commonConfirmDialog.show();
                    commonConfirmDialog.setConfirmAction(v -> {
                        PerUtil.startSetting(this);
                    });
                } else {
                    // ACTION_CALL dials at once instead of opening the dialer, which is why the
                    // permission check comes first. For example, telephone 12345 becomes the URI
                    // tel:12345.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + agency4sModel.getTelephone());
                    intent.setData(data);
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Entry point for other screens. The model travels as an Intent extra under
     * INTENT_DATA_4S_MODEL and is read back with getSerializableExtra, so it must be serialisable.
     */
    public static void startSelf(Activity activity, Car4sStoreModel model) {
        Intent intent = new Intent(activity, Agency4sDetailActivity.class);
        intent.putExtra(INTENT_DATA_4S_MODEL, model);
        activity.startActivity(intent);
    }
}
