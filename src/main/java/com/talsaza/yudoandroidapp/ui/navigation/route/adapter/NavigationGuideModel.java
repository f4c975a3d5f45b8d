package com.talsaza.yudoandroidapp.ui.navigation.route.adapter;

/**
 * One row of the route guide list: the start or end row (name only) or a guide step with its
 * turn icon type and length in metres.
 */
public class NavigationGuideModel {

    private int iconType;
    private String name;
    private int length;

    /**
     * Start or end row.
     */
    public NavigationGuideModel(String name) {
        this.name = name;
    }

    /**
     * Guide step: AMap icon type, road name and length in metres.
     */
    public NavigationGuideModel(int iconType, String name, int length) {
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
