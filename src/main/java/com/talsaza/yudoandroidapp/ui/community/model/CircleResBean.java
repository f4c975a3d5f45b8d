package com.talsaza.yudoandroidapp.ui.community.model;

/**
 * One circle of the circle list (v2/cpsp/circle/{user}/circleList): id, name and icon URL.
 */
public class CircleResBean {

    private int id;
    private String name;
    private String image;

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
}
