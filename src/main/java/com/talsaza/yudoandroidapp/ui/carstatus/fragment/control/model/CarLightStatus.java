/*
 * Holds one exterior, interior and security lamp status record for a vehicle as int codes plus
 * vin, traceTime and tspSn strings. Getters and setters pass the codes through unchanged, and
 * three predicates turn selected codes into booleans by exact comparison with LIGHT_ON.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.model;

import com.talsaza.yudoandroidapp.util.ParseDate;

public class CarLightStatus {
    /**
     * LIGHT_ON is 1 and LIGHT_OFF is 0; the predicates test only equality with LIGHT_ON, so any
     * code other than 1 reads as off.
     */
    public static final int LIGHT_ON = 1;
    public static final int LIGHT_OFF = 0;

    // vin
    private String vin;
    // 消息追踪重试时间
    @ParseDate(oPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ", tPattern = "yyyy-MM-dd HH:mm:ss")
    private String traceTime;
    // tsp_sn
    private String tspSn;
    // 室内灯
    private int interLampSts;
    // 远光灯
    private int hibeamon;
    // 近光灯
    private int lowbeamon;
    // 后雾灯
    private int backfoglampon;
    // 位置灯
    private int poslampon;
    // 牌照灯
    private int backreadlampon;
    // 左转向灯
    private int lturnlampon;
    // 右转向灯
    private int rturnlampon;
    // 紧急灯
    private int hzrdlampswthsts;
    // 日间行车灯
    private int daytimerunninglampon;
    // 寻车灯
    private int rmtsearchlmpsts;
    // 故障灯
    private int scurtbuglests;
    // 安全性报警灯
    private int scurtalrmsts;
    // 安全性系统设置状态
    private int scurtsetsts;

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
     * hibeamon is exposed only through this getter; isHeadLightOpen reads lowbeamon, not this
     * field.
     */
    public int getHibeamon() {
        return hibeamon;
    }

    public void setHibeamon(int hibeamon) {
        this.hibeamon = hibeamon;
    }

    public int getLowbeamon() {
        return lowbeamon;
    }

    public void setLowbeamon(int lowbeamon) {
        this.lowbeamon = lowbeamon;
    }

    public int getPoslampon() {
        return poslampon;
    }

    public void setPoslampon(int poslampon) {
        this.poslampon = poslampon;
    }

    public int getLturnlampon() {
        return lturnlampon;
    }

    public void setLturnlampon(int lturnlampon) {
        this.lturnlampon = lturnlampon;
    }

    public int getRturnlampon() {
        return rturnlampon;
    }

    public void setRturnlampon(int rturnlampon) {
        this.rturnlampon = rturnlampon;
    }

    /**
     * Backs isDoubleLightOpen, which reports true only for the value 1.
     */
    public int getHzrdlampswthsts() {
        return hzrdlampswthsts;
    }

    public void setHzrdlampswthsts(int hzrdlampswthsts) {
        this.hzrdlampswthsts = hzrdlampswthsts;
    }

    public int getDaytimerunninglampon() {
        return daytimerunninglampon;
    }

    public void setDaytimerunninglampon(int daytimerunninglampon) {
        this.daytimerunninglampon = daytimerunninglampon;
    }

    /**
     * The three security codes scurtbuglests, scurtalrmsts and scurtsetsts are returned raw with
     * no predicate interpreting them.
     */
    public int getScurtbuglests() {
        return scurtbuglests;
    }

    public void setScurtbuglests(int scurtbuglests) {
        this.scurtbuglests = scurtbuglests;
    }

    public int getScurtalrmsts() {
        return scurtalrmsts;
    }

    public void setScurtalrmsts(int scurtalrmsts) {
        this.scurtalrmsts = scurtalrmsts;
    }

    public int getScurtsetsts() {
        return scurtsetsts;
    }

    public void setScurtsetsts(int scurtsetsts) {
        this.scurtsetsts = scurtsetsts;
    }

    public int getInterLampSts() {
        return interLampSts;
    }

    public void setInterLampSts(int interLampSts) {
        this.interLampSts = interLampSts;
    }

    public int getRmtsearchlmpsts() {
        return rmtsearchlmpsts;
    }

    public void setRmtsearchlmpsts(int rmtsearchlmpsts) {
        this.rmtsearchlmpsts = rmtsearchlmpsts;
    }

    /**
     * backfoglampon also backs isFogLightOpen, so changing how it is stored changes that
     * predicate.
     */
    public int getBackfoglampon() {
        return backfoglampon;
    }

    public void setBackfoglampon(int backfoglampon) {
        this.backfoglampon = backfoglampon;
    }

    public int getBackreadlampon() {
        return backreadlampon;
    }

    public void setBackreadlampon(int backreadlampon) {
        this.backreadlampon = backreadlampon;
    }

    /**
     * 近光灯是否开启
     */
    public boolean isHeadLightOpen(){
        // Because only lowbeamon is tested, high beams on with low beams off still returns false.
        return lowbeamon == LIGHT_ON;
    }

    /**
     * 后雾灯是否开启
     */
    public boolean isFogLightOpen(){
        // A freshly built object has backfoglampon 0, so this returns false until the field is set
        // to 1.
        return backfoglampon == LIGHT_ON;
    }

    /**
     * 双闪灯是否开启（紧急灯）
     */
    public boolean isDoubleLightOpen(){
        // Reads the hazard switch state hzrdlampswthsts, not the left and right turn lamp fields,
        // so both turn lamps showing 1 does not make this true.
        return hzrdlampswthsts == LIGHT_ON;
    }
}
