/*
 * Bundles a page of posts with a list of circles, each replaced whole through its setter.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

import java.util.ArrayList;
import java.util.List;

public class OfficialCircleDataBean {

    private PostsResBean postsResBean;


    /**
     * Starts as an empty list, so the getter is non-null until the setter replaces it, with null
     * included.
     */
    private List<CircleResBean> circleResBeanList = new ArrayList<>();

    public PostsResBean getPostsResBean() {
        return postsResBean;
    }

    public void setPostsResBean(PostsResBean postsResBean) {
        this.postsResBean = postsResBean;
    }

    public List<CircleResBean> getCircleResBeanList() {
        return circleResBeanList;
    }

    public void setCircleResBeanList(List<CircleResBean> circleResBeanList) {
        this.circleResBeanList = circleResBeanList;
    }
}
