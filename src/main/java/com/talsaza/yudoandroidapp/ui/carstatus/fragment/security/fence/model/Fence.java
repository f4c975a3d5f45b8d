/*
 * A serializable fence record holding owner, vehicle, name, address, centre coordinates, radius
 * and several integer flags. Identity rests only on fenceId: equals compares that field alone, and
 * toString renders the whole object as JSON through Gson.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Description: 电子围栏实体
 */
public final class Fence implements Serializable {

    public static final String VIN = "LWFA2A408GA000075";

    private String fenceId;
    private String nevUserId;
    private String vin;
    private String fenceName;
    private String addr;
    private double centerLongitude;
    private double centerLatitude;
    /**
     * New instances start at 1000. Gson uses the implicit no-argument constructor, so JSON without
     * a radius also keeps 1000.
     */
    private int radius = 1000;
    private int fenceType;
    private int isEffective;
    private int speedLimit;
    private int topSpeed;
    private int enterArea;
    private int outArea;
    private int fenceObjectType;

    @Override
    public String toString() {
        // Builds a new Gson on each call and writes every non-transient instance field; the static
        // VIN is left out because Gson skips static fields by default.
        return new Gson().toJson(this);
    }

    @Override
    public boolean equals(Object fence1) {

        // The same instance is always equal to itself, even when its fenceId is null.
        if (this == fence1) return true;
        // A null argument or a non-Fence fails the instanceof test, and a fence whose own fenceId
        // is null equals nothing but itself.
        if (!(fence1 instanceof Fence) || fenceId == null) return false;
        Fence fence = (Fence) fence1;
        // Only fenceId is compared: two fences with id "a" but different names or radii are equal.
        // List lookups such as contains or indexOf therefore match by id.
        return fenceId.equals(fence.getFenceId());
    }

    public String getNevUserId() {
        return nevUserId;
    }

    public void setNevUserId(String nevUserId) {
        this.nevUserId = nevUserId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getFenceType() {
        return fenceType;
    }

    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(int isEffective) {
        this.isEffective = isEffective;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public int getEnterArea() {
        return enterArea;
    }

    public void setEnterArea(int enterArea) {
        this.enterArea = enterArea;
    }

    public int getOutArea() {
        return outArea;
    }

    public void setOutArea(int outArea) {
        this.outArea = outArea;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(int speedLimit) {
        this.speedLimit = speedLimit;
    }

    public int getTopSpeed() {
        return topSpeed;
    }

    public void setTopSpeed(int topSpeed) {
        this.topSpeed = topSpeed;
    }

    public int getFenceObjectType() {
        return fenceObjectType;
    }

    public void setFenceObjectType(int fenceObjectType) {
        this.fenceObjectType = fenceObjectType;
    }
}
