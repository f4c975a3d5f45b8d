/*
 * Plain holder for one circle's details. It is filled through the setters and read through the
 * getters, with no checks or logic of its own.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

/**
 * Details of one circle (soc/{user}/circle/{circleId}). isFollow is 1 when the user follows
 * (watches) the circle, 0 otherwise.
 */
public class CircleInfoResBean {

    /**
     * An int left unset stays 0.
     */
    private int id;
    private String name;
    private String image;
    private String desc;
    /**
     * If never set, this is 0, which reads as not followed.
     */
    private int isFollow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
