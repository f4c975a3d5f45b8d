/*
 * Gathers the int codes and String keys shared by the trip screens in one place. Code that stores
 * a value under one of these keys and code that reads it back must use the same constant.
 */
package com.talsaza.yudoandroidapp.ui.trip;

public class TripConstance {
    /**
     * The three result codes 11, 12 and 13 are distinct, so a receiver can tell the cases apart by
     * value alone.
     */
    public final static int RETURN_TRIP_LIST_REFRESH_RESULT = 11;
    public final static int RETURN_TRIP_LIST_DATA_RESULT = 12;
    public final static int RETURN_TRIP_LIST_DELETE_RESULT = 13;

    public final static String RETURN_TRIP_LIST_REFRESH = "return_trip_list_refresh";
    public final static String RETURN_TRIP_LIST_DATA = "return_trip_list_data";

    public final static String ALARM_ALERT_ACTION = "alarm_alert_action";
    public final static String TO_ALARM_RECEIVER_BUNDLE = "to_alarm_receiver_bundle";
    public final static String TO_ALARM_RECEIVER_DATA = "to_alarm_receiver_data";

    public final static String TRIP_IS_ONCE = "trip_is_once";

    /**
     * The two item kinds are 0 and 1, so they work as separate view-type values.
     */
    public final static int TRIP_LIST_ITEM_MONTH = 0;
    public final static int TRIP_LIST_ITEM_CONTENT = 1;

    public final static int WEEK_REPEAT = 1;

    /**
     * The codes 101 to 104 are distinct from each other, and from 10 and from 11 to 13.
     */
    public final static int TO_REPEAT = 101;
    public final static int TO_TIP_TIME = 102;
    public final static int TO_POI_SEARCH = 103;
    public final static int TO_START_TIME = 104;


    public final static String TIME_SELECT_DATA = "time_select_data";
    /**
     * The name and the value differ; the key actually used is the string "repeat_default_data".
     */
    public final static String TO_REPEAT_DATA = "repeat_default_data";
    public final static String REPEAT_DATA = "repeat_data";
    public final static String TO_TIP_TIME_DATA = "to_tip_time_data";
    public final static String TIP_TIME_DATA = "tip_time_data";

    public final static String POI_SEARCH_DATA = "poi_search_data";

    public final static String SELECTED_TIME = "selected_time";

    public final static int TO_TRIPINFO_REQ_CODE = 10;
    public final static String TO_TRIPINFO_DATA = "to_tripinfo_data";

    public final static String TIP_TIME = "tip_time";

}
