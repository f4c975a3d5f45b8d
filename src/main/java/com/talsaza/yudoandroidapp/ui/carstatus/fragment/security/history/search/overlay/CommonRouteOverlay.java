/*
 * Draws a vehicle track on an AMap map as one polyline with start and end markers, and can move
 * the camera to fit it. The constructor takes the point list, fixes its first and last points as
 * marker positions, and builds polyline options with the width and colour held at that moment.
 * addToMap then feeds every point into those options and draws the markers and the line, while
 * zoomToSpan frames all points.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.overlay;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.overlay.BaseRouteOverlay;
import com.google.common.collect.Lists;

import java.util.List;

public class CommonRouteOverlay extends BaseRouteOverlay {

    private PolylineOptions    mPolylineOptions;
    private List<LatLng> mPointList = Lists.newArrayList();

    public static final int DEFAULT_WIDTH = 21;
    private int mRouteWidth = DEFAULT_WIDTH;
    private int mRouteColor = Color.parseColor("#ec615a");


    /**
     * The list must hold at least one point, since its first and last elements are read at once;
     * with a single point both markers share its position.
     */
    public CommonRouteOverlay(AMap aMap, List<LatLng> amapLatLongList) {
        this.mAMap = aMap;
        this.mPointList = amapLatLongList;
        initMarkerPosition();
        initPolyLineOptions();
    }

    public int getmRouteWidth() {
        return mRouteWidth;
    }

    /**
     * Width and colour are copied into mPolylineOptions in the constructor, so setting them
     * afterwards leaves the drawn line unchanged.
     */
    public void setmRouteWidth(int mRouteWidth) {
        this.mRouteWidth = mRouteWidth;
    }

    public int getmRouteColor() {
        return mRouteColor;
    }

    public void setmRouteColor(int mRouteColor) {
        this.mRouteColor = mRouteColor;
    }

    /**
     * 添加站点坐标到地图中
     */
    public void addToMap() {
        for (LatLng latLng : mPointList) {
            mPolylineOptions.add(latLng);
        }
        addStartEndMarker();
        addPolyLine(mPolylineOptions);
    }

    public void zoomToSpan() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng latLng : mPointList) {
            b.include(latLng);
        }
        // The 100 passed with the bounds is the padding in pixels around the fitted points.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }

    private void initMarkerPosition() {

        this.startPoint = mPointList.get(0);
        this.endPoint = mPointList.get(mPointList.size() - 1);
    }

    private void initPolyLineOptions() {
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.width(mRouteWidth).color(mRouteColor);
    }

    /**
     * 添加起终点图标
     */
    private void addStartEndMarker() {
        mStartMarker = this.mAMap.addMarker((new MarkerOptions())
                .position(this.startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_start)));
        mEndMarker = this.mAMap.addMarker((new MarkerOptions())
                .position(this.endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_end)));
    }
}
