/*
 * Tracks remote car-control commands after they are issued, waits for the vehicle unit's
 * acknowledgement, then confirms the outcome by querying status and tells the user with a toast.
 * Commands arrive as CarControlEvent posts on EventBus. Each issued command is written to the
 * local history table and given a 12 s timer in mDisposableTuCountMap; an acknowledgement cancels
 * that timer and replaces it with a delayed status check in mDisposableFinalCountMap. Most paths
 * end by deleting the history record and posting a QueryCarStatusResult for the control page.
 * Wake-up requests (type 23) instead poll isCarCanControl on a fixed interval, and each start
 * reads the history table to resume a command left pending.
 */
package com.talsaza.yudoandroidapp.service.car;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetRespListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.service.car.model.CarControlEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarPsgMsgModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.QueryCarStatusResult;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.EnergyResBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.google.common.collect.Maps;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Service,用于接收远控客户端发送过来的，用户下发请求远控的事件
 * 接收到下发指令事件后，启动一个对应case的12s定时器等待TU上的应答
 * 如果未收到应答，则12秒后判定为无法接收到相应通知，直接查询对应的刷新状态的接口
 * 后续如果收到了应答，则启动相应的定时器，延迟一个时间点后再去问状态
 * 根据状态，提示用户控制状态
 * 无论成功失败，都删除本地数据库中该指令的数据
 */
public class CarControlService extends Service implements ICarControlFunction {
    /**
     * Seconds a resumed non-wake-up command may wait since it was issued; past this it is checked
     * at once, within it a final timer covers the rest, e.g. issued 40 s ago gives a 20 s timer.
     */
    public static final int MAX_WAIT_SECOND_ALREADY_WAKE = 60;
    /**
     * Seconds after which a resumed wake-up gets one direct check instead of more polling; it
     * equals the full polling window, a 15 s first delay plus 6 more 15 s periods.
     */
    public static final int MAX_WAIT_SECOND_NOT_WAKE = 105;
    /**
     * Seconds between wake-up polls; startWakeupFlow is also given 15 as the first delay.
     */
    public static final int PERIOD_TIME_SECOND = 15;
    /**
     * Number of polls in a fresh wake-up flow; the answer to the last poll, index 6, decides
     * failure.
     */
    public static final int MAX_TRY_TIME = 7;
    /**
     * Seconds from the vehicle unit's acknowledgement to the status query, for types that have
     * one.
     */
    public static final int DELAY_TIME_SCEOND = 12;
    /**
     * Acknowledgement timers keyed by the command's pskId string; an entry leaves when its timer
     * fires or when the matching acknowledgement disposes it.
     */
    private HashMap<String, Disposable> mDisposableTuCountMap = Maps.newHashMap();
    /**
     * Delayed status-check timers, also keyed by pskId; each entry removes itself when it fires.
     */
    private HashMap<String, Disposable> mDisposableFinalCountMap = Maps.newHashMap();
    private NetRepository mNetRepository;
    /**
     * The single running wake-up poll; startWakeupFlow disposes and replaces it, and it is also
     * disposed on success and in onDestroy.
     */
    private Disposable mWakeupDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration must happen here so events posted while the service runs reach
        // onReceiveCarControlEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mNetRepository = NetRepository.getInstance();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; commands reach the service only through EventBus events.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start, including a sticky restart, resumes any command still stored in the history
        // table, because the timers in the maps do not survive the process.
        LoggerUtil.log("车控service开启");
        //查询本地数据库中是否有已下发的指令
        // 未超过60s就等到60s后再查询状态，超过了就直接调用相应状态接口查询

        isAlreadyIssuePsg();

        // START_STICKY asks the system to recreate the service if its process is killed, which
        // reruns this method and the database check.
        return START_STICKY;
    }

    @Subscribe
    public void onReceiveCarControlEvent(CarControlEvent event) {
        // Each event type starts a different stage: an issued command, the server's silent notice
        // that a command finished, or a successful wake-up request.
        switch (event.getEventType()) {
            case ISSUE_PSG_SUCCESSFUL:
                // The info string is the command's serial number; it becomes the key of the
                // acknowledgement timer and of the history record.
                String pskInfoId = event.getInfo();
                int controlType = event.getControlType();
                //开启定时，请求超时时间
                startNewTimer(pskInfoId, controlType, event.getVin());
                break;
            case RECEIVE_PSG_RESULT_MSG:
                LoggerUtil.log("收到服务器提示的静默通知，有下发指令已经操作结束,查询该操作的结果");
                //判断是哪个静默通知，并找到对应的operatePsk，对比操作成功的Psk，取消在该定时器开启的timer，并根据类型做不同的处理
                String json = event.getInfo();
                Gson gson = new Gson();
                CarPsgMsgModel model = gson.fromJson(json, CarPsgMsgModel.class);
                // Appending an empty string turns pkgSn into the same string form that
                // startNewTimer used as the timer key.
                String pskId = model.getPkgSn() + "";
                LoggerUtil.log("操作成功的流水号为 : " + pskId + "VIN号为" + model.getVin());
                // No timer means the 12 s wait already ran out and its own status check took over,
                // or the serial is unknown, so the notice is ignored.
                Disposable disposable = mDisposableTuCountMap.get(pskId);
                if (disposable != null) {
                    LoggerUtil.log("本地计时器中存在相同pskId计时器，已经收到通知，取消Tu超时计时器");
                    // Disposing stops the timeout callback so it cannot also query or report
                    // failure for this command.
                    disposable.dispose();
                    mDisposableTuCountMap.remove(pskId);

                    LoggerUtil.log("收到TU通知静默消息");
                    final String userId = UserManager.getInstance().getNevUserId();
                    // Looks up the record by user, VIN and serial number to get the stored control
                    // type, which picks the next step.
                    CarControlHistoryModel controlHistoryModel = queryCarControlDbExact(userId, model.getVin(), model.getPkgSn());
                    if (controlHistoryModel != null) {
                        if (needQueryCarStatus(controlHistoryModel.getControlType())) {
                            LoggerUtil.log("需要开启最终计时器，开始计时器等待30s并查询最终状态");
                            // Types with a status query wait DELAY_TIME_SCEOND seconds, 12, before
                            // asking the server for the state.
                            startNewFinalTimer(controlHistoryModel.getPskId(), controlHistoryModel.getControlType(), controlHistoryModel.getVin(), DELAY_TIME_SCEOND);
                        } else {
                            //不需要就直接提示操作成功
                            LoggerUtil.log("不需要开启最终计时器，直接提示用户操作成功并删除数据");
                            // Types without a status query (1, 2, 9, 22, 24) count as done once
                            // the notice arrives, so success is reported without a query.
                            ToastUtils.showLongToast(controlTypeToToast(getResources(), controlHistoryModel.getControlType(), true));
                            //删除控制指令
                            controlHistoryModel.delete();
                            //通知通用控制页面隐藏进度条发送指令按钮
                            EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.SUCCESSFUL));
                        }
                    }
                }
                break;
            case ISSUE_WAKE_UP_CAR:
                /**
                 * 此时收到唤醒车辆接口调用成功的事件，开始轮询查询
                 * 轮询15s一次，一共7次
                 */
                LoggerUtil.log("收到车辆唤醒接口调用成功的事件");
                String userId = UserManager.getInstance().getNevUserId();
                // Type 23 marks a wake-up record; isAlreadyIssuePsg and the delete calls in the
                // wake-up code match on it.
                CarControlHistoryModel.createNewHistory(event.getInfo(), userId, 23, event.getVin());
                // Polls begin 15 s after the request and repeat every 15 s up to 7 times, at 15,
                // 30, ... 105 s.
                startWakeupFlow(event.getVin(), 15, PERIOD_TIME_SECOND, MAX_TRY_TIME);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops new events from reaching this service while the existing timers are
        // torn down.
        EventBus.getDefault().unregister(this);
        LoggerUtil.log("车控service关闭,清空所有计时器以及轮询器");

        // Disposing cancels pending delays and polls; the history records stay in the database, so
        // the next start can resume them.
        if (mWakeupDisposable != null)
            mWakeupDisposable.dispose();

        //销毁所有计时器订阅
        for (Map.Entry<String, Disposable> stringDisposableEntry : mDisposableTuCountMap.entrySet()) {
            if (stringDisposableEntry.getValue() != null)
                stringDisposableEntry.getValue().dispose();
        }
        // Clearing after the loop avoids changing the map while its entries are being iterated.
        mDisposableTuCountMap.clear();

        for (Map.Entry<String, Disposable> stringDisposableEntry : mDisposableFinalCountMap.entrySet()) {
            if (stringDisposableEntry.getValue() != null)
                stringDisposableEntry.getValue().dispose();
        }
        mDisposableFinalCountMap.clear();

        super.onDestroy();
    }

    /**
     * Resumes the command returned by queryCarControlDb for the current user, if any: a wake-up
     * goes to continueWakeupFlow, any other command is checked now or after the rest of the 60 s
     * window.
     */
    private void isAlreadyIssuePsg() {
        final String userId = UserManager.getInstance().getNevUserId();
        CarControlHistoryModel controlHistoryModel = queryCarControlDb(userId);
        if (controlHistoryModel != null) {
            //如果是唤醒指令
            if (controlHistoryModel.getControlType() == 23) {
                LoggerUtil.log("有正在执行中的唤醒车辆指令,需要判断是否要继续轮询");
                continueWakeupFlow(controlHistoryModel);
            } else {
                long currentTime = System.currentTimeMillis();
                long issuePsgTime = controlHistoryModel.getOperateTime();
                // Whole seconds since issue, truncated; a clock set earlier than the stored time
                // gives a negative gap and so a final delay longer than 60 s.
                int gap = (int) ((currentTime - issuePsgTime) / 1000);
                if (gap > MAX_WAIT_SECOND_ALREADY_WAKE) {
                    LoggerUtil.log("数据库中存在已经下发的指令，超过60s最长等待时间，直接查询状态并提示");
                    // Types with a status query (the trunk, 22, included) go to
                    // typeToQueryCarStatus; the others are reported as failed.
                    if (needQueryCarStatus(controlHistoryModel.getControlType())
                            || controlHistoryModel.getControlType() == 22) {
                        // A type not listed in typeToQueryCarStatus does nothing there, leaving
                        // its record in place and posting no result.
                        typeToQueryCarStatus(controlHistoryModel.getVin(), controlHistoryModel.getControlType());
                    } else {
                        // Past 60 s a type without a status query is reported as failed, since
                        // after a restart no acknowledgement timer exists for a notice to match.
                        ToastUtils.showLongToast(controlTypeToToast(getResources(), controlHistoryModel.getControlType(), false));
                        deleteControlFromDb(userId, controlHistoryModel.getVin(), controlHistoryModel.getControlType());
                        //通知通用控制页面隐藏进度条发送指令按钮
                        EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.FAIL));
                    }

                } else {
                    LoggerUtil.log("数据库中存在已经下发的指令，小于60s最长等待时间，开启计时器顺延至60s");
                    // Example: issued 45 s ago gives a 15 s final timer, so the check still lands
                    // about 60 s after issue; no acknowledgement timer is rebuilt on this path.
                    startNewFinalTimer(controlHistoryModel.getPskId(), controlHistoryModel.getControlType(), controlHistoryModel.getVin(), MAX_WAIT_SECOND_ALREADY_WAKE - gap);
                }
            }
        }
    }

    /**
     * Records the issued command in the database before the 12 s wait, so a restarted service can
     * resume it from the table.
     */
    private void startNewTimer(final String pskId, final int carControlType, final String vin) {
        LoggerUtil.log("客户端下发指令成功，开启定时器等待超时");
        final String userId = UserManager.getInstance().getNevUserId();
        CarControlHistoryModel.createNewHistory(pskId, userId, carControlType, vin);
        // delay runs the wait off the main thread and observeOn brings the callback back to it, so
        // toasts and map updates happen on the main thread.
        Disposable disposable = Single
                .just(pskId).delay(12, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
                    LoggerUtil.log("定时器时间已到达， 未收到TU知道了消息，自主查询对应的状态并提示用户");
                    // Removing the entry first means a later notice for this pskId finds no timer
                    // and is ignored.
                    mDisposableTuCountMap.remove(pskId);

                    // With no acknowledgement, a type that can be queried is checked directly; the
                    // rest have nothing to check and count as failed.
                    if (needQueryCarStatus(carControlType)) {
                        typeToQueryCarStatus(vin, carControlType);
                    } else {
                        //不需要查询就直接提示操作失败
                        ToastUtils.showLongToast(controlTypeToToast(getResources(), carControlType, false));
                        deleteControlFromDb(userId, vin, carControlType);
                        //通知通用控制页面隐藏进度条发送指令按钮
                        EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.FAIL));
                    }
                });
        // Stored under pskId so the acknowledgement handler can find and dispose it.
        mDisposableTuCountMap.put(pskId, disposable);
    }


    /**
     * Waits delayTime seconds and then checks the state; it is called with 12 after an
     * acknowledgement and with the rest of the 60 s window on restart.
     */
    private void startNewFinalTimer(final String pskId, final int carControlType, final String vin, int delayTime) {
        LoggerUtil.log("收到TU知道了通知，开启定时器" + delayTime + "s后自主查询");
        final String userId = UserManager.getInstance().getNevUserId();
        Disposable disposable = Single
                .just(pskId).delay(delayTime, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
                    mDisposableFinalCountMap.remove(pskId);
                    LoggerUtil.log("定时器时间已到达");
                    // On the restart path this timer can also hold types without a query, which
                    // end here as failures; type 22 therefore fails here, though past 60 s it
                    // would be queried.
                    if (needQueryCarStatus(carControlType)) {
                        LoggerUtil.log("需要查询车辆状态");
                        typeToQueryCarStatus(vin, carControlType);
                    } else {
                        LoggerUtil.log("不需要查询车辆状态，直接提示失败并删除数据库");
                        ToastUtils.showLongToast(controlTypeToToast(getResources(), carControlType, false));
                        deleteControlFromDb(userId, vin, carControlType);
                        //通知通用控制页面隐藏进度条发送指令按钮
                        EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.FAIL));
                    }
                });
        // Tracked so onDestroy can cancel it.
        mDisposableFinalCountMap.put(pskId, disposable);
    }

    /**
     * Groups types by the status endpoint that can confirm them, e.g. 17 goes to the sunroof query
     * and 21 to the lock and trunk query; an unlisted type falls through and nothing is reported
     * or deleted.
     */
    private void typeToQueryCarStatus(String vin, int carControlType) {
        switch (carControlType) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                checkLightStatus(vin, carControlType);
                break;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                checkAirStatus(vin, carControlType);
                break;
            case 16:
            case 17:
                checkSunroofStatus(vin, carControlType);
                break;
            case 18:
            case 19:
                checkWindowStatus(vin, carControlType);
                break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                checkEnergyStatus(vin, carControlType);
                break;
            case 20:
            case 21:
            case 22:
                checkLockAndTrunkStatus(vin, carControlType);
                break;
        }
    }

    /**
     * Each check method fetches one status, builds the tip from it with controlTypeToToast,
     * deletes the history record and posts a result, whether or not data came back.
     */
    private void checkLightStatus(final String vin, final int carControlType) {
        mNetRepository.getCarLightStatus(this, vin, new OnNetRespListener<CarLightStatus>() {
            // Per-listener flag set in onNext; each query builds a new listener, so it starts
            // false and guards only this one request.
            private boolean mAnswered;

            @Override
            public void onNext(CarLightStatus data) {
                mAnswered = true;
                if (data != null) {
                    String tips = controlTypeToToast(CarControlService.this, data, carControlType);
                    ToastUtils.showLongToast(tips);
                } else {
                    // Null data still counts as a finished query here: the SUCCESSFUL result below
                    // is posted either way, unlike in the other checks.
                    ToastUtils.showLongToast(R.string.car_control_error_need_refresh);
                }
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.SUCCESSFUL));
            }

            // onComplete also follows an answer; without one it is the query-failed path: the
            // record is deleted and result code 3 is posted.
            @Override
            public void onComplete() {
                if (mAnswered) {
                    return;
                }
                LoggerUtil.log("查询失败，通知车控页面失败");
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.NET_ERROR));
            }
        });
    }

    private void checkAirStatus(final String vin, final int carControlType) {
        mNetRepository.getCarAirStatus(this, vin, new OnNetRespListener<CarAirStatus>() {
            // Same per-request answered flag as in the light check.
            private boolean mAnswered;

            @Override
            public void onNext(CarAirStatus data) {
                mAnswered = true;
                if (data != null) {
                    String tips = controlTypeToToast(CarControlService.this, data, carControlType);
                    ToastUtils.showLongToast(tips);
                } else {
                    ToastUtils.showLongToast("查询失败");
                }
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(data != null ? QueryCarStatusResult.SUCCESSFUL : QueryCarStatusResult.NET_ERROR));
            }

            @Override
            public void onComplete() {
                // Also called after an answer; only a query without one has failed.
                if (mAnswered) {
                    return;
                }
                LoggerUtil.log("查询失败，通知车控页面失败");
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.NET_ERROR));
            }
        });
    }

    private void checkLockAndTrunkStatus(final String vin, final int carControlType) {
        mNetRepository.getCarDoorAndTrunkStatus(this, vin, new OnNetRespListener<CarDoorStatus>() {
            private boolean mAnswered;

            @Override
            public void onNext(CarDoorStatus data) {
                mAnswered = true;
                if (data != null) {
                    // Types 20, 21 and 22 are all confirmed from this one door-and-trunk response.
                    String tips = controlTypeToToast(CarControlService.this, data, carControlType);
                    ToastUtils.showLongToast(tips);
                } else {
                    ToastUtils.showLongToast("查询失败");
                }
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(data != null ? QueryCarStatusResult.SUCCESSFUL : QueryCarStatusResult.NET_ERROR));
            }

            @Override
            public void onComplete() {
                // Also called after an answer; only a query without one has failed.
                if (mAnswered) {
                    return;
                }
                LoggerUtil.log("查询失败，通知车控页面失败");
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.NET_ERROR));
            }
        });
    }

    private void checkSunroofStatus(final String vin, final int carControlType) {
        mNetRepository.getSunroofStatus(this, vin, new OnNetRespListener<CarSkyStatus>() {
            private boolean mAnswered;

            @Override
            public void onNext(CarSkyStatus data) {
                mAnswered = true;
                if (data != null) {
                    // Serves types 16 and 17.
                    String tips = controlTypeToToast(CarControlService.this, data, carControlType);
                    ToastUtils.showLongToast(tips);
                } else {
                    ToastUtils.showLongToast("查询失败");
                }
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(data != null ? QueryCarStatusResult.SUCCESSFUL : QueryCarStatusResult.NET_ERROR));
            }

            @Override
            public void onComplete() {
                // Also called after an answer; only a query without one has failed.
                if (mAnswered) {
                    return;
                }
                LoggerUtil.log("查询失败，通知车控页面失败");
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.NET_ERROR));
            }
        });
    }

    private void checkEnergyStatus(final String vin, final int carControlType) {
        mNetRepository.getEnergyStatus(this, vin, new OnNetRespListener<EnergyResBean>() {
            private boolean mAnswered;

            @Override
            public void onNext(EnergyResBean data) {
                mAnswered = true;
                // Starts false, so null data posts FAIL rather than the NET_ERROR the other checks
                // post.
                boolean isSuccess = false;
                if (data != null) {
                    String tips = controlTypeToToast(CarControlService.this, data, carControlType);
                    ToastUtils.showLongToast(tips);
                    // Success is inferred from the toast text: any energy tip containing the
                    // failure word posts result code 2, otherwise 1.
                    isSuccess = !tips.contains(getString(R.string.car_control_tx_control_fail));
                } else {
                    ToastUtils.showLongToast("查询失败");
                }
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(isSuccess ? QueryCarStatusResult.SUCCESSFUL : QueryCarStatusResult.FAIL));
            }

            @Override
            public void onComplete() {
                // Also called after an answer; only a query without one has failed.
                if (mAnswered) {
                    return;
                }
                LoggerUtil.log("查询失败，通知车控页面失败");
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.NET_ERROR));
            }
        });
    }

    private void checkWindowStatus(final String vin, final int carControlType) {
        mNetRepository.getWindowStatus(this, vin, new OnNetRespListener<CarWindowStatus>() {
            private boolean mAnswered;

            @Override
            public void onNext(CarWindowStatus data) {
                mAnswered = true;
                if (data != null) {
                    // Serves types 18 and 19.
                    String tips = controlTypeToToast(CarControlService.this, data, carControlType);
                    ToastUtils.showLongToast(tips);
                } else {
                    ToastUtils.showLongToast("查询失败");
                }
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(data != null ? QueryCarStatusResult.SUCCESSFUL : QueryCarStatusResult.NET_ERROR));
            }

            @Override
            public void onComplete() {
                // Also called after an answer; only a query without one has failed.
                if (mAnswered) {
                    return;
                }
                LoggerUtil.log("查询失败，通知车控页面失败");
                final String userId = UserManager.getInstance().getNevUserId();
                deleteControlFromDb(userId, vin, carControlType);
                //通知通用控制页面隐藏进度条发送指令按钮
                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.NET_ERROR));
            }
        });
    }


    /**
     * Lists the five types never confirmed by a status query, 1, 2, 9, 22 and 24; every other
     * value, including 23 and unlisted ones, returns true.
     */
    private boolean needQueryCarStatus(int type) {
        return !(type == 9
                || type == 1
                || type == 2
                || type == 22
                || type == 24);
    }


    /**
     * Only one wake-up flow is tracked. Starting another disposes the previous one and replaces
     * mWakeupDisposable.
     */
    private void startWakeupFlow(String vin, int initTime, int periodTime, final int retryTime) {
        //车辆唤醒轮询流
        final String userId = UserManager.getInstance().getNevUserId();
        // Only one flow is kept, so the earlier one is stopped before the field is replaced.
        if (mWakeupDisposable != null) {
            mWakeupDisposable.dispose();
        }
        // interval emits 0, 1, 2, ... first after initTime seconds and then every periodTime
        // seconds; take caps it at retryTime ticks, and each tick sends one isCarCanControl
        // request.
        mWakeupDisposable = Flowable.interval(initTime, periodTime, TimeUnit.SECONDS)
                .take(retryTime)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mNetRepository.isCarCanControl(CarControlService.this, userId, vin, new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        // A null answer counts as not yet controllable.
                        if (data != null && data) {
                            LoggerUtil.log("车辆唤醒成功，通知车控页面唤醒成功");
                            ToastUtils.showLongToast(controlTypeToToast(CarControlService.this, true));
                            deleteControlFromDb(userId, vin, 23);
                            LoggerUtil.log("车辆唤醒成功，停止轮训");

                            QueryCarStatusResult result = new QueryCarStatusResult(QueryCarStatusResult.SUCCESSFUL);
                            result.setCarControlType(23);
                            EventBus.getDefault().post(result);

                            // Disposing the whole flow stops later ticks so success is reported
                            // once; this reads the field when the callback runs.
                            mWakeupDisposable.dispose();
                        } else {
                            LoggerUtil.log("第" + (aLong + 1) + "次轮询车辆状态，查询结果为不可控");
                            // Failure is declared only on the last tick's negative answer, e.g.
                            // aLong 6 with 7 tries; a retryTime of 0 emits no tick and so posts no
                            // result.
                            if (aLong == retryTime - 1) {
                                ToastUtils.showLongToast(controlTypeToToast(CarControlService.this, false));
                                deleteControlFromDb(userId, vin, 23);
                                //通知车控页面唤醒失败
                                EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.FAIL));
                            }
                        }
                    }
                }));
    }


    /**
     * Resumes a stored wake-up after a restart, using the record's own user and VIN.
     */
    private void continueWakeupFlow(CarControlHistoryModel awakeModel) {
        long currentTime = System.currentTimeMillis();
        long issuePsgTime = awakeModel.getOperateTime();
        int gap = (int) ((currentTime - issuePsgTime) / 1000);

        final String userId = awakeModel.getNevUserId();
        final String vin = awakeModel.getVin();
        // Beyond 105 s the polling window has passed, so one direct check decides success or
        // failure.
        if (gap > MAX_WAIT_SECOND_NOT_WAKE) {
            //直接问一次服务器，车辆是不是已经唤醒了，不是就提示失败唤醒车辆
            mNetRepository.isCarCanControl(this, userId, vin, new OnNextListener<Boolean>() {
                @Override
                public void onNext(Boolean data) {
                    if (data != null && data) {
                        LoggerUtil.log("车辆唤醒成功，通知车控页面唤醒成功");
                        ToastUtils.showLongToast(controlTypeToToast(CarControlService.this, true));
                        deleteControlFromDb(userId, vin, 23);
                        //通知车控页面唤醒成功
                        EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.SUCCESSFUL));
                    } else {
                        ToastUtils.showLongToast(controlTypeToToast(CarControlService.this, false));
                        deleteControlFromDb(userId, vin, 23);
                        //通知车控页面唤醒失败
                        EventBus.getDefault().post(new QueryCarStatusResult(QueryCarStatusResult.FAIL));
                    }
                }
            });
        } else {
            // Polls fill what is left of a 120 s window: a gap of 40 gives (120 - 40) / 15 = 5
            // polls; since the gap is at most 105 here, at least one poll runs.
            int pollingCount = 120 - gap;
            pollingCount = pollingCount / 15;
            startWakeupFlow(awakeModel.getVin(), 15, PERIOD_TIME_SECOND, pollingCount);
        }
    }
}
