/*
 * Plain mutable holder for one real-time message about a vehicle command: command name and status,
 * package and service serial numbers, request parameters, a timestamp and the vehicle
 * identification number, all kept as strings without parsing or validation.
 */
package com.talsaza.yudoandroidapp.service.car.model;

/**
 * 车联网实时接口模型类
 */
public class CarPsgMsgModel {
    /**
     * Every field except vin starts with a capital letter. Their setters therefore assign them
     * without this, because each parameter name differs from its field only in case.
     */
    private String CmdName;
    private String CmdStatus;
    private String PkgSn;
    private String ReqCmdParams;
    private String TimeStamp;
    private String TspSn;
    private String vin;

    public String getTspSn() {
        return TspSn;
    }

    public void setTspSn(String tspSn) {
        TspSn = tspSn;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getCmdStatus() {
        return CmdStatus;
    }

    public void setCmdStatus(String cmdStatus) {
        CmdStatus = cmdStatus;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getReqCmdParams() {
        return ReqCmdParams;
    }

    public void setReqCmdParams(String reqCmdParams) {
        ReqCmdParams = reqCmdParams;
    }

    public String getCmdName() {
        return CmdName;
    }

    public void setCmdName(String cmdName) {
        CmdName = cmdName;
    }

    public String getPkgSn() {
        return PkgSn;
    }

    public void setPkgSn(String pkgSn) {
        PkgSn = pkgSn;
    }
}
