/*
 * Polls weather alerts for the signed-in user's bound cars every thirty minutes and turns new
 * alerts into stored messages and notifications. Each timer tick fetches the car list, keeps the
 * bound cars, then walks them one at a time: it fetches the car's location, then network time,
 * then alerts for that location, and each step starts only from the previous step's callback. The
 * walk's position lives in mRespModelList, mCurCount and mMaxCount, which are reset each round.
 * Every dead end or finished car calls reGetCarLocationAndWeatherAlert to move to the next index.
 * New alerts are saved, announced on the EventBus and, when the user allows it, shown as
 * notifications.
 */
package com.talsaza.yudoandroidapp.service.weather;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel_Table;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterActivity;
import com.talsaza.yudoandroidapp.ui.trip.alarm.MsgCountRefreshEvent;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.NotificationsUtils;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 获取天气预警的服务
 */
public class WeatherService extends Service {

    /**
     * Only cars whose getBinding() equals this value count as bound.
     */
    private static final String BINDING = "BINDING";

    /**
     * Created once by onStartCommand and cancelled in onDestroy; while both fields are non-null,
     * later start commands do not schedule a second timer.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Number of bound cars in the current round and the index of the car being processed; reset on
     * each car-list response and advanced by reGetCarLocationAndWeatherAlert.
     */
    private int mMaxCount = 0;
    private int mCurCount = 0;

    /**
     * Bound cars of the latest round, read by index when the walk moves to the next car.
     */
    private List<CarListRespModel> mRespModelList = new ArrayList<>();

    /**
     * Refreshed on every start command; used for the car-list request and to scope stored alerts
     * to this user.
     */
    private String mNevUserId = "";

    private NetRepository mNetRepository;
    private WeatherRepository mWeatherRepository;

    public WeatherService() {

        mNetRepository = NetRepository.getInstance();
        mWeatherRepository = WeatherRepository.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {

        // The service is only started, never bound, so any bind attempt throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {

        if (mTimer != null) {

            // Cancelling stops future runs of the task; clearing both fields means a later start
            // command on this instance would build a fresh timer.
            mTimer.cancel();
        }
        mTimer = null;
        mTimerTask = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Read before the timer check so a repeated start still picks up the current user for the
        // next tick.
        mNevUserId = UserManager.getInstance().getNevUserId();

        // A start command arriving while the timer exists changes nothing else, so the schedule is
        // never duplicated.
        if (mTimer != null && mTimerTask != null) {

            return super.onStartCommand(intent, flags, startId);
        } else {

            mTimer = new Timer();

            mTimerTask = new TimerTask() {

                @Override
                public void run() {

                    // Runs on the timer's own background thread.
                    getBindCarList();
                }
            };

            // 延迟3秒后开始，每30分钟执行一次
            mTimer.schedule(mTimerTask, 3000L, 1000L * 60L * 30L);

            return super.onStartCommand(intent, flags, startId);
        }

    }

    /**
     * 获取绑定过的车列表
     */
    private void getBindCarList() {

        // Runs once per timer tick; a null car list, or one without bound cars, skips the whole
        // round until the next tick.
        mNetRepository.getCarListNoDialog(this, mNevUserId, new OnNextListener<List<CarListRespModel>>() {

            @Override
            public void onNext(List<CarListRespModel> data) {

                // 循环减，只保留绑定的车
                for (int i = data == null ? -1 : data.size() - 1; i >= 0; i--) {

                    if (!data.get(i).getBinding().equals(BINDING)) {

                        data.remove(i);
                    }
                }

                // Only a non-empty list starts a round; the counters are reset here so every round
                // begins at index 0.
                if (data != null && data.size() > 0) {

                    mRespModelList = data;

                    mMaxCount = data.size();
                    mCurCount = 0;

                    // Only the first car is requested now; later cars follow through
                    // reGetCarLocationAndWeatherAlert once this one finishes.
                    getCarLocationAndWeatherAlert(data.get(0).getVin());
                }
            }
        });
    }

    /**
     * 获取车的位置和天气预警
     *
     * @param vin
     */
    private void getCarLocationAndWeatherAlert(String vin) {

        // A missing vin is handled like a failed car and moves straight on to the next one.
        if (vin == null || vin.equals("")) {

            reGetCarLocationAndWeatherAlert();
        } else {

            LoggerUtil.log("当前的vin号是 = " + vin);

            VehicleLocationReqBean vehicleLocationReqBean = new VehicleLocationReqBean();
            vehicleLocationReqBean.setVin(vin);

            mNetRepository.getVehicleLocationNoDialog(this, vehicleLocationReqBean, new OnNextListener<VehicleLocationResBean>() {
                @Override
                public void onNext(VehicleLocationResBean data) {

                    // 如果不为null去获取天气预警，否则换下一辆车
                    if (data == null) {

                        reGetCarLocationAndWeatherAlert();
                    } else {

                        // Latitude comes first, then longitude, for example "31.23,121.47".
                        final String location = data.getAmapLatitude() + "," + data.getAmapLongtitude();

                        LoggerUtil.log("当前的地方是 = " + location);

                        getWeatherAlert(location);
                    }
                }
            });
        }
    }

    /**
     * 递归找到可用的车辆
     */
    private void reGetCarLocationAndWeatherAlert() {

        Log.d("weatherservice", "mCurCount = " + mCurCount + ",, mMaxCount = " + mMaxCount);
        // Advances only while a later car exists. With 3 cars the index goes 0, 1, 2 and stops at
        // 2 because 2 < 2 fails, which ends the round until the next tick.
        if (mCurCount < (mMaxCount - 1)) {

            mCurCount++;
            getCarLocationAndWeatherAlert(mRespModelList.get(mCurCount).getVin());
        }
    }

    /**
     * 获取天气预警
     *
     * @param location 地方
     */
    private void getWeatherAlert(final String location) {

        TimeUtil.getNetworkTimeNoDialog(new OnNextListener<Long>() {

            @Override
            public void onNext(Long data) {
                // The request time comes from network time rather than the device clock and is
                // formatted as UTC by WeatherApiUtils.
                final String requestDate = WeatherApiUtils.getUTCTime(data);

                mWeatherRepository.getWeatherAlert(location, requestDate, new OnNextListener<List<WeatherAlertResBean>>() {

                    @Override
                    public void onNext(List<WeatherAlertResBean> data) {

                        // 如果有预警内容，存入数据库
                        if (data != null && data.size() > 0) {

                            final WeatherAlertResBean weatherAlertResBean = data.get(0);

                            // Only the first alert decides whether the batch is stored;
                            // addToMsgData then checks each alert's area on its own.
                            if (weatherAlertResBean.getArea() != null && weatherAlertResBean.getArea().size() > 0) {

                                addToMsgData(data);

                                LoggerUtil.log("alertId = " + weatherAlertResBean.getAlertID()
                                        + ",,alertCategory = " + weatherAlertResBean.getCategory()
                                        + ",,alertContent = " + weatherAlertResBean.getArea().get(0).getText());
                            }
                        }

                        // Called whether or not alerts were found, so one car's result never stops
                        // the walk.
                        reGetCarLocationAndWeatherAlert();
                    }
                });
            }
        });
    }

    /**
     * 装换成数据库的对象
     *
     * @param data
     */
    private void addToMsgData(List<WeatherAlertResBean> data) {

        // Loads all stored alerts of this user, oldest first, once per batch. Alerts repeated
        // within the same batch are therefore not checked against each other.
        List<WeatherAlertModel> weatherAlertModelList = new Select().from(WeatherAlertModel.class)
                .where(WeatherAlertModel_Table.nevUserId.is(mNevUserId))
                .orderBy(WeatherAlertModel_Table.longTime, true)
                .limit(Integer.MAX_VALUE).offset(0)
                .queryList();

        for (int i = 0; i < data.size(); i++) {

            final WeatherAlertResBean weatherAlertResBean = data.get(i);

            // Alerts without an area are skipped because city, content and start time all come
            // from the area list.
            if (weatherAlertResBean.getArea() == null || weatherAlertResBean.getArea().isEmpty()) {

                continue;
            }

            // An alert counts as already stored only when its alert id, and the start time and
            // city of its last area, all match one stored row.
            if (!containsId(weatherAlertModelList, weatherAlertResBean)) {

                // 如果没有数据，那么交给转模型
                // 首先是发一个消息，让界面刷新
                EventBus eventBus = EventBus.getDefault();
                // Posted before the row is saved.
                eventBus.post(new MsgCountRefreshEvent());

                WeatherAlertModel weatherAlertModel = new WeatherAlertModel();

                weatherAlertModel.setNevUserId(mNevUserId);
                weatherAlertModel.setAlertId(weatherAlertResBean.getAlertID());
                // The current time in milliseconds is combined with the alert id, so repeat saves
                // of one alert get distinct message ids.
                weatherAlertModel.setMsgId(weatherAlertResBean.getAlertID() + new Date().getTime() + "");
                weatherAlertModel.setTitle(weatherAlertResBean.getDescription().getLocalized());
                weatherAlertModel.setLongTime(new Date().getTime());
                weatherAlertModel.setRead(false);
                weatherAlertModel.setDelete(false);
                // 时间格式，如 05-20 20:00
                weatherAlertModel.setTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
                final List<WeatherAlertResBean.AreaBean> area = weatherAlertResBean.getArea();
                // City, content and alert time come from the last area, which is also what
                // containsId compares.
                weatherAlertModel.setCity(area.get(area.size() - 1).getName());
                weatherAlertModel.setContent(area.get(area.size() - 1).getText());
                weatherAlertModel.setAlertTime(area.get(area.size() - 1).getStartTime());
                // 保存一个对象
                weatherAlertModel.save();

                // 判断通知栏是否打开
                final boolean notificationEnabled = NotificationsUtils.isNotificationEnabled(this);

                LoggerUtil.log("noticeSwitch = " + UserManager.getInstance().getPushGetResBody().getNoticeSwitch()
                        + ",,,notificationEnabled = " + notificationEnabled);

                // 如果打开通知栏
                if (UserManager.getInstance().getPushGetResBody().getNoticeSwitch() == 1 && notificationEnabled) {

                    // 创建频道
                    NotificationsUtils.createNotificationChannel(this);
                    // 显示通知栏
                    showNotification(weatherAlertResBean);
                }
            }
        }
    }

    /**
     * 显示通知栏
     *
     * @param weatherAlertResBean
     */
    private void showNotification(WeatherAlertResBean weatherAlertResBean) {

        Intent intent = new Intent(getApplicationContext(), MsgCenterActivity.class);
        intent.putExtra("message_type", "message_weather");
        // The random value is both the PendingIntent request code and the notification id, so each
        // alert gets its own notification instead of replacing the previous one; overflow in the
        // sum just wraps.
        int requestCode = new Random().nextInt() + new Random().nextInt() + new Random().nextInt();
        PendingIntent pit = PendingIntent
                .getActivity(getApplicationContext(), requestCode, intent, 0);

        // The notification text comes from the first area, while the stored row uses the last one.
        final WeatherAlertResBean.AreaBean areaBean = weatherAlertResBean.getArea().get(0);

        String msgContent = areaBean.getText();
        // A null text becomes empty so the content and ticker are never null.
        msgContent = msgContent == null ? "" : msgContent;

        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(getApplicationContext(), "yundu_msg_channel");
        builder.setContentTitle(weatherAlertResBean.getDescription().getLocalized())
                .setContentText(msgContent)
                .setTicker(msgContent)
                .setWhen(System.currentTimeMillis()).setSmallIcon(R.mipmap.icon_logo)
                .setLargeIcon(BitmapFactory.decodeResource(
                        getApplicationContext().getResources(), R.mipmap.icon_logo))
                .setDefaults(Notification.DEFAULT_VIBRATE
                        | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentIntent(pit);

        Notification notification = builder.build();
        // Sound is added to the built notification's defaults, on top of vibrate and lights.
        notification.defaults |= Notification.DEFAULT_SOUND;
        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        manager.notify(requestCode, notification);
    }

    /**
     * 判断是不是一个天气提醒
     *
     * @param weatherAlertModelList
     * @param weatherAlertResBean
     * @return
     */
    private boolean containsId(List<WeatherAlertModel> weatherAlertModelList, WeatherAlertResBean weatherAlertResBean) {

        int count = 0;
        for (int i = 0; i < weatherAlertModelList.size(); i++) {

            // Checks the whole list; any single match makes the result true.
            if (weatherAlertModelList.get(i).alertId == weatherAlertResBean.getAlertID()
                    && weatherAlertModelList.get(i).getAlertTime().equals(weatherAlertResBean.getArea().get(weatherAlertResBean.getArea().size() - 1).getStartTime())
                    && weatherAlertModelList.get(i).getCity().equals(weatherAlertResBean.getArea().get(weatherAlertResBean.getArea().size() - 1).getName())) {

                count++;
            }
        }

        return count != 0;
    }
}
