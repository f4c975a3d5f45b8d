/*
 * Holds one door and lock status record for a vehicle as int codes plus vin, tspSn and traceTime
 * strings. Setters and getters pass values through unchanged; the four predicates compare fields
 * with the constants at the top, where LOCK, DOOR_ON and TRUNK_ON all equal 1 and UNLOCK equals 0.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

public class CarDoorStatus {
    // 车锁打开
    public static final int UNLOCK = 0;
    // 车锁关闭（锁车）
    public static final int LOCK = 1;
    // 车门开启
    public static final int DOOR_ON = 1;
    // 后备厢开启
    public static final int TRUNK_ON = 1;

    // vin
    private String vin;
    // tsp_sn
    private String tspSn;
    // 消息追踪重试时间
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ", tPattern = "yyyy-MM-dd HH:mm:ss")
    private String traceTime;
    // 车状态
    private int vehlcksts;
    // 车状态2
    private int vehlcksts2;
    // 中控锁状态
    private int centerctrsts;
    // 主驾门状态
    private int drvrdoorsts;
    // 副驾门状态
    private int frtpsngdoorsts;
    // 左后门状态
    private int rldoorsts;
    // 右后门状态
    private int rrdoorsts;
    // 后备箱状态
    private int tailgatests;
    // 发动机盖状态
    private int frontgatests;
    // 钥匙使用状态
    private int vehKeyStat;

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
     * vehlcksts and vehlcksts2 are returned raw; no predicate in this class reads them, and lock
     * state comes from centerctrsts instead.
     */
    public int getVehlcksts() {
        return vehlcksts;
    }

    public void setVehlcksts(int vehlcksts) {
        this.vehlcksts = vehlcksts;
    }

    public int getVehlcksts2() {
        return vehlcksts2;
    }

    public void setVehlcksts2(int vehlcksts2) {
        this.vehlcksts2 = vehlcksts2;
    }

    public int getCenterctrsts() {
        return centerctrsts;
    }

    public void setCenterctrsts(int centerctrsts) {
        this.centerctrsts = centerctrsts;
    }

    public int getDrvrdoorsts() {
        return drvrdoorsts;
    }

    public void setDrvrdoorsts(int drvrdoorsts) {
        this.drvrdoorsts = drvrdoorsts;
    }

    public int getFrtpsngdoorsts() {
        return frtpsngdoorsts;
    }

    public void setFrtpsngdoorsts(int frtpsngdoorsts) {
        this.frtpsngdoorsts = frtpsngdoorsts;
    }

    public int getRldoorsts() {
        return rldoorsts;
    }

    public void setRldoorsts(int rldoorsts) {
        this.rldoorsts = rldoorsts;
    }

    public int getRrdoorsts() {
        return rrdoorsts;
    }

    public void setRrdoorsts(int rrdoorsts) {
        this.rrdoorsts = rrdoorsts;
    }

    public int getTailgatests() {
        return tailgatests;
    }

    public void setTailgatests(int tailgatests) {
        this.tailgatests = tailgatests;
    }

    public int getFrontgatests() {
        return frontgatests;
    }

    public void setFrontgatests(int frontgatests) {
        this.frontgatests = frontgatests;
    }

    /**
     * vehKeyStat is passed through without any interpretation in this class.
     */
    public int getVehKeyStat() {
        return vehKeyStat;
    }

    public void setVehKeyStat(int vehKeyStat) {
        this.vehKeyStat = vehKeyStat;
    }

    /**
     * 判断车锁是否开启
     */
    public boolean isCarLockOpen(){
        // An int field defaults to 0, so an object whose centerctrsts was never set reports
        // unlocked here.
        return centerctrsts == UNLOCK;
    }

    /**
     * 判断车锁是否关闭
     */
    public boolean isCarLock(){
        // isCarLockOpen and isCarLock are not complements: a centerctrsts value such as 2 makes
        // both false.
        return centerctrsts == LOCK;
    }

    /**
     * 判断后备箱是否开启
     */
    public boolean isTrunkOpen(){
        // Exact match on 1; a tailgatests of 2 or any other value reads as closed.
        return tailgatests == TRUNK_ON;
    }

    /**
     * 判断右侧车门（副驾门或右后门）是否开启
     */
    public boolean isRightDoorOpen(){
        // Covers the right side only, never drvrdoorsts or rldoorsts; with frtpsngdoorsts 0 and
        // rrdoorsts 1 the result is true.
        return frtpsngdoorsts == DOOR_ON || rrdoorsts == DOOR_ON;
    }


}
