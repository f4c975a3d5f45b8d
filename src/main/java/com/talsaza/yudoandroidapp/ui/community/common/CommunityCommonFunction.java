/*
 * Shared community actions (praising a post, signing up for or cancelling an activity, watching a
 * circle and collecting) are sent through NetRepository for the current user, and their results
 * are fanned out to registered listeners. Screens register one listener per action type through
 * the set...Interface methods. Each action method then issues its request, and in the
 * OnNextListener callback it parses the string id and status back to ints and calls every listener
 * in the matching list, in list order. The single instance and its four lists are shared by every
 * caller, so a listener stays registered until an object whose class has the same simple name
 * replaces it.
 */
package com.talsaza.yudoandroidapp.ui.community.common;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.community.model.SignupReqBean;
import com.talsaza.yudoandroidapp.ui.setting.safeset.phone.model.CheckPhoneMatchCodeReqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区的公共功能
 */
public class CommunityCommonFunction {

    /**
     * Created lazily by getInstance and then reused, so all screens share the same listener lists.
     */
    private static CommunityCommonFunction sCommunityCommonFunction;
    private NetRepository mNetRepository;
    /**
     * The lists are filled only by the set...Interface methods, so each holds at most one entry
     * per simple class name, with a replacement moved to the end.
     */
    private List<CommonPraiseInterface> mCommonPraiseInterfaceList;
    private List<CommonSignupInterface> mCommonSignupInterfaceList;
    private List<CommonWatchInterface> mCommonWatchInterfaceList;
    private List<CommonCollectInterface> mCommonCollectInterfaceList;

    private CommunityCommonFunction() {
        mCommonPraiseInterfaceList = new ArrayList<>();
        mCommonSignupInterfaceList = new ArrayList<>();
        mCommonCollectInterfaceList = new ArrayList<>();
        mCommonWatchInterfaceList = new ArrayList<>();
        mNetRepository = NetRepository.getInstance();
    }

    public static CommunityCommonFunction getInstance() {
        if (sCommunityCommonFunction == null) {
            sCommunityCommonFunction = new CommunityCommonFunction();
        }

        return sCommunityCommonFunction;
    }

    /**
     * 设置点赞用的接口，谁调这个方法，谁就实现接口
     */
    public void setCommonPraiseInterface(CommonPraiseInterface commonPraiseInterface) {
        // Replaces any entry whose class has the same simple name as the new listener, or appends
        // the listener if none matches. j starts at the list size and drops by one per match; each
        // match removes one entry and appends one, so the size stays the same, and j >= size holds
        // only when nothing matched. Example: [A1, B] plus A2 gives j=1 and the list [B, A2], with
        // no extra add. [B] plus A gives j=1, which equals the size, so A is appended to make [B,
        // A].
        if (mCommonPraiseInterfaceList.size() > 0) {
            int j = mCommonPraiseInterfaceList.size();
            // Walking backwards means a removal at i shifts only entries already visited, and the
            // listener appended at the end is never examined again.
            for (int i = mCommonPraiseInterfaceList.size() - 1; i >= 0; i--) {
                String simpleNameList = mCommonPraiseInterfaceList.get(i).getClass().getSimpleName();
                String simpleNameCurrent = commonPraiseInterface.getClass().getSimpleName();
                // Matching is by simple name, not identity, so a new instance of the same class
                // replaces the old one, and classes with equal simple names in different packages
                // also replace each other.
                if (simpleNameList.equals(simpleNameCurrent)) {
                    j--;
                    mCommonPraiseInterfaceList.remove(i);
                    mCommonPraiseInterfaceList.add(commonPraiseInterface);
                }
            }
            if (j >= mCommonPraiseInterfaceList.size()) {
                mCommonPraiseInterfaceList.add(commonPraiseInterface);
            }
        } else {
            mCommonPraiseInterfaceList.add(commonPraiseInterface);
        }
    }

    /**
     * 设置报名用的接口，谁调这个方法，谁就实现接口
     */
    public void setCommonSignupInterface(CommonSignupInterface commonSignupInterface) {
        // Same replace-by-simple-name rule as setCommonPraiseInterface, applied to the signup
        // listeners.
        if (mCommonSignupInterfaceList.size() > 0) {
            int j = mCommonSignupInterfaceList.size();
            for (int i = mCommonSignupInterfaceList.size() - 1; i >= 0; i--) {
                String simpleNameList = mCommonSignupInterfaceList.get(i).getClass().getSimpleName();
                String simpleNameCurrent = commonSignupInterface.getClass().getSimpleName();
                if (simpleNameList.equals(simpleNameCurrent)) {
                    j--;
                    mCommonSignupInterfaceList.remove(i);
                    mCommonSignupInterfaceList.add(commonSignupInterface);
                }
            }
            if (j >= mCommonSignupInterfaceList.size()) {
                mCommonSignupInterfaceList.add(commonSignupInterface);
            }
        } else {
            mCommonSignupInterfaceList.add(commonSignupInterface);
        }
    }

    /**
     * 设置收藏用的接口，谁调这个方法，谁就实现接口
     */
    public void setCommonCollectInterface(CommonCollectInterface commonCollectInterface) {
        // Same replace-by-simple-name rule, applied to the collect listeners.
        if (mCommonCollectInterfaceList.size() > 0) {
            int j = mCommonCollectInterfaceList.size();
            for (int i = mCommonCollectInterfaceList.size() - 1; i >= 0; i--) {
                String simpleNameList = mCommonCollectInterfaceList.get(i).getClass().getSimpleName();
                String simpleNameCurrent = commonCollectInterface.getClass().getSimpleName();
                if (simpleNameList.equals(simpleNameCurrent)) {
                    j--;
                    mCommonCollectInterfaceList.remove(i);
                    mCommonCollectInterfaceList.add(commonCollectInterface);
                }
            }
            if (j >= mCommonCollectInterfaceList.size()) {
                mCommonCollectInterfaceList.add(commonCollectInterface);
            }
        } else {
            mCommonCollectInterfaceList.add(commonCollectInterface);
        }
    }

    /**
     * 设置关注圈子用的接口，谁调这个方法，谁就实现接口
     */
    public void setCommonWatchInterface(CommonWatchInterface commonWatchInterface) {
        // Same replace-by-simple-name rule, applied to the watch listeners.
        if (mCommonWatchInterfaceList.size() > 0) {
            int j = mCommonWatchInterfaceList.size();
            for (int i = mCommonWatchInterfaceList.size() - 1; i >= 0; i--) {
                String simpleNameList = mCommonWatchInterfaceList.get(i).getClass().getSimpleName();
                String simpleNameCurrent = commonWatchInterface.getClass().getSimpleName();
                if (simpleNameList.equals(simpleNameCurrent)) {
                    j--;
                    mCommonWatchInterfaceList.remove(i);
                    mCommonWatchInterfaceList.add(commonWatchInterface);
                }
            }
            if (j >= mCommonWatchInterfaceList.size()) {
                mCommonWatchInterfaceList.add(commonWatchInterface);
            }
        } else {
            mCommonWatchInterfaceList.add(commonWatchInterface);
        }
    }

    /**
     * 设置点赞功能
     */
    public void setPraise(Context context, final String postId, final String praiseStatus, int pageType) {
        // The callback forwards the server's Boolean result to every praise listener, with
        // praiseStatus and postId parsed to ints, so both strings must be decimal numbers or
        // Integer.parseInt throws inside the callback.
        mNetRepository.setPostPraise(context, UserManager.getInstance().getNevUserId(), postId, praiseStatus, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (mCommonPraiseInterfaceList.size() > 0) {
                    for (int i = 0; i < mCommonPraiseInterfaceList.size(); i++) {
                        mCommonPraiseInterfaceList.get(i).onSetPraiseSuccess(data, Integer.parseInt(praiseStatus), Integer.parseInt(postId));
                    }
                }
            }
        });
    }

    /**
     * 设置报名活动功能
     */
    public void setSignup(Context context, String phone, String verCode, String serialNum, final String topicId, final SignupReqBean signupReqBean, final int pageType) {
        // The phone, serial number and verification code go into one request bean, which is sent
        // with the signup bean so that the code check and the signup happen in a single repository
        // call.
        CheckPhoneMatchCodeReqBean checkPhoneMatchCodeReqBean = new CheckPhoneMatchCodeReqBean();
        checkPhoneMatchCodeReqBean.setMobile(phone);
        checkPhoneMatchCodeReqBean.setSerialNum(serialNum);
        checkPhoneMatchCodeReqBean.setVerifyCode(verCode);

        mNetRepository.checkVerCodeAndSignup(context, UserManager.getInstance().getNevUserId(), topicId, checkPhoneMatchCodeReqBean, signupReqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // Only a non-null true result counts as success; false or null shows no toast and
                // notifies no one. Listeners always receive status 1 here, against 0 from the
                // cancel overload.
                if (data != null && data) {
                    ToastUtils.showShortToast(context.getResources().getString(R.string.signup_success));

                    if (mCommonSignupInterfaceList.size() > 0) {
                        for (int i = 0; i < mCommonSignupInterfaceList.size(); i++) {
                            mCommonSignupInterfaceList.get(i).onSetSignupSuccess(data, 1, Integer.parseInt(topicId));
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置取消报名功能
     */
    public void setSignup(Context context, final String topicId, final SignupReqBean signupReqBean, int pageType) {
        // Cancel overload: the same flow without the code check, and a successful result reaches
        // listeners with status 0.
        mNetRepository.setSignup(context, UserManager.getInstance().getNevUserId(), topicId, signupReqBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                if (data != null && data) {
                    ToastUtils.showShortToast(context.getResources().getString(R.string.signup_cancel_success));

                    if (mCommonSignupInterfaceList.size() > 0) {
                        for (int i = 0; i < mCommonSignupInterfaceList.size(); i++) {
                            mCommonSignupInterfaceList.get(i).onSetSignupSuccess(data, 0, Integer.parseInt(topicId));
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置关注圈子功能
     */
    public void setWatch(Context context, final String circleId, final String watchStatus) {
        mNetRepository.setWatch(context, UserManager.getInstance().getNevUserId(), circleId, watchStatus, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // A non-null result is forwarded even when it is false, but the toast and the
                // callbacks run only if at least one watch listener is registered.
                if (data != null) {
                    if (mCommonWatchInterfaceList.size() > 0) {
                        // watchStatus 0 shows the cancel-watch message and any other value the
                        // watched message; for example "1" shows had_watch.
                        if (Integer.parseInt(watchStatus) == 0) {
                            ToastUtils.showShortToast(context.getResources().getString(R.string.cancel_watch));
                        } else {
                            ToastUtils.showShortToast(context.getResources().getString(R.string.had_watch));
                        }
                        for (int i = 0; i < mCommonWatchInterfaceList.size(); i++) {
                            // Listeners get the raw result plus watchStatus and circleId parsed to
                            // ints; non-numeric strings make parseInt throw here.
                            mCommonWatchInterfaceList.get(i).onSetWatchSuccess(data, Integer.parseInt(watchStatus), Integer.parseInt(circleId));
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置收藏功能
     */
    public void setCollect(Context context, final String topicId, final String favStatus) {
        mNetRepository.setCollect(context, UserManager.getInstance().getNevUserId(), topicId, favStatus, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean data) {
                // Unlike setWatch, no toast is shown here. Any non-null result, true or false,
                // goes to every collect listener with favStatus and topicId as ints, and the
                // listener receives topicId in its postId parameter.
                if (data != null) {
                    if (mCommonCollectInterfaceList.size() > 0) {
                        for (int i = 0; i < mCommonCollectInterfaceList.size(); i++) {
                            mCommonCollectInterfaceList.get(i).onCollectSuccess(data, Integer.parseInt(favStatus), Integer.parseInt(topicId));
                        }
                    }
                }
            }
        });
    }
}
