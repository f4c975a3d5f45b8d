/*
 * Pairs a signup record with a page of posts; both parts start null and are only set or read whole
 * through the accessors.
 */
package com.talsaza.yudoandroidapp.ui.community.model;

public class MinePostListBean {

    private SignupReqBean signupReqBean;
    private PostsResBean postsResBean;


    public SignupReqBean getSignupReqBean() {
        return signupReqBean;
    }

    public void setSignupReqBean(SignupReqBean signupReqBean) {
        this.signupReqBean = signupReqBean;
    }

    public PostsResBean getPostsResBean() {
        return postsResBean;
    }

    public void setPostsResBean(PostsResBean postsResBean) {
        this.postsResBean = postsResBean;
    }
}
