/*
 * Turns each view request into a NetRepository call and routes the response back to one
 * EnergyContract.View callback. The view is cast to Context for every request, so the view
 * implementation must be a Context. The command methods build a ChargeReqBody from the
 * appointment: control mode, VIN, duration, and a start countdown from
 * calculateCountDownStartTime. Failures usually reach the view as null or false through the
 * success callback. The plain get, save, update, delete and command requests call back only when
 * data arrives.
 */
package com.talsaza.yudoandroidapp.ui.energy;

import android.content.Context;

import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.model.BaseResult;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.carstatus.model.CarTuStatusModel;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointReqBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeAppointResBean;
import com.talsaza.yudoandroidapp.ui.energy.model.ChargeReqBody;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.ChargeAppointAndEnergyResBean;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EnergyPresenter implements EnergyContract.Presenter {

    /**
     * Set once in the constructor. The presenter keeps no other state between requests.
     */
    private NetRepository mNetRepository;
    private EnergyContract.View mView;

    public EnergyPresenter(NetRepository netRepository, EnergyContract.View view) {
        mNetRepository = netRepository;
        mView = view;
    }

    /**
     * Intentionally empty; no setup is needed before the request methods are used.
     */
    @Override
    public void initialize() {

    }

    /**
     * A new listener is created for each call, so the flag below belongs to one request only.
     */
    @Override
    public void getChargeAppointAndEnergyStatus(String vin) {
        // Completion without data sends null, so a null here means failed, not necessarily empty.
        mNetRepository.getChargeAppointAndEnergyStatus(((Context) mView), vin, new OnNextListener<ChargeAppointAndEnergyResBean>() {
            // Set when data arrives, so that onComplete does not send a second, null reply after
            // real data.
            private boolean mAnswered;

            @Override
            public void onNext(ChargeAppointAndEnergyResBean data) {
                mAnswered = true;
                mView.onGetEnergyStatusSuccess(data);
            }

            @Override
            public void onComplete() {
                // Calls the base listener's completion handling first, then reports null only if
                // no data came.
                super.onComplete();
                if (!mAnswered) {
                    mView.onGetEnergyStatusSuccess(null);
                }
            }

            @Override
            public void onError() {
                mView.onGetEnergyStatusSuccess(null);
            }
        });
    }

    @Override
    public void chargingAppointGet(String userId, String vin) {
        // Only onNext is handled, so on error or null data the view gets no callback at all.
        mNetRepository.chargingAppointGet(((Context) mView), userId, vin, new OnNextListener<ChargeAppointResBean>() {
            @Override
            public void onNext(ChargeAppointResBean data) {
                if (data != null) {
                    // The bean is passed through ParseDateUtil.injectParseDate before the view
                    // sees it.
                    ParseDateUtil.injectParseDate(data);
                    mView.onChargingAppointGetSuccess(data);
                }
            }
        });
    }

    @Override
    public void checkIsCanCommondDown(String userId, String vin) {
        mNetRepository.checkFenceCanControl(((Context) mView), userId, vin, new OnNetStandardListener<Boolean>() {
            // Only a true value counts as allowed. False, null or onError report false.
            @Override
            public void onNext(Boolean data) {
                mView.onCheckIsCanCommondDownSuccess(Boolean.TRUE.equals(data));
            }

            @Override
            public void onError() {
                mView.onCheckIsCanCommondDownSuccess((false));
            }

            // Left empty because onNext or onError has already answered the view.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void chargintAppointDelete(String userId, String vin) {
        mNetRepository.chargingAppointDelete(((Context) mView), userId, vin, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // Any delivered value, even false or null, is reported as true. An error produces
                // no callback.
                mView.onChargingAppointDeleteSuccess((true));
            }
        });
    }

    @Override
    public void chargintAppointDeleteAndCommondDwon(String userId, String vin, String commondType, boolean isChargeToFull, ChargeAppointReqBean chargeAppointReqBean) {
        // The body is built before the request, so the appointment bean must be non-null when
        // isChargeToFull is false.
        ChargeReqBody chargeReqBody = new ChargeReqBody();
        chargeReqBody.setChargeCtrlMode(commondType);
        chargeReqBody.setVin(vin);
        // A timed charge uses the appointment's duration and its countdown. A full charge sends
        // duration "255" and countdown "0" regardless of the bean.
        if (!isChargeToFull) {
            chargeReqBody.setChargeDuration(String.valueOf(chargeAppointReqBean.getDuration()));
            String startTime = chargeAppointReqBean.getStartTime();
            chargeReqBody.setStartChargingCountDown(calculateCountDownStartTime(startTime));
        } else {
            chargeReqBody.setChargeDuration("255");
            chargeReqBody.setStartChargingCountDown("0");
        }

        // The first listener ignores its Boolean. Only the second, carrying a BaseResult, reaches
        // the view.
        mNetRepository.chargingAppointDeleteAndCommondDown((Context) mView, userId, vin, EnergyConstance.COMMOND_PLATFORM_APP, chargeReqBody,
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                    }
                },
                new OnNextListener<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> data) {
                        // Only status "0000" counts as success and passes the result string on.
                        // Null data or any other status gives null.
                        if (data != null && data.getStatus().equals("0000")) {
                            mView.onChargeAppointDeleteAndCommondDownSuccess(data.getResult());
                        } else {
                            mView.onChargeAppointDeleteAndCommondDownSuccess(null);
                        }
                    }

                    // Errors also reach the view as null, so the view sees one null case for every
                    // kind of failure.
                    @Override
                    public void onError() {
                        mView.onChargeAppointDeleteAndCommondDownSuccess(null);
                    }
                }
        );
    }

    @Override
    public void chargintAppointSave(String userId, String vin, ChargeAppointReqBean reqBean) {
        mNetRepository.chargingAppointSave(((Context) mView), userId, vin, reqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                mView.onChargingAppointSaveSuccess((true));
            }
        });
    }

    /**
     * Mode is fixed to CHARGE_MODLE_OFF, and the repository receives both the original bean and
     * the built body.
     */
    @Override
    public void chargintAppointSaveAndCommondDwon(String userId, String vin, ChargeAppointReqBean chargeAppointReqBean) {
        //构造ChargeReqBody
        ChargeReqBody chargeReqBody = new ChargeReqBody();
        chargeReqBody.setVin(vin);
        chargeReqBody.setChargeCtrlMode(EnergyConstance.CHARGE_MODLE_OFF);
        chargeReqBody.setChargeDuration(String.valueOf(chargeAppointReqBean.getDuration()));
        String startTime = chargeAppointReqBean.getStartTime();
        chargeReqBody.setStartChargingCountDown(calculateCountDownStartTime(startTime));

        mNetRepository.chargingAppointSaveAndCommondDown((Context) mView, userId, vin, EnergyConstance.COMMOND_PLATFORM_APP, chargeAppointReqBean, chargeReqBody,
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {

                    }
                },
                new OnNextListener<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> data) {
                        // The same "0000" rule applies here: only that status forwards the result,
                        // and everything else yields null.
                        if (data != null && data.getStatus().equals("0000")) {
                            mView.onChargeAppointSaveAndCommondDownSuccess(data.getResult());
                        } else {
                            mView.onChargeAppointSaveAndCommondDownSuccess(null);
                        }
                    }

                    @Override
                    public void onError() {
                        mView.onChargeAppointSaveAndCommondDownSuccess(null);
                    }
                }
        );
    }

    @Override
    public void chargintAppointUpdate(String userId, String vin, ChargeAppointReqBean reqBean) {
        mNetRepository.chargingAppointUpdate(((Context) mView), userId, vin, reqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                mView.onChargingAppointUpdateSuccess((true));
            }
        });
    }

    /**
     * Built exactly as in the save path, but sent through the update repository call and answered
     * through the update callback.
     */
    @Override
    public void chargintAppointUpdateAndCommondDwon(String userId, String vin, ChargeAppointReqBean chargeAppointReqBean) {
        //构造ChargeReqBody
        ChargeReqBody chargeReqBody = new ChargeReqBody();
        chargeReqBody.setVin(vin);
        chargeReqBody.setChargeCtrlMode(EnergyConstance.CHARGE_MODLE_OFF);
        chargeReqBody.setChargeDuration(String.valueOf(chargeAppointReqBean.getDuration()));
        String startTime = chargeAppointReqBean.getStartTime();
        chargeReqBody.setStartChargingCountDown(calculateCountDownStartTime(startTime));

        mNetRepository.chargingAppointUpdateAndCommondDown((Context) mView, userId, vin, EnergyConstance.COMMOND_PLATFORM_APP, chargeAppointReqBean, chargeReqBody,
                new OnNextListener<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {

                    }
                }, new OnNextListener<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> data) {
                        if (data != null && data.getStatus().equals("0000")) {
                            mView.onChargeAppointUpdateAndCommondDownSuccess(data.getResult());
                        } else {
                            mView.onChargeAppointUpdateAndCommondDownSuccess(null);
                        }
                    }

                    @Override
                    public void onError() {
                        mView.onChargeAppointUpdateAndCommondDownSuccess(null);
                    }
                }

        );
    }

    /**
     * The VIN travels only inside the body here, and only non-null data reaches the view; errors
     * give no callback.
     */
    @Override
    public void chargeCommondDown(String userId, String vin, String commondType, ChargeAppointReqBean reqBean) {
        //构造ChargeReqBody
        ChargeReqBody chargeReqBody = new ChargeReqBody();
        chargeReqBody.setChargeCtrlMode(commondType);
        chargeReqBody.setVin(vin);
        //构造本次充电时长属性
        chargeReqBody.setChargeDuration(String.valueOf(reqBean.getDuration()));
        //构造开始充电剩余预估时间属性
        String startTime = reqBean.getStartTime();
        chargeReqBody.setStartChargingCountDown(calculateCountDownStartTime(startTime));

        mNetRepository.chargeCommondDown(((Context) mView), userId, EnergyConstance.COMMOND_PLATFORM_APP, chargeReqBody, new OnNextListener<String>() {
            @Override
            public void onNext(String data) {
                if (data != null) {
                    mView.onChargeCommondDownSuccess(data);
                }
            }
        });
    }

    /**
     * Unlike the energy-status request, completion here does not call the base listener's
     * onComplete.
     */
    @Override
    public void checkVehicleStatus(String vin) {
        // Completion without data reports null, as an error does.
        mNetRepository.getCarTuStatus(((Context) mView), vin, new OnNetStandardListener<CarTuStatusModel>() {
            private boolean mAnswered;

            @Override
            public void onNext(CarTuStatusModel data) {
                mAnswered = true;
                mView.onCheckVehicleStatusSuccess(data);
            }

            @Override
            public void onError() {
                mView.onCheckVehicleStatusSuccess(null);
            }

            @Override
            public void onComplete() {
                if (!mAnswered) {
                    mView.onCheckVehicleStatusSuccess(null);
                }
            }
        });
    }


    /**
     * Returns the whole number of ten-minute units from now until startTime, as a string. It
     * returns "1" when startTime is null, cannot be parsed, or is not in the future. Example: a
     * start 95 minutes ahead is 5,700,000 ms, which is 95 minutes, and 95 / 10 = 9, so "9". A
     * start 5 minutes ahead gives "0".
     */
    private String calculateCountDownStartTime(String startTime) {

        String countDownStartTime = "1";

        if (startTime == null) {
            return countDownStartTime;
        }

        // The pattern is numeric, so the time is read in the device's default time zone. A new
        // formatter is made per call, so no formatter instance is shared between calls.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            //计算现在到预约开始时间需要的毫秒数
            long startLongTime = dateFormat.parse(startTime).getTime();
            long nowLongTime = new Date().getTime();
            // A start equal to now or in the past keeps the default "1".
            if (startLongTime > nowLongTime) {
                long milliseconds = startLongTime - nowLongTime;

                // Integer division truncates: 59,999 ms becomes 0 minutes, and 119,999 ms becomes
                // 1.
                long minutes = milliseconds / 1000 / 60;
                // Truncates again, so 19 minutes gives 1 and 9 minutes gives 0.
                countDownStartTime = String.valueOf(minutes / 10);
            }
        } catch (ParseException e) {
            // After a parse failure the default "1" is still returned, so the caller cannot tell
            // this case from a null start time.
            e.printStackTrace();
        }

        return countDownStartTime;
    }
}
