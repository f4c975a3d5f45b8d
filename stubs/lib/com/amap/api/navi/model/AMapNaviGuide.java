package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviGuide (not served by Maven Central): only the
 * members this app calls. One leg of a path: the maneuver at its end, a name and a length. The
 * icon numbers are those the app's guide list draws (its action_N icons).
 */
public class AMapNaviGuide {

    /** Go straight on. */
    public static final int ICON_STRAIGHT = 0;
    /** Turn left. */
    public static final int ICON_LEFT = 5;
    /** Turn right. */
    public static final int ICON_RIGHT = 6;
    /** Turn around (to the left). */
    public static final int ICON_TURN_AROUND = 1;

    private final int iconType;
    private final String name;
    private final int length;

    /**
     * @param iconType one of the ICON_ constants
     * @param length   meters
     */
    public AMapNaviGuide(int iconType, String name, int length) {
        this.iconType = iconType;
        this.name = name;
        this.length = length;
    }

    public int getIconType() {
        return iconType;
    }

    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }
}
