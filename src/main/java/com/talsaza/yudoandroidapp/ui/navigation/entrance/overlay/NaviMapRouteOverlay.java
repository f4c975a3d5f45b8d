/*
 * Draws a driving route on an AMap with traffic coloring: the constructor takes the start and end
 * from the first and last step polylines, addToMap builds one polyline whose points come from each
 * traffic segment, colors them by traffic status and places start and end markers. zoomToSpan then
 * fits the camera to every point of the route. Call addToMap before removeFromMap from the base
 * class, since only what addToMap records can be removed.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.util.AMapUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class NaviMapRouteOverlay extends BaseRouteOverlay {
    private DrivePath drivePath;

    private float mBackWidth = 25;
    private float mRouteWidth = 23;
    private PolylineOptions mPolylineOptions;
    private PolylineOptions mColorFulPolylineOptions;

    /**
     * 通过此构造函数创建驾车路线图层。
     */
    public NaviMapRouteOverlay(Context context, AMap amap, DrivePath drivePath) {
        this.mAMap = amap;
        this.drivePath = drivePath;
        // Needs at least one step, and the first and last steps need non-empty polylines,
        // otherwise the get calls throw IndexOutOfBoundsException.
        List<DriveStep> driveSteps = drivePath.getSteps();
        startPoint = AMapUtil.convertToLatLng(driveSteps.get(0).getPolyline().get(0));
        DriveStep driveStep = driveSteps.get(driveSteps.size() - 1);
        endPoint = AMapUtil.convertToLatLng(driveStep.getPolyline().get(driveStep.getPolyline().size() - 1));
        // Screens 1500 pixels tall or shorter get thinner lines: backing width 25 becomes 18 and
        // route width 23 becomes 16.
        if (context.getResources().getDisplayMetrics().heightPixels <= 1500) {
            mBackWidth = 18;
            mRouteWidth = 16;
        }
    }

    /**
     * 添加驾车路线添加到地图上显示。
     */
    public void addToMap() {
        // Fresh options are made on each call, so calling addToMap again does not pile new points
        // onto the previous ones.
        initPolylineOptions();
        if (drivePath != null) {
            updateColorfulPolyLine();
            showPolyline();
            addStartEndMarker();
        }
    }

    private void initPolylineOptions() {
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions = mPolylineOptions.width(mBackWidth).color(Color.BLACK);
        mColorFulPolylineOptions = new PolylineOptions();
        mColorFulPolylineOptions.width(mRouteWidth);

    }

    private void showPolyline() {
        // Only the traffic-colored options are drawn, and through addPolyLine so removeFromMap can
        // later take the line away.
        addPolyLine(mColorFulPolylineOptions);
    }

    /**
     * 添加开始和结束点的marker。
     */
    private void addStartEndMarker() {
        mStartMarker = mAMap.addMarker((new MarkerOptions())
                .position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_start)));
        mEndMarker = mAMap.addMarker((new MarkerOptions())
                .position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_end)));
    }


    /**
     * Adds every point of every traffic segment in step order and one color per point, so
     * colorValues lines up color i with point i. Example: a step with a smooth segment of 3 points
     * and a congested one of 2 gives 5 points colored green, green, green, red, red.
     */
    private void updateColorfulPolyLine() {
        List<DriveStep> driveStep = drivePath.getSteps();
        List<Integer> colorList = Lists.newArrayList();
        for (DriveStep step : driveStep) {
            List<TMC> tmsList = step.getTMCs();
            for (TMC tmc : tmsList) {
                List<LatLonPoint> tmcPointList = tmc.getPolyline();
                // A step whose getTMCs is empty adds no points, so the drawn line follows traffic
                // segments only, not the step polyline.
                int color = getcolor(tmc.getStatus());
                for (LatLonPoint latLonPoint : tmcPointList) {
                    colorList.add(color);
                    mColorFulPolylineOptions.add(AMapUtil.convertToLatLng(latLonPoint));
                }
            }
        }
        mColorFulPolylineOptions.colorValues(colorList);
    }


    /**
     * Maps the traffic status text to a color: smooth is green, slow is orange, congested is red,
     * severely congested is dark red, and any other text gets the default blue; a null status
     * throws NullPointerException.
     */
    private int getcolor(String status) {
        if (status.equals("畅通")) {
            return Color.parseColor("#52ea60");
        } else if (status.equals("缓行")) {
            return Color.parseColor("#ff9046");
        } else if (status.equals("拥堵")) {
            return Color.parseColor("#ec615a");
        } else if (status.equals("严重拥堵")) {
            return Color.parseColor("#b03b2c");
        }
        return Color.parseColor("#537edc");

    }


    /**
     * 移动镜头到当前的视角。
     */
    public void zoomToSpan() {
        // Does nothing until a start point exists or while there is no map.
        if (startPoint != null) {
            if (mAMap == null)
                return;
            try {
                LatLngBounds bounds = getLatLngBounds();
                // The 100 is padding in pixels kept between the route's bounds and the map edges.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            } catch (Throwable e) {

                // Any failure while building the bounds or moving the camera is only printed, so
                // the camera stays where it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes in every point of every step polyline, not only the start and end, so curves away from
     * the straight line still fit on screen.
     */
    protected LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        List<DriveStep> driveSteps = drivePath.getSteps();

        for (DriveStep driveStep : driveSteps) {
            List<LatLonPoint> drivePaths = driveStep.getPolyline();
            for (LatLonPoint drivePathPoint : drivePaths) {
                b.include(new LatLng(drivePathPoint.getLatitude(), drivePathPoint
                        .getLongitude()));
            }
        }
        return b.build();
    }

}
