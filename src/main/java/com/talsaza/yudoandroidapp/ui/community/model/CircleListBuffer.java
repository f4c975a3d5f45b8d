/*
 * Keeps one process-wide list of circles that any caller can fill and read through a single shared
 * instance.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

import java.util.ArrayList;
import java.util.List;

public class CircleListBuffer {
    private static CircleListBuffer circleListBuffer = null;

    public List<CircleResBean> mCircleResBeanList = new ArrayList<>();

    /**
     * Creates the instance on the first call; later calls return that same one.
     */
    public static CircleListBuffer getInstance() {
        if (circleListBuffer == null) {
            circleListBuffer = new CircleListBuffer();
        }
        return circleListBuffer;
    }

    private CircleListBuffer() {

    }

    /**
     * Clears and then copies into the same list object, so a list taken earlier from
     * getCircleListBuffer shows the new contents.
     */
    public void setCircleListBuffer(List<CircleResBean> circleResBeans) {
        mCircleResBeanList.clear();
        mCircleResBeanList.addAll(circleResBeans);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<CircleResBean> getCircleListBuffer() {
        return mCircleResBeanList;
    }
}
