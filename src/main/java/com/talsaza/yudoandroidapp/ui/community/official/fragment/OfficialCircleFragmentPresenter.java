/*
 * Fetches official circle data through NetRepository and cleans it up before passing it to the
 * view. getOfficialCircleData asks for circles and a post page, puts in an empty post list when
 * posts are missing, and stores the circles in CircleListBuffer. It reports a null bean or a null
 * circle list as null. getOfficialCircleList asks only for a post page and wraps it in a new bean
 * with no circles. Both paths report through onGetOfficialCircleDataSuccess, with null meaning
 * failure.
 */
package com.talsaza.yudoandroidapp.ui.community.official.fragment;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.community.model.CircleListBuffer;
import com.talsaza.yudoandroidapp.ui.community.model.OfficialCircleDataBean;
import com.talsaza.yudoandroidapp.ui.community.model.PostsResBean;

import java.util.ArrayList;

/**
 * 官方圈帖子以及圈子显示,处理类
 */
public class OfficialCircleFragmentPresenter implements OfficialCircleFragmentContract.Presenter {
    private OfficialCircleFragmentContract.View mView;
    private NetRepository mNetRepository;

    public OfficialCircleFragmentPresenter(OfficialCircleFragmentContract.View view, NetRepository mNetRepository){
        this.mNetRepository = mNetRepository;
        mView = view;
    }

    @Override
    public void initialize() {

    }

    //查询官方圈的圈子及帖子列表
    @Override
    public void getOfficialCircleData(String pageIndex, String pageSize) {
        // The view is cast to OfficialCircleFragment to get a Context, so any other View
        // implementation would throw ClassCastException here.
        mNetRepository.getOfficialCircleData(((OfficialCircleFragment)mView).getContext(), UserManager.getInstance().getNevUserId(), pageIndex, pageSize, null, new OnNextListener<OfficialCircleDataBean>() {
            @Override
            public void onNext(OfficialCircleDataBean officialCircleDataBean) {
                //圈子数据为空时按请求失败处理
                if (officialCircleDataBean != null && officialCircleDataBean.getCircleResBeanList() != null){
                    //针对于没有帖子返回的情况,防止空指针异常
                    if (officialCircleDataBean.getPostsResBean() == null || officialCircleDataBean.getPostsResBean().getList() == null){
                        // An empty list lets the view call getList().size() without a null check
                        // when the server sends circles but no posts.
                        PostsResBean postsResBean = new PostsResBean();
                        postsResBean.setList(new ArrayList<PostsResBean.ListBean>());
                        officialCircleDataBean.setPostsResBean(postsResBean);
                    }
                    // Stored in CircleListBuffer only when the circle list is non-null.
                    CircleListBuffer.getInstance().setCircleListBuffer(officialCircleDataBean.getCircleResBeanList());
                    mView.onGetOfficialCircleDataSuccess(officialCircleDataBean);
                }else {
                    mView.onGetOfficialCircleDataSuccess(null);
                }
            }
        });
    }

    //查询官方圈帖子列表
    @Override
    public void getOfficialCircleList(String pageIndex, String pageSize) {
        mNetRepository.getOfficialCircleList(((OfficialCircleFragment)mView).getContext(), UserManager.getInstance().getNevUserId(), null, pageIndex, pageSize, new OnNextListener<PostsResBean>() {
            @Override
            public void onNext(PostsResBean postsResBean) {
                if (postsResBean != null && postsResBean.getList() != null){
                    // The wrapping bean has no circle list, so the view keeps its current circles
                    // and header.
                    OfficialCircleDataBean officialCircleDataBean = new OfficialCircleDataBean();
                    officialCircleDataBean.setPostsResBean(postsResBean);
                    mView.onGetOfficialCircleDataSuccess(officialCircleDataBean);
                }else {
                    mView.onGetOfficialCircleDataSuccess(null);
                }
            }
        });
    }

}
