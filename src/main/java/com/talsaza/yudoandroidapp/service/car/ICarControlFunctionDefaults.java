/*
 * Static implementations behind ICarControlFunction: map numeric control types to prompt and
 * result strings, read and prune CarControlHistoryModel rows stored per user and vehicle, resume a
 * 120-second countdown for a pending command, prompt the user to wake the car, and build the list
 * of status icons. The message builders pick a label resource by control type and append a shared
 * success or fail suffix. They judge success either from the car state read back after the command
 * or from a flag the caller supplies. The database helpers run DBFlow queries synchronously on the
 * calling thread. The ICarControlFunction parameter is the calling instance, passed in by the
 * interface's default methods.
 */
package com.talsaza.yudoandroidapp.service.car;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel;
import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel_Table;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarCountingModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.EnergyResBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.google.common.collect.Lists;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public abstract class ICarControlFunctionDefaults {

    /**
     * Puts a button into its in-progress look: grey background, yellow text, and clicks ignored.
     * Only appearance and clickability change; the button's text is left as it was.
     */
    public static void setProgressControlButton(ICarControlFunction ICarControlFunction, Button button) {
        button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
        button.setTextColor(button.getResources().getColor(R.color.yellow_e6bf8c));
        button.setClickable(false);
    }

    /**
     * Maps a control type to the prompt string shown while that command runs. Every type from 3
     * through 23 has an entry. Any other value, such as 1, 2 or 24, falls through the switch and
     * returns null, so callers must cope with a null prompt.
     */
    public static String getControlInfoTips(ICarControlFunction ICarControlFunction, Resources res, int type) {
        String str = null;
        switch (type) {
            case 9:
                str = res.getString(R.string.car_control_tx_tips_didi);
                break;
            case 21:
                str = res.getString(R.string.car_control_tx_tips_open_lock);
                break;
            case 20:
                str = res.getString(R.string.car_control_tx_tips_close_lock);
                break;
            case 18:
                str = res.getString(R.string.car_control_tx_tips_open_window);
                break;
            case 19:
                str = res.getString(R.string.car_control_tx_tips_close_window);
                break;
            case 16:
                str = res.getString(R.string.car_control_tx_tips_open_sunroof);
                break;
            case 17:
                str = res.getString(R.string.car_control_tx_tips_close_sunroof);
                break;
            case 12:
                str = res.getString(R.string.car_control_tx_tips_open_pre_heat);
                break;
            case 10:
                str = res.getString(R.string.car_control_tx_tips_open_pre_cold);
                break;
            case 14:
                str = res.getString(R.string.car_control_tx_tips_open_defrost);
                break;
            case 13:
                str = res.getString(R.string.car_control_tx_tips_close_pre_heat);
                break;
            case 11:
                str = res.getString(R.string.car_control_tx_tips_close_pre_cold);
                break;
            case 15:
                str = res.getString(R.string.car_control_tx_tips_close_defrost);
                break;
            case 3:
                str = res.getString(R.string.car_control_tx_tips_open_head_light);
                break;
            case 4:
                str = res.getString(R.string.car_control_tx_tips_close_head_light);
                break;
            case 5:
                str = res.getString(R.string.car_control_tx_tips_open_fog_light);
                break;
            case 6:
                str = res.getString(R.string.car_control_tx_tips_close_fog_light);
                break;
            case 7:
                str = res.getString(R.string.car_control_tx_tips_open_double_light);
                break;
            case 8:
                str = res.getString(R.string.car_control_tx_tips_close_double_light);
                break;
            case 22:
                str = res.getString(R.string.car_control_tx_tips_open_trunk);
                break;
            case 23:
                str = res.getString(R.string.car_control_tx_tips_wake_car);
                break;
        }
        return str;

    }

    /**
     * 灯光控制 执行结果
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Context context,
                                            CarLightStatus lightStatus, int type) {
        // Success is judged from the light state read back after the command. An open type (3, 5,
        // 7) succeeds when the matching light now reports on, and a close type (4, 6, 8) succeeds
        // when it reports off. For example, type 4 with isHeadLightOpen() false yields the
        // close-head-light label followed by the success suffix.
        Resources res = context.getResources();
        String success = res.getString(R.string.car_control_tx_control_successful);
        String fail = res.getString(R.string.car_control_tx_control_fail);
        // Stays null for any type outside 3 to 8, and that null is what the caller receives.
        String str = null;

        switch (type) {
            case 3:
                if (lightStatus.isHeadLightOpen()) {
                    str =
                            res.getString(R.string.car_control_tx_control_open_head_light) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_head_light) + fail;
                }
                break;
            case 4:
                if (!lightStatus.isHeadLightOpen()) {
                    str = res.getString(R.string.car_control_tx_control_close_head_light) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_close_head_light) + fail;
                }
                break;
            case 5:
                if (lightStatus.isFogLightOpen()) {
                    str = res.getString(R.string.car_control_tx_control_open_fog_light) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_fog_light) + fail;
                }
                break;
            case 6:
                if (!lightStatus.isFogLightOpen()) {
                    str = res.getString(R.string.car_control_tx_control_close_fog_light) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_close_fog_light) + fail;
                }
                break;
            case 7:
                if (lightStatus.isDoubleLightOpen()) {
                    str = res.getString(R.string.car_control_tx_control_open_double_light) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_double_light) + fail;
                }
                break;
            case 8:
                if (!lightStatus.isDoubleLightOpen()) {
                    str =
                            res.getString(R.string.car_control_tx_control_close_double_light) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_close_double_light) + fail;
                }
                break;
        }

        return str;
    }

    /**
     * Uses the same read-back rule as the light variant. Types 10, 12 and 14 succeed when
     * isPreColdOn, isPreHeatingOn or isDefrostOn respectively reports true. Types 11, 13 and 15
     * succeed when the same check reports false. Every other type returns null.
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Context context,
                                            CarAirStatus carAirStatus, int controlType) {

        Resources resources = context.getResources();
        String success = resources.getString(R.string.car_control_tx_control_successful);
        String fail = resources.getString(R.string.car_control_tx_control_fail);
        String str = null;

        switch (controlType) {
            case 10:
                if (carAirStatus.isPreColdOn()) {
                    str = resources.getString(R.string.car_control_tx_control_open_pre_cold) + success;
                } else {
                    str = resources.getString(R.string.car_control_tx_control_open_pre_cold) + fail;
                }
                break;
            case 11:
                if (!carAirStatus.isPreColdOn()) {
                    str =
                            resources.getString(R.string.car_control_tx_control_close_pre_cold) + success;
                } else {
                    str = resources.getString(R.string.car_control_tx_control_close_pre_cold) + fail;
                }
                break;
            case 12:
                if (carAirStatus.isPreHeatingOn()) {
                    str = resources.getString(R.string.car_control_tx_control_open_pre_heat) + success;
                } else {
                    str = resources.getString(R.string.car_control_tx_control_open_pre_heat) + fail;
                }
                break;
            case 13:
                if (!carAirStatus.isPreHeatingOn()) {
                    str =
                            resources.getString(R.string.car_control_tx_control_close_pre_heat) + success;
                } else {
                    str = resources.getString(R.string.car_control_tx_control_close_pre_heat) + fail;
                }
                break;
            case 14:
                if (carAirStatus.isDefrostOn()) {
                    str = resources.getString(R.string.car_control_tx_control_open_defrost) + success;
                } else {
                    str = resources.getString(R.string.car_control_tx_control_open_defrost) + fail;
                }
                break;
            case 15:
                if (!carAirStatus.isDefrostOn()) {
                    str = resources.getString(R.string.car_control_tx_control_close_defrost) + success;
                } else {
                    str = resources.getString(R.string.car_control_tx_control_close_defrost) + fail;
                }
                break;
        }

        return str;
    }

    /**
     * Type 16 succeeds when isSkyWindowOpen() is true after the command, and type 17 when it is
     * false; every other type returns null.
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Context context,
                                            CarSkyStatus carSkyStatus, int controlType) {
        Resources res = context.getResources();
        String success = res.getString(R.string.car_control_tx_control_successful);
        String fail = res.getString(R.string.car_control_tx_control_fail);
        String str = null;

        switch (controlType) {

            case 16:
                if (carSkyStatus.isSkyWindowOpen()) {
                    str = res.getString(R.string.car_control_tx_control_open_sunroof) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_sunroof) + fail;
                }
                break;
            case 17:
                if (!carSkyStatus.isSkyWindowOpen()) {
                    str = res.getString(R.string.car_control_tx_control_close_sunroof) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_close_sunroof) + fail;
                }
                break;
        }

        return str;

    }

    /**
     * The outcome here depends only on the string from getHvbatchrgsts(). Types 25, 26, 27 and 29
     * count as successful when it equals "0" or "1", and types 28 and 30 when it equals "2". Type
     * 29 builds the same message as 27, and type 30 the same as 28. For example, type 28 with "1"
     * gives the order-cancel label plus the fail suffix. The string is dereferenced without a null
     * check, so it must be set before this is called.
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Context context,
                                            EnergyResBean carStatus, int controlType) {
        Resources res = context.getResources();
        String success = res.getString(R.string.car_control_tx_control_successful);
        String fail = res.getString(R.string.car_control_tx_control_fail);
        String str = null;

        switch (controlType) {

            case 25:
                if (carStatus.getHvbatchrgsts().equals("0") || carStatus.getHvbatchrgsts().equals("1")) {
                    str = res.getString(R.string.order_charge) + success;
                } else {
                    str = res.getString(R.string.order_charge) + fail;
                }
                break;

            case 26:
                if (carStatus.getHvbatchrgsts().equals("0") || carStatus.getHvbatchrgsts().equals("1")) {
                    str = res.getString(R.string.stop_charge) + success;
                } else {
                    str = res.getString(R.string.stop_charge) + fail;
                }
                break;
            case 27:
                if (carStatus.getHvbatchrgsts().equals("0") || carStatus.getHvbatchrgsts().equals("1")) {
                    str = res.getString(R.string.modfy_order_charge) + success;
                } else {
                    str = res.getString(R.string.modfy_order_charge) + fail;
                }
                break;
            case 28:
                if (carStatus.getHvbatchrgsts().equals("2")) {
                    str = res.getString(R.string.order_cancel) + success;
                } else {
                    str = res.getString(R.string.order_cancel) + fail;
                }
                break;
            case 29:
                if (carStatus.getHvbatchrgsts().equals("0") || carStatus.getHvbatchrgsts().equals("1")) {
                    str = res.getString(R.string.modfy_order_charge) + success;
                } else {
                    str = res.getString(R.string.modfy_order_charge) + fail;
                }
                break;
            case 30:
                if (carStatus.getHvbatchrgsts().equals("2")) {
                    str = res.getString(R.string.order_cancel) + success;
                } else {
                    str = res.getString(R.string.order_cancel) + fail;
                }
                break;
        }

        return str;

    }

    /**
     * Type 20 uses the close-lock label and succeeds when isCarLock() is true. Type 21 uses the
     * open-lock label and succeeds when it is false. Type 22 succeeds when the trunk reports open.
     * Other types return null.
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Context context,
                                            CarDoorStatus carDoorStatus, int controlType) {
        Resources res = context.getResources();
        String success = res.getString(R.string.car_control_tx_control_successful);
        String fail = res.getString(R.string.car_control_tx_control_fail);
        String str = null;

        switch (controlType) {
            case 20:
                if (carDoorStatus.isCarLock()) {
                    str = res.getString(R.string.car_control_tx_control_close_lock) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_close_lock) + fail;
                }
                break;
            case 21:
                if (!carDoorStatus.isCarLock()) {
                    str = res.getString(R.string.car_control_tx_control_open_lock) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_lock) + fail;
                }
                break;
            case 22:
                if (carDoorStatus.isTrunkOpen()) {
                    str = res.getString(R.string.car_control_tx_control_open_trunk) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_trunk) + fail;
                }
                break;
        }

        return str;

    }

    /**
     * Type 18 succeeds when the no-argument isWindowOpen() reports true, and type 19 when it
     * reports false; other types return null. This is a different check from the per-index
     * isWindowOpen(int) used by getCarStatusList.
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Context context,
                                            CarWindowStatus carWindowStatus, int controlType) {
        Resources res = context.getResources();
        String success = res.getString(R.string.car_control_tx_control_successful);
        String fail = res.getString(R.string.car_control_tx_control_fail);
        String str = null;

        switch (controlType) {

            case 18:
                if (carWindowStatus.isWindowOpen()) {
                    str = res.getString(R.string.car_control_tx_control_open_window) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_window) + fail;
                }
                break;
            case 19:
                if (!carWindowStatus.isWindowOpen()) {
                    str = res.getString(R.string.car_control_tx_control_close_window) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_close_window) + fail;
                }
                break;
        }

        return str;
    }

    /**
     * Handles commands whose result is not read back from a status object, so the caller passes
     * isSuccess directly. Types 1 and 2 return whole fence-setting strings with no suffix
     * appended. Types 9, 22 and 24 return a label plus a suffix. Anything else returns null. Type
     * 22 is also handled by the door-status overload, which decides from the trunk state instead.
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Resources res,
                                            int controlType, boolean isSuccess) {
        String success = res.getString(R.string.car_control_tx_control_successful);
        String fail = res.getString(R.string.car_control_tx_control_fail);
        String str = null;

        switch (controlType) {

            case 9:
                if (isSuccess) {
                    str = res.getString(R.string.car_control_tx_control_didi) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_didi) + fail;
                }
                break;
            case 1:
                if (isSuccess) {
                    str = res.getString(R.string.fence_set_success);
                } else {
                    str = res.getString(R.string.fence_set_fail);
                }
                break;

            case 24:
                if (isSuccess) {
                    str = res.getString(R.string.car_control_tx_control_car_update_status) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_car_update_status) + fail;
                }
                break;
            case 2:
                if (isSuccess) {
                    str = res.getString(R.string.fence_set_success);
                } else {
                    str = res.getString(R.string.fence_set_fail);
                }
                break;
            case 22:
                if (isSuccess) {
                    str = res.getString(R.string.car_control_tx_control_open_trunk) + success;
                } else {
                    str = res.getString(R.string.car_control_tx_control_open_trunk) + fail;
                }
                break;
        }

        return str;
    }



    /**
     * Builds the wake-car result message from the caller's flag. No control type is checked, so
     * both branches assign a string and the result is never null.
     */
    public static String controlTypeToToast(ICarControlFunction ICarControlFunction, Context context,
                                            boolean isSuccess) {
        Resources res = context.getResources();
        String success = res.getString(R.string.car_control_tx_control_successful);
        String fail = res.getString(R.string.car_control_tx_control_fail);
        String str = null;
        if (isSuccess) {
            str = res.getString(R.string.car_control_tx_control_awake_car) + success;
        } else {
            str = res.getString(R.string.car_control_tx_control_awake_car) + fail;
        }
        return str;
    }

    /**
     * 车控成功 后，删除数据库里的车控对象
     */
    public static void deleteControlFromDb(ICarControlFunction ICarControlFunction, final String nevUserId,
                                           final String vin, final int controlType) {
        // All three conditions must match, so only rows of this control type for this user and
        // vehicle are removed. Other pending controls of the same user, or of other vehicles,
        // stay.
        SQLite.delete(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(nevUserId),
                        CarControlHistoryModel_Table.controlType.eq(controlType),
                        CarControlHistoryModel_Table.vin.eq(vin))
                .query();

        // The logged count covers every remaining row of the user across all vehicles, not just
        // the vin deleted from. It costs a second query that only feeds the log line.
        LoggerUtil.log("删除后数据库中还剩"
                + SQLite.select()
                .from(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(nevUserId))
                .queryList()
                .size());

    }

    /**
     * 查询车辆控制，该车辆正要做的事 == 根据pski匹配
     */
    public static CarControlHistoryModel queryCarControlDbExact(ICarControlFunction ICarControlFunction, String nevUserId, String vin, String pskId) {

        // Matches on user, pskId and vin together; querySingle yields one row, or null when
        // nothing matches.
        CarControlHistoryModel carControlHistoryModel = SQLite.select()
                .from(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(nevUserId),
                        CarControlHistoryModel_Table.pskId.eq(pskId),
                        CarControlHistoryModel_Table.vin.eq(vin))
                .querySingle();
        return carControlHistoryModel;
    }

    /**
     * 查询车辆控制，该车辆正要做的事 == 根据用户ID
     */
    public static CarControlHistoryModel queryCarControlDb(ICarControlFunction ICarControlFunction, String nevUserId) {

        // Filters on the user alone. When several rows exist for different vehicles or types, only
        // one of them comes back, and no ordering is applied to decide which.
        CarControlHistoryModel carControlHistoryModel = SQLite.select()
                .from(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(nevUserId))
                .querySingle();
        return carControlHistoryModel;
    }

    public static boolean isCarControlExistDb(ICarControlFunction ICarControlFunction, String nevUserId) {

        // Any row for the user counts, whatever its vehicle or control type.
        List<CarControlHistoryModel> modelList = SQLite.select()
                .from(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(nevUserId))
                .queryList();

        // Debug logging of each row; it has no effect on the result.
        for (int i = 0; i < modelList.size(); i++) {
            Log.d("modellist", "title = " + modelList.get(i).getTitle() + ",,,vin = " + modelList.get(i).getVin() + ",,,psk = "
                    + modelList.get(i).getPskId());
        }
        // True when at least one row exists, false for an empty list.
        return modelList.size() != 0 ? true : false;
    }

    public static boolean isCarAwakeControlExistDb(ICarControlFunction ICarControlFunction, String nevUserId) {

        // Only rows with control type 23 are considered, the type that WakeUpCarListener attaches
        // to a wake-up command.
        List<CarControlHistoryModel> modelList = SQLite.select()
                .from(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(nevUserId), CarControlHistoryModel_Table.controlType.eq(23))
                .queryList();

        for (int i = 0; i < modelList.size(); i++) {
            Log.d("modellist", "title = " + modelList.get(i).getTitle() + ",,,vin = " + modelList.get(i).getVin() + ",,,psk = "
                    + modelList.get(i).getPskId());
        }
        return modelList.size() != 0 ? true : false;
    }

    public static CarCountingModel isNeedContinueCountingTime(ICarControlFunction ICarControlFunction, String nevUserId,
                                                              String vin) {
        CarCountingModel carCountingModel = null;
        // Takes one pending row for this user and vehicle. If there is none, the null check below
        // is skipped and the method returns null, so no countdown resumes.
        CarControlHistoryModel carControlHistoryModel = SQLite.select()
                .from(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(nevUserId),
                        CarControlHistoryModel_Table.vin.eq(vin)).querySingle();

        if (null != carControlHistoryModel) {
            long currentTime = System.currentTimeMillis();
            long psgIssueTime = carControlHistoryModel.getOperateTime();
            LoggerUtil.log("下发指令时间为" + psgIssueTime);
            // Elapsed whole seconds since the command was issued; integer division drops the
            // remainder, so 45.9 s becomes 45.
            int countDownTime = (int) ((currentTime - psgIssueTime) / 1000);
            LoggerUtil.log("距离下发指令已经过了" + countDownTime + "s");
            // Within the 120-second window, the remaining time is returned together with the row's
            // control type. For example, a command issued 45 s ago gives 120 - 45 = 75 s left. One
            // issued 130 s ago fails the check and null is returned. At exactly 120 s, a model
            // with 0 seconds is still returned.
            if (countDownTime <= ICarControlFunction.MAX_COUNT_TIME_INT) {
                carCountingModel = new CarCountingModel((ICarControlFunction.MAX_COUNT_TIME_INT - countDownTime),
                        carControlHistoryModel.getControlType());
            }
        }
        return carCountingModel;
    }

    public static void showAwakeDialog(ICarControlFunction ICarControlFunction, Activity mActivity,
                                       NetRepository mNetRepository) {
        // Both ids come from UserManager's current user and default car rather than from the
        // parameters.
        String vin = UserManager.getInstance().getmDefaultCar().getVin();
        String nevUserId = UserManager.getInstance().getNevUserId();
        // TextUtils.isEmpty treats null and "" alike, so no dialog appears unless both ids are
        // present.
        if (!TextUtils.isEmpty(vin) && !TextUtils.isEmpty(nevUserId)) {
            CommonConfirmDialog dialog = new CommonConfirmDialog(mActivity, R.string.car_control_tx_tips_need_awake_car);
            // Confirming calls wakeUpCar. Its Boolean result goes to WakeUpCarListener, which
            // carries this vin into the events it posts.
            dialog.setConfirmAction(
                    o -> mNetRepository.wakeUpCar(mActivity,nevUserId, "0", vin, new WakeUpCarListener(ICarControlFunction, vin)));
            dialog.show();
            // Cancelling runs WakeUpCancelConsumer, which only logs and posts a cancel event; no
            // network call is made.
            dialog.setCancelAction(new WakeUpCancelConsumer(ICarControlFunction));
        }
    }

    /**
     * Builds an icon for each open part of the car in a fixed order: the four doors with their
     * windows, then the trunk, the sunroof, and the head, fog and double lights. A null sub-status
     * skips its group. The result is an empty list, never null, when nothing is open.
     */
    public static List<Drawable> getCarStatusList(ICarControlFunction res, Activity activity,
                                           CarAllStatus carStatus) {


        // At most 13 icons can be added (two per door, one each for trunk and sunroof, three
        // lights), so a capacity of 20 never needs to grow.
        List<Drawable> carIconDrawableList = Lists.newArrayListWithCapacity(20);

        CarWindowStatus windowStatus = carStatus.getWindowStatus();
        CarDoorStatus carDoorStatus = carStatus.getDoorStatus();
        // Door, window and trunk icons need both statuses. If either is null, that whole group,
        // trunk included, is skipped.
        if (windowStatus != null && carDoorStatus != null) {
            // 车门 0-关闭 1-开启
            int drvrdoorsts = carDoorStatus.getDrvrdoorsts();     //主驾驶位车门(左前)
            int frtpsngdoorsts = carDoorStatus.getFrtpsngdoorsts(); //副驾驶位车门(右前)
            int rldoorsts = carDoorStatus.getRldoorsts();      //左后车门
            int rrdoorsts = carDoorStatus.getRrdoorsts();       //右后车门


            //左前车门
            if (drvrdoorsts == 1) { // 车门开启
                // An open door adds its door icon and, if that door's window is also open, a
                // window icon drawn for an open door. A closed door adds only a plain window icon,
                // and only when its window is open. Window indices 0 to 3 follow the door order:
                // front-left, front-right, rear-left, rear-right. For example, driver door open
                // with window 0 open adds two icons, while door closed with window 0 open adds
                // one.
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_left_behind_door_on));
                if (windowStatus.isWindowOpen(0)) {  //车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_left_open_behind_window_on));
                }
            } else {
                if (windowStatus.isWindowOpen(0)) { // 车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_left_behind_window_on));
                }
            }

            //右前车门
            if (frtpsngdoorsts == 1) { // 车门开启
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_right_behind_door_on));
                if (windowStatus.isWindowOpen(1)) { // 车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_right_open_behind_window_on));
                }
            } else {
                if (windowStatus.isWindowOpen(1)) { // 车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_right_window_on));
                }
            }

            //左后车门
            if (rldoorsts == 1) {
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_left_after_door_on));
                if (windowStatus.isWindowOpen(2)) { // 车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_left_open_after_window_on));
                }
            } else {
                if (windowStatus.isWindowOpen(2)) { // 车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_left_after_window_on));
                }
            }

            //右后车门
            if (rrdoorsts == 1) {
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_right_after_door_on));
                if (windowStatus.isWindowOpen(3)) { // 车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_right_open_after_window_on));
                }
            } else {
                if (windowStatus.isWindowOpen(3)) { // 车窗开启
                    carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_right_after_window_on));
                }
            }

            //后备箱图标
            if (carDoorStatus.isTrunkOpen()) {
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_status_trunk_on));
            }
        }

        //天窗
        CarSkyStatus skyStatus = carStatus.getSkyStatus();
        // The sunroof icon does not depend on the door group, so it is still added when the door
        // or window status is missing.
        if (skyStatus != null) {
            if (skyStatus.isSkyWindowOpen()) {
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_status_sky_roof_on));
            }
        }


        CarLightStatus lightStatus = carStatus.getLightStatus();
        // The three light checks are independent, so any combination of up to three light icons
        // can be added.
        if (lightStatus != null) {
            if (lightStatus.isHeadLightOpen()) {
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_status_light_on));
            }
            if (lightStatus.isFogLightOpen()) {
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_status_fog_on));
            }
            if (lightStatus.isDoubleLightOpen()) {
                carIconDrawableList.add(ContextCompat.getDrawable(activity, R.mipmap.icon_car_status_double_light_on));
            }
        }

        return carIconDrawableList;
    }
}
