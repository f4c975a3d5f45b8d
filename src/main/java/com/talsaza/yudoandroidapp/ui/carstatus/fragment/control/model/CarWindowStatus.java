/*
 * Holds one window position record for a vehicle, with each of the four window positions kept as a
 * numeric string where 0 means closed and any other number means open. The two isWindowOpen
 * overloads parse those strings on each call, one checking every window and one checking a window
 * chosen by the position constants.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

public class CarWindowStatus {
    /**
     * Closed is the only value compared against; any nonzero position, negative included, counts
     * as open.
     */
    private static final int WINDOW_CLOSE = 0;

    // 驾驶侧窗口
    public static final int DRIVER_WINDOW = 0;
    // 右前窗口
    public static final int RIGHT_BEHIND = 1;
    // 左后窗口
    public static final int LEFT_AFTER = 2;
    // 右后窗口
    public static final int RIGHT_AFTER = 3;

    // vin
    private String vin;
    // 消息追踪重试时间
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ", tPattern = "yyyy-MM-dd HH:mm:ss")
    private String traceTime;
    // tsp_sn
    private String tspSn;
    // APP数据协议版本号
    private String protVer;
    // 左前窗户开关门状态 0 关闭 ≠0 开启
    private String flWndPos;
    // 右前窗户开关门状态 0 关闭 ≠0 开启
    private String frWndPos;
    // 左后窗户开关门状态 0 关闭 ≠0 开启
    private String rlWndPos;
    // 右后窗户开关门状态 0 关闭 ≠0 开启
    private String rrWndPos;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getTraceTime() {
        return traceTime;
    }

    public void setTraceTime(String traceTime) {
        this.traceTime = traceTime;
    }

    public String getTspSn() {
        return tspSn;
    }

    public void setTspSn(String tspSn) {
        this.tspSn = tspSn;
    }

    /**
     * protVer is stored and returned but not consulted by either predicate.
     */
    public String getProtVer() {
        return protVer;
    }

    public void setProtVer(String protVer) {
        this.protVer = protVer;
    }

    public String getFlWndPos() {
        return flWndPos;
    }

    public void setFlWndPos(String flWndPos) {
        this.flWndPos = flWndPos;
    }

    public String getFrWndPos() {
        return frWndPos;
    }

    public void setFrWndPos(String frWndPos) {
        this.frWndPos = frWndPos;
    }

    public String getRlWndPos() {
        return rlWndPos;
    }

    public void setRlWndPos(String rlWndPos) {
        this.rlWndPos = rlWndPos;
    }

    public String getRrWndPos() {
        return rrWndPos;
    }

    public void setRrWndPos(String rrWndPos) {
        this.rrWndPos = rrWndPos;
    }

    /**
     * 判断车窗是否是开启的
     */
    public boolean isWindowOpen(){
        // All four strings are parsed before any comparison, so a null or non-numeric position in
        // any field throws NumberFormatException even when another window is already open.
        int fl = Integer.parseInt(flWndPos);
        int fr = Integer.parseInt(frWndPos);
        int rl = Integer.parseInt(rlWndPos);
        int rr = Integer.parseInt(rrWndPos);

        // Example: positions "0", "0", "30", "0" give rl = 30, which is not WINDOW_CLOSE, so the
        // result is true.
        if ((fl != WINDOW_CLOSE) || (fr != WINDOW_CLOSE) || (rl != WINDOW_CLOSE) || (rr != WINDOW_CLOSE)){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * 判断指定位置的车窗是否是开启的
     */
    public boolean isWindowOpen(int type){
        boolean result = false;
        // Only the selected field is parsed, and a type outside 0 to 3 matches no case and returns
        // false without parsing anything.
        switch (type){
            case DRIVER_WINDOW:
                result = Integer.parseInt(flWndPos) != WINDOW_CLOSE;
                break;
            case RIGHT_BEHIND:
                result = Integer.parseInt(frWndPos) != WINDOW_CLOSE;
                break;
            case LEFT_AFTER:
                result = Integer.parseInt(rlWndPos) != WINDOW_CLOSE;
                break;
            case RIGHT_AFTER:
                result = Integer.parseInt(rrWndPos) != WINDOW_CLOSE;
                break;
        }
        return result;
    }
}
