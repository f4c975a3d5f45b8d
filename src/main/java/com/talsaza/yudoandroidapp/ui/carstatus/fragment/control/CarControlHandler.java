/*
 * Styles one car-control button from a status refresh event and an integer control code, asking
 * the local control history whether that control is in progress. Codes 3 to 22 mostly come in
 * pairs that share one state flag, and either code of a pair marks the whole pair busy; 9 and 22
 * stand alone and have no state flag. A busy control gets the grey shape, yellow text and no click
 * handling. An idle one is clickable, and its colours show the flag read from the event's new
 * status.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Button;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel;
import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel_Table;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.event.CarStatusRefreshEvent;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAirStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarAllStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarDoorStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarLightStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarSkyStatus;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model.CarWindowStatus;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Maps control codes to button styles and holds no state, so the result depends only on the event
 * and the database contents at call time.
 */
public class CarControlHandler {

    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private CarControlHandler() {

    }

    /**
     * getNewStatus and its five getters run before the switch, so the event's new status must be
     * non-null for every code, even 9, 22 and unknown ones; each sub-status only has to be
     * non-null in the branch that reads it. Each call makes up to two synchronous database queries
     * through needShowProgress.
     */
    public static void setButtonStatus(Button button, CarStatusRefreshEvent event, int controlTypeResId) {
        Resources resources = button.getResources();

        CarAllStatus carAllStatus = event.getNewStatus();
        CarLightStatus lightStatus = carAllStatus.getLightStatus();
        CarAirStatus airStatus = carAllStatus.getAirStatus();
        CarSkyStatus skyStatus = carAllStatus.getSkyStatus();
        CarWindowStatus windowStatus = carAllStatus.getWindowStatus();
        CarDoorStatus doorStatus = carAllStatus.getDoorStatus();

        // Example: for code 6, with no history row for 5 but a row for 6 holding a non-empty
        // pskId, heading is true and the button turns grey with yellow text and stops handling
        // clicks. Passing 5 instead gives the same result, because both codes are checked.
        switch (controlTypeResId) {
            case 3:
            case 4:
                // Short-circuit OR: the query for 4 runs only when 3 has no row with a pskId.
                boolean heading = needShowProgress(3)
                        || needShowProgress(4);

                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    // Clicks stay disabled until a later call finds no pskId for either code of
                    // the pair.
                    button.setClickable(false);
                } else {
                    // Idle: a true isHeadLightOpen gives white text on the selector background,
                    // and false gives grey text on the grey shape; the later pairs repeat this
                    // mapping with their own flag.
                    button.setTextColor(lightStatus.isHeadLightOpen() ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(lightStatus.isHeadLightOpen() ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    // Re-enabling here matters because an earlier busy refresh may have left the
                    // button unclickable.
                    button.setClickable(true);
                }
                break;
            case 5:
            case 6:
                heading = needShowProgress(5)
                        || needShowProgress(6);


                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(button.getResources().getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    // Codes 5 and 6 read isFogLightOpen; only the flag differs from the head-light
                    // branch.
                    button.setTextColor(lightStatus.isFogLightOpen() ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(lightStatus.isFogLightOpen() ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            case 7:
            case 8:
                heading = needShowProgress(7)
                        || needShowProgress(8);

                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    // Codes 7 and 8 read isDoubleLightOpen.
                    button.setTextColor(lightStatus.isDoubleLightOpen() ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(lightStatus.isDoubleLightOpen() ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            // Code 9 checks only its own code and, when idle, always takes the white-on-selector
            // style whatever the status holds.
            case 9:
                if (needShowProgress(9)) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    button.setTextColor(resources.getColor(R.color.white_ffffff));
                    button.setBackgroundResource(R.drawable.selector_register_btn_register_bg);
                    button.setClickable(true);
                }
                break;
            // Codes 10/11, 12/13 and 14/15 read isPreColdOn, isPreHeatingOn and isDefrostOn of the
            // same airStatus, and each flag decides only its own pair's style.
            case 10:
            case 11:
                heading = needShowProgress(10)
                        || needShowProgress(11);


                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    boolean isOn = airStatus.isPreColdOn();
                    button.setTextColor(isOn ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(isOn ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            case 12:
            case 13:
                heading = needShowProgress(12)
                        || needShowProgress(13);


                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    boolean isOn = airStatus.isPreHeatingOn();
                    button.setTextColor(isOn ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(isOn ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            case 14:
            case 15:
                heading = needShowProgress(14)
                        || needShowProgress(15);

                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    boolean isOn = airStatus.isDefrostOn();
                    button.setTextColor(isOn ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(isOn ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            case 16:
            case 17:
                heading = needShowProgress(16)
                        || needShowProgress(17);

                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    // Codes 16 and 17 read skyStatus, which, like windowStatus and doorStatus
                    // below, is dereferenced only inside its own idle branch.
                    boolean isOn = skyStatus.isSkyWindowOpen();
                    button.setTextColor(isOn ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(isOn ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            case 18:
            case 19:
                heading = needShowProgress(18)
                        || needShowProgress(19);

                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    boolean isOn = windowStatus.isWindowOpen();
                    button.setTextColor(isOn ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(isOn ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            case 20:
            case 21:
                heading = needShowProgress(20)
                        || needShowProgress(21);

                if (heading) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    // A true isCarLockOpen gives the active white style, the same mapping as every
                    // other paired flag.
                    boolean isOn = doorStatus.isCarLockOpen();
                    button.setTextColor(isOn ? resources.getColor(R.color.white_ffffff) : resources.getColor(R.color.grey_30_ffffff));
                    button.setBackgroundResource(isOn ? R.drawable.selector_register_btn_register_bg : R.drawable.shape_car_control_btn_grey);
                    button.setClickable(true);
                }
                break;
            case 22:
                // Code 22 behaves like code 9: only its own history row is checked, and the idle
                // style does not depend on the status.
                if (needShowProgress(22)) {
                    button.setBackgroundResource(R.drawable.shape_car_control_btn_grey);
                    button.setTextColor(resources.getColor(R.color.yellow_e6bf8c));
                    button.setClickable(false);
                } else {
                    button.setTextColor(resources.getColor(R.color.white_ffffff));
                    button.setBackgroundResource(R.drawable.selector_register_btn_register_bg);
                    button.setClickable(true);
                }
                break;
            // Any other code leaves the button's background, text colour and clickability as they
            // were.
            default:
                break;
        }
    }

    /**
     * 判断是否需要显示点击后的进度条
     *
     * 逻辑：通过NevUserId和控制类型查找控制记录，记录存在且有pskId时需要显示点击后的进度条
     *
     * @param controlTypeResId 控制类型
     * @return boolean
     */
    private static boolean needShowProgress(int controlTypeResId) {
        // History rows are filtered by the current user's NevUserId, so rows stored for another
        // user never mark this user's controls busy.
        String userId = UserManager.getInstance().getNevUserId();
        // querySingle returns one matching row or null, so if several rows share this user and
        // code, only one of them is examined.
        CarControlHistoryModel pskId = SQLite.select()
                .from(CarControlHistoryModel.class)
                .where(CarControlHistoryModel_Table.nevUserId.eq(userId), CarControlHistoryModel_Table.controlType.eq(controlTypeResId))
                .querySingle();

        // A row whose pskId is null or empty counts the same as no row, so the control is shown
        // idle.
        return pskId != null && !TextUtils.isEmpty(pskId.getPskId());
    }
}
