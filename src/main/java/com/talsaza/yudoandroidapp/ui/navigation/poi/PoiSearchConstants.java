/*
 * Codes for where a POI search was opened from; PoiSearchActivity uses them to pick its result
 * code and to decide whether searching opens the map picker.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi;

/**
 * ClassName   :   PoiSearchConstants
 * Description :   搜索常量类
 */
public class PoiSearchConstants {

    public static final int FROM_HOME = 1;
    public static final int FROM_OFFICE = 2;
    public static final int FROM_END_POINT = 3;
    public static final int FROM_ELE_FANCE = 4;
    public static final int FROM_START_POINT = 5;
    public static final int FROM_CHARGE_CENTER = 6;
    public static final int FROM_TRIP = 7;
}
