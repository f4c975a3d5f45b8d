/*
 * Holds a home address and a company address, each as text plus longitude and latitude, with plain
 * getters and setters. Coordinates are stored as boxed Double fields but are read and written as
 * primitive double.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.model;

public class HomeOfficeResBean {

    private String homeAddress;
    /**
     * Boxed so it can stay null until set; getHomeAddrLon and getHomeAddrLat unbox it, so reading
     * either before a value is set throws NullPointerException.
     */
    private Double homeAddrLon;
    private Double homeAddrLat;

    private String companyAddress;
    /**
     * Same boxing as the home coordinates: getCompanyAddrLon and getCompanyAddrLat throw
     * NullPointerException if read while their field is still null.
     */
    private Double companyAddrLon;
    private Double companyAddrLat;


    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public double getHomeAddrLon() {
        return homeAddrLon;
    }

    public void setHomeAddrLon(double homeAddrLon) {
        this.homeAddrLon = homeAddrLon;
    }

    public double getHomeAddrLat() {
        return homeAddrLat;
    }

    public void setHomeAddrLat(double homeAddrLat) {
        this.homeAddrLat = homeAddrLat;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public double getCompanyAddrLon() {
        return companyAddrLon;
    }

    public void setCompanyAddrLon(double companyAddrLon) {
        this.companyAddrLon = companyAddrLon;
    }

    public double getCompanyAddrLat() {
        return companyAddrLat;
    }

    public void setCompanyAddrLat(double companyAddrLat) {
        this.companyAddrLat = companyAddrLat;
    }
}
