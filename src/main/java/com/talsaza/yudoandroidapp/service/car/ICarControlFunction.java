/*
 * Gives any implementing class the car-control helpers as default methods, each of which forwards
 * to the static method of the same name in ICarControlFunctionDefaults with this as the first
 * argument. An implementer therefore gets all of the behavior without writing any code of its own.
 * The two constants express the same 120-second window for a pending control command, once in
 * milliseconds and once in seconds.
 */
package com.talsaza.yudoandroidapp.service.car;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarCountingModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.EnergyResBean;

import java.util.List;

public interface ICarControlFunction {

    /**
     * 1000 * 120 = 120000 milliseconds, the same span as MAX_COUNT_TIME_INT; keep the two in step
     * if either is changed.
     */
    long MAX_COUNT_TIME = 1000 * 120;

    /**
     * The window in seconds that isNeedContinueCountingTime compares elapsed time against, and
     * subtracts from, to get the remaining countdown.
     */
    int MAX_COUNT_TIME_INT = 120;

    default void setProgressControlButton(Button button) { ICarControlFunctionDefaults.setProgressControlButton(this, button); }

    default String getControlInfoTips(Resources res, int controlType) { return ICarControlFunctionDefaults.getControlInfoTips(this, res, controlType); }

    /**
     * The status-typed overloads are picked at compile time by the static type of the second
     * argument. Each one builds a result message by checking the state reported after the command
     * against the requested control type, and returns null for a type it does not handle.
     */
    default String controlTypeToToast(Context context, CarLightStatus carLightStatus, int controlType) { return ICarControlFunctionDefaults.controlTypeToToast(this, context, carLightStatus, controlType); }

    default String controlTypeToToast(Context context, CarAirStatus carLightStatus, int controlType) { return ICarControlFunctionDefaults.controlTypeToToast(this, context, carLightStatus, controlType); }

    default String controlTypeToToast(Context context, CarSkyStatus carLightStatus, int controlType) { return ICarControlFunctionDefaults.controlTypeToToast(this, context, carLightStatus, controlType); }

    default String controlTypeToToast(Context context, EnergyResBean carLightStatus, int controlType) { return ICarControlFunctionDefaults.controlTypeToToast(this, context, carLightStatus, controlType); }

    default String controlTypeToToast(Context context, CarDoorStatus carLightStatus, int controlType) { return ICarControlFunctionDefaults.controlTypeToToast(this, context, carLightStatus, controlType); }

    default String controlTypeToToast(Context context, CarWindowStatus carLightStatus, int controlType) { return ICarControlFunctionDefaults.controlTypeToToast(this, context, carLightStatus, controlType); }

    /**
     * These two overloads take the outcome as a flag from the caller instead of reading it from a
     * status object.
     */
    default String controlTypeToToast(Resources res, int controlType, boolean isSuccess) { return ICarControlFunctionDefaults.controlTypeToToast(this, res, controlType, isSuccess); }

    default String controlTypeToToast(Context res, boolean isSuccess) { return ICarControlFunctionDefaults.controlTypeToToast(this, res, isSuccess); }

    /**
     * The vins argument is passed through as the single vin that the delete matches on.
     */
    default void deleteControlFromDb(String nevUserId, String vins, int control) { ICarControlFunctionDefaults.deleteControlFromDb(this, nevUserId, vins, control); }

    default CarControlHistoryModel queryCarControlDbExact(String nevUserId, String vin, String pskId) { return ICarControlFunctionDefaults.queryCarControlDbExact(this, nevUserId, vin, pskId); }

    default CarControlHistoryModel queryCarControlDb(String nevUserId) { return ICarControlFunctionDefaults.queryCarControlDb(this, nevUserId); }

    default boolean isCarControlExistDb(String nevUserId) { return ICarControlFunctionDefaults.isCarControlExistDb(this, nevUserId); }

    default boolean isCarAwakeControlExistDb(String nevUserId) { return ICarControlFunctionDefaults.isCarAwakeControlExistDb(this, nevUserId); }

    /**
     * Returns null rather than a model when no countdown should resume.
     */
    default CarCountingModel isNeedContinueCountingTime(String nevUserId, String vin) { return ICarControlFunctionDefaults.isNeedContinueCountingTime(this, nevUserId, vin); }

    /**
     * Shows the wake-up prompt only when the default car's vin and the user id are both present;
     * the network result and the events that follow are handled in WakeUpCarListener.
     */
    default void showAwakeDialog(Activity mActivity, NetRepository mNetRepository) { ICarControlFunctionDefaults.showAwakeDialog(this, mActivity, mNetRepository); }

    default List<Drawable> getCarStatusList(Activity res, CarAllStatus carStatus) { return ICarControlFunctionDefaults.getCarStatusList(this, res, carStatus); }
}
