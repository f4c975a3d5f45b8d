package com.talsaza.yudoandroidapp.ui.home;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.SPUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.YuDoApp;
import com.talsaza.yudoandroidapp.base.content.Constants;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel_Table;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.home.model.HomeApiData;
import com.talsaza.yudoandroidapp.ui.login.model.PushReqModel;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.UnReadMsgResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdb.MsgModel;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdb.MsgModel_Table;
import com.talsaza.yudoandroidapp.ui.setting.tipset.model.PushGetResBody;
import com.talsaza.yudoandroidapp.ui.trip.TripUtils;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmUtils;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;
import com.talsaza.yudoandroidapp.util.LocationUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Presenter of the home screen. Every request casts the view to Context, so the view must be
 * HomeActivity (or another Context).
 */
public class HomePresenter implements HomeContract.Presenter {

    /**
     * The last push registration id seen is kept here, because the push SDK reports it only when
     * it registers, which is not on every start of the app.
     */
    private static final String SP_APPLICATION_INFO = "application_info";
    private static final String KEY_PUSH_REGISTRATION_ID = "push_registration_id";

    private NetRepository mNetRepository;
    private LocalRepository mLocalRepository;
    private WeatherRepository mWeatherRepository;
    private HomeContract.View mView;

    public HomePresenter(NetRepository netRepository, LocalRepository localRepository,
                         WeatherRepository weatherRepository, HomeContract.View view) {
        this.mNetRepository = netRepository;
        this.mLocalRepository = localRepository;
        this.mWeatherRepository = weatherRepository;
        this.mView = view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getMsgTipsIsOpen() {
        // Silent request. The switches are only cached: AlarmReceiver and WeatherService read the
        // notice switch from UserManager before they show a notification.
        mNetRepository.getPushSetNoDialog((Context) mView, UserManager.getInstance().getNevUserId(),
                new OnNextListener<PushGetResBody>() {
                    @Override
                    public void onNext(PushGetResBody data) {
                        if (data != null) {
                            UserManager.getInstance().setPushGetResBody(data);
                        }
                    }
                });
    }

    @Override
    public void getBanner() {
        mNetRepository.getBannerAndOpear((Context) mView, UserManager.getInstance().getNevUserId(),
                buildPushReqModel(), new OnNetRespListener<HomeApiData>() {

                    /**
                     * CustomerSubscriber calls onComplete after a success and after an error, so
                     * this tells the two apart.
                     */
                    private boolean mHasAnswered = false;

                    @Override
                    public void onNext(HomeApiData data) {
                        mHasAnswered = true;
                        // The view reads the user model and the banner list without checks.
                        if (data == null || data.getmUserModel() == null) {
                            mView.onPreGetBannerResult(null);
                            return;
                        }
                        if (data.getmBannerList() == null) {
                            data.setmBannerList(new ArrayList<>());
                        }
                        mView.onPreGetBannerResult(data);
                    }

                    @Override
                    public void onComplete() {
                        if (!mHasAnswered) {
                            mView.onPreGetBannerResult(null);
                        }
                    }
                }, this::getBanner);
    }

    /**
     * The home load also registers this device for pushes with the user's mobile.
     */
    private PushReqModel buildPushReqModel() {
        SPUtils sp = mLocalRepository.getSp(SP_APPLICATION_INFO);
        String registrationId = YuDoApp.getRegistrationID();
        if (TextUtils.isEmpty(registrationId)) {
            registrationId = sp.getString(KEY_PUSH_REGISTRATION_ID);
        } else {
            sp.put(KEY_PUSH_REGISTRATION_ID, registrationId);
        }

        String mobile = null;
        if (UserManager.getInstance().getUserModel() != null) {
            mobile = UserManager.getInstance().getUserModel().getMobile();
        }
        if (TextUtils.isEmpty(mobile)) {
            // Saved at login together with the tokens.
            mobile = mLocalRepository.getSecurityString(Constants.USER_MOBILE_KEY, (Context) mView);
        }

        PushReqModel pushReqModel = new PushReqModel();
        pushReqModel.setRegistrationId(registrationId);
        pushReqModel.setMobile(mobile);
        return pushReqModel;
    }

    @Override
    public void getTripTips(TripListResBean tripListResBean) {
        Context context = (Context) mView;
        if (tripListResBean == null || tripListResBean.getList() == null
                || tripListResBean.getList().isEmpty()) {
            mView.onGetTripTipsSuccess(context.getString(R.string.home_tx_trip_tips_no_trip));
            return;
        }

        // Same formatting as the trip list: past trips are dropped, repeating trips are moved to
        // their next day, and the local reminder alarms are re-armed from this list.
        List<TripListAdapterBean> groupList =
                TripUtils.formatTripListData(tripListResBean, new ArrayList<>(), true, context);

        TripListAdapterBean.TripItemAdapterBean nextTrip = null;
        for (TripListAdapterBean group : groupList) {
            for (TripListAdapterBean.TripItemAdapterBean item : group.getAdapterBeanList()) {
                if (nextTrip == null || item.getStartTimeInMillis() < nextTrip.getStartTimeInMillis()) {
                    nextTrip = item;
                }
            }
        }

        if (nextTrip == null) {
            mView.onGetTripTipsSuccess(context.getString(R.string.home_tx_trip_tips_no_trip));
            return;
        }

        // The address is stored as "name,,detail"; only the name is shown, as in the trip
        // reminder.
        String address = nextTrip.getAddress() == null ? "" : nextTrip.getAddress();
        String[] addressParts = address.split(",,");
        if (addressParts.length >= 2) {
            address = addressParts[0];
        }
        String title = nextTrip.getTitle() == null ? "" : nextTrip.getTitle();

        mView.onGetTripTipsSuccess(context.getString(R.string.home_tx_trip_tips,
                AlarmUtils.formatTipTime(nextTrip.getStartTimeInMillis()), address, title));
    }

    @Override
    public void getUnreadMsg() {
        final String nevUserId = UserManager.getInstance().getNevUserId();
        // Counted the way the message centre counts its badges: unread trip reminders and unread,
        // not deleted weather alerts from the local tables, plus the server's unread alarms.
        final int localUnreadCount = countLocalUnreadMsg(nevUserId);

        mNetRepository.getUnReadMessageCount((Context) mView, nevUserId, new OnNextListener<List<UnReadMsgResBean>>() {
            @Override
            public void onNext(List<UnReadMsgResBean> data) {
                // A failed request arrives as null and counts as no server message.
                int serverUnreadCount = 0;
                if (data != null) {
                    for (UnReadMsgResBean unReadMsgResBean : data) {
                        if (unReadMsgResBean != null) {
                            serverUnreadCount += unReadMsgResBean.getUnReadCount();
                        }
                    }
                }
                mView.onGetUnreadMsgSuccess(localUnreadCount + serverUnreadCount);
            }
        });
    }

    private int countLocalUnreadMsg(String nevUserId) {
        int count = 0;
        List<MsgModel> msgModelList = new Select().from(MsgModel.class)
                .where(MsgModel_Table.nevUserId.is(nevUserId))
                .queryList();
        for (MsgModel msgModel : msgModelList) {
            if (!msgModel.isRead) {
                count++;
            }
        }
        List<WeatherAlertModel> weatherAlertModelList = new Select().from(WeatherAlertModel.class)
                .where(WeatherAlertModel_Table.nevUserId.is(nevUserId))
                .queryList();
        for (WeatherAlertModel weatherAlertModel : weatherAlertModelList) {
            if (!weatherAlertModel.isDelete() && !weatherAlertModel.isRead()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void getWeatherData(String locationKey) {
        if (!TextUtils.isEmpty(locationKey)) {
            requestRealtimeWeather(locationKey, true);
            return;
        }

        // No city chosen on the weather screen yet: the weather of where the phone is, as the
        // weather screen does for its first page.
        LatLonPoint currentPoint = LocationManager.getInstance().getmCurrentPoint();
        if (currentPoint != null) {
            requestRealtimeWeather(formatLocation(currentPoint.getLatitude(), currentPoint.getLongitude()), false);
            return;
        }

        // The location manager has no fix yet, so one fix is asked for here.
        final AMapLocationClient[] clientHolder = new AMapLocationClient[1];
        clientHolder[0] = LocationUtil.getLocation((Context) mView, aMapLocation -> {
            if (clientHolder[0] != null) {
                clientHolder[0].onDestroy();
                clientHolder[0] = null;
            }
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                requestRealtimeWeather(formatLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude()), false);
            }
        }, true);
    }

    /**
     * "lat,lon" with two decimals, e.g. "29.56,106.55", the query form the weather API takes.
     */
    private String formatLocation(double latitude, double longitude) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(latitude) + "," + decimalFormat.format(longitude);
    }

    /**
     * @param query    a location key, or "lat,lon" when isLocationKey is false
     */
    private void requestRealtimeWeather(final String query, final boolean isLocationKey) {
        // The weather API signs its requests with the time, taken from the network like the
        // weather screen does.
        TimeUtil.getNetworkTimeNoDialog(new OnNextListener<Long>() {
            @Override
            public void onNext(Long time) {
                String requestDate = WeatherApiUtils.getUTCTime(time == null ? System.currentTimeMillis() : time);
                OnNextListener<List<RealtimeWeatherResBean>> listener = new OnNextListener<List<RealtimeWeatherResBean>>() {
                    @Override
                    public void onNext(List<RealtimeWeatherResBean> data) {
                        // Errors arrive as null and leave the old weather on screen.
                        if (data == null) {
                            return;
                        }
                        for (RealtimeWeatherResBean bean : data) {
                            if (bean != null && bean.getTemperature() != null
                                    && bean.getTemperature().getMetric() != null) {
                                mView.onGetHomeWeatherDataSuccess(bean);
                                return;
                            }
                        }
                    }
                };
                if (isLocationKey) {
                    mWeatherRepository.getHomeWeatherDataByLocationKey((Context) mView, query, requestDate, listener);
                } else {
                    mWeatherRepository.getHomeWeatherData((Context) mView, query, requestDate, listener);
                }
            }
        });
    }
}
