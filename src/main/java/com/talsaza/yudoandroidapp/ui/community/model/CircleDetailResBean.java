/*
 * Holds one circle's detail response as two parts, the circle's own info and a page of its posts;
 * each part starts null and is only set or read whole through the accessors.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

public class CircleDetailResBean {
    private CircleInfoResBean circleInfoResBean;
    private PostsResBean postsResBean;

    public CircleInfoResBean getCircleInfoResBean() {
        return circleInfoResBean;
    }

    public void setCircleInfoResBean(CircleInfoResBean circleInfoResBean) {
        this.circleInfoResBean = circleInfoResBean;
    }

    public PostsResBean getPostsResBean() {
        return postsResBean;
    }

    public void setPostsResBean(PostsResBean postsResBean) {
        this.postsResBean = postsResBean;
    }
}
