/*
 * Shows one paged, four-column grid of cloud media files and runs the select, download, delete and
 * share actions on it. The page type is stored in the arguments by getNewInstance and read in
 * initView. It decides which action listener is registered and which file type getDcimDatas
 * requests. Pull-to-refresh, load-more, lazyLoadData and initData all go through getDcimDatas to
 * the presenter, which calls back onGetDicmDataSuccess, onDeleteDcimDataSuccess or onShareSuccess.
 * The current selection is kept in five parallel lists, and index i in each of them refers to the
 * same selected item. initData must create the presenter before any load request runs.
 */
package com.talsaza.yudoandroidapp.ui.dcim.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.network.downloads.DownloadManager;
import com.talsaza.yudoandroidapp.network.downloads.ImageDownload;
import com.talsaza.yudoandroidapp.network.downloads.ImageDownloadListener;
import com.talsaza.yudoandroidapp.ui.dcim.DcimConstance;
import com.talsaza.yudoandroidapp.ui.dcim.DcimUtils;
import com.talsaza.yudoandroidapp.ui.dcim.adapter.DcimListAdapter;
import com.talsaza.yudoandroidapp.ui.dcim.adapter.DcimLoadMoreFooter;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimActionEventManager;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimDataEvent;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimItemSelectModelEvent;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimSelectModelEvent;
import com.talsaza.yudoandroidapp.ui.dcim.event.DrivingMediaSelectActionListener;
import com.talsaza.yudoandroidapp.ui.dcim.event.ICloudDcimSelectActionListener;
import com.talsaza.yudoandroidapp.ui.dcim.event.ShortMediaSelectActionListener;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDataReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimDeleteReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimResBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareReqBean;
import com.talsaza.yudoandroidapp.ui.dcim.modle.DcimShareResBean;
import com.talsaza.yudoandroidapp.ui.dcim.photo.PhotoActivity;
import com.talsaza.yudoandroidapp.ui.dcim.video.VideoActivity;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.share.ShareManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the view contract for the presenter's results, ImageDownload's completion callbacks
 * and the three page-specific action listeners. Only the one listener that matches mType is ever
 * registered.
 */
public class DcimFragment extends BaseFragment implements DcimFragmentContract.View, ImageDownloadListener, ICloudDcimSelectActionListener, DrivingMediaSelectActionListener, ShortMediaSelectActionListener {

    @BindView(R.id.ptr_fragment_dicm_list)
    PtrClassicFrameLayout ptrFragmentDicmList;
    @BindView(R.id.rv_fragment_dicm)
    RecyclerView rvFragmentDicm;
    Unbinder unbinder;

    /**
     * Key under which getNewInstance stores the page type and initView reads it back.
     */
    private static String DICM_PAGE_TYPE = "DICM_PAGE_TYPE";
    /**
     * Page type, read from the arguments. In this class, 0 downloads to the image folder and
     * shares as an image, while 1 and 2 download to the video folder and share one file at a time.
     */
    private int mType;
    private DcimFragmentPresenter mDcimFragmentPresenter;
    private DcimListAdapter mDcimListAdapter;
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;

    /**
     * Selection lists: entries at the same index in mDownloadUrlList, mDownloadThumbList,
     * mDeletePositionList, mSelectIdList and mDownloadBeanList describe one selected item. They
     * are added, removed and cleared together.
     */
    private ArrayList<String> mDownloadUrlList = new ArrayList<>();
    private ArrayList<String> mDownloadThumbList = new ArrayList<>();
    private List<Integer> mDeletePositionList = new ArrayList<>();

    /**
     * Snapshot of the selected positions, taken when a delete is confirmed. leaveSelectModel
     * clears mDeletePositionList before the server replies, so onDeleteDcimDataSuccess reads this
     * copy instead.
     */
    private List<Integer> mRefreshPositionList = new ArrayList<>();

    private List<Integer> mSelectIdList = new ArrayList<>();
    private ArrayList<DcimResBean> mDownloadBeanList = new ArrayList<>();

    /**
     * All beans loaded so far across pages. It is cleared on a refresh and appended to on each
     * successful page.
     */
    private List<DcimResBean> mDcimResBeanList = new ArrayList<>();

    /**
     * One-based page number sent with each request. Pull-to-refresh resets it to 1 and load-more
     * increments it before requesting.
     */
    private int mCurrentPage = 1;
    private boolean mIsLoadMore = false;
    /**
     * Starts as true, so the first load result is treated as a refresh: it clears the list and
     * ends the refresh indicator.
     */
    private boolean mIsRefreshing = true;// 判断是否在刷新列表
    /**
     * Page size sent to the server. A returned page with fewer items than this disables further
     * load-more.
     */
    private int mPageNum = 30;

    /**
     * Grid position of the item last opened in PhotoActivity or VideoActivity. Action 7 removes
     * that position; -1 means no item has been opened.
     */
    private int mDeletePosition = -1;

    /**
     * Builds the fragment with its page type stored in the arguments bundle, so the type survives
     * recreation of the fragment.
     */
    public static DcimFragment getNewInstance(int type) {
        DcimFragment dcimFragment = new DcimFragment();
        Bundle args = new Bundle();
        args.putInt(DICM_PAGE_TYPE, type);
        dcimFragment.setArguments(args);
        return dcimFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the root that the base class inflated from getLayoutId. The
        // binding is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dicm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers on the event bus for DcimSelectModelEvent. onDestroyView unregisters it.
        mBus.register(this);
        Bundle bundle = getArguments();
        mType = bundle.getInt(DICM_PAGE_TYPE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mDcimListAdapter = new DcimListAdapter(getContext());
        // 按页面类型注册对应的操作监听
        switch (mType) {
            case 0:
                // Only the type 0 page listens for ImageDownload results, because only its share
                // action downloads several images first.
                ImageDownload.getInstance().register(this);
                DcimActionEventManager.getInstance().registerICloudDicmSelectActionListener(this);
                break;
            case 1:
                DcimActionEventManager.getInstance().registerDrivingMediaSelectActionListener(this);
                break;
            case 2:
                DcimActionEventManager.getInstance().registerShortMediaSelectActionListener(this);
                break;
            default:
                break;
        }
        rvFragmentDicm.setLayoutManager(gridLayoutManager);
        rvFragmentDicm.setHasFixedSize(true);
        // The header/footer wrapper is what the pull-to-refresh layout uses to attach the
        // load-more footer below the grid.
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mDcimListAdapter);
        rvFragmentDicm.setAdapter(mRecyclerAdapterWithHF);
        initPullToRefresh();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPullToRefresh() {
        // Stops horizontal swipes from starting a pull-to-refresh gesture.
        ptrFragmentDicmList.disableWhenHorizontalMove(true);
        ptrFragmentDicmList.setLoadMoreEnable(true);
        ptrFragmentDicmList.setFooterView(new DcimLoadMoreFooter(getString(R.string.have_no_more)));
        ptrFragmentDicmList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page number is bumped before requesting. mIsLoadMore tells
                // onGetDicmDataSuccess to append the result rather than replace the list.
                mCurrentPage++;
                mIsLoadMore = true;
                getDcimDatas(false, DcimConstance.vin);
            }
        });
        ptrFragmentDicmList.setPullToRefresh(true);
        ptrFragmentDicmList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts from page 1. mIsRefreshing makes the success callback
                // clear the old items and the selection first.
                mCurrentPage = 1;
                mIsRefreshing = true;
                getDcimDatas(true, DcimConstance.vin);
            }
        });
    }

    private void setListener() {
        mDcimListAdapter.setDicmSelectModelListener(new DcimListAdapter.DicmSelectModelListener() {
            @Override
            public void onDicmSelectModel(boolean isSelect) {
                // Tells other bus subscribers that the adapter entered or left selection mode.
                DcimItemSelectModelEvent dicmSelectModelEvent = new DcimItemSelectModelEvent(isSelect);
                mBus.post(dicmSelectModelEvent);
            }
        });

        mDcimListAdapter.setDicmItemSelectListener(new DcimListAdapter.DicmItemSelectListener() {
            @Override
            public void onDicmItemSelect(boolean isSelect, int position, DcimResBean dcimResBean) {
                if (isSelect) {// 选中的数据加入到下载列表里
                    // The contain check stops a position reported as selected twice from adding a
                    // second row, which keeps the five parallel lists the same length.
                    if (!contain(position)) {
                        mDeletePositionList.add(position);
                        mSelectIdList.add(dcimResBean.getId());
                        mDownloadUrlList.add(dcimResBean.getLoadUrl());
                        mDownloadThumbList.add(dcimResBean.getThumb());
                        mDownloadBeanList.add(dcimResBean);
                    }
                } else {
                    // Deselection drops this position's entry at the same index from all five
                    // lists.
                    remove(position);
                }
            }
        });

        mDcimListAdapter.setOnDcimItemClickListener(new DcimListAdapter.DcimItemClickListener() {
            @Override
            public void onDcimItemClickListener(DcimResBean dcimResBean, int type, int position) {

                // Kept for a later action 7, which removes this position from the grid. Photos go
                // to PhotoActivity with the bean, position and VIN. Videos go to VideoActivity,
                // which also gets the page type.
                mDeletePosition = position;
                if (type == 4) {// 图片
                    Intent intent = new Intent(getContext(), PhotoActivity.class);
                    intent.putExtra("intent_key_photo", dcimResBean);
                    intent.putExtra("intent_key_position", position);
                    intent.putExtra("intent_key_vin",  DcimConstance.vin);
                    getActivity().startActivity(intent);
                } else {//视频
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("intent_key_video", dcimResBean);
                    intent.putExtra("intent_key_video_type", mType);
                    intent.putExtra("intent_key_vin",  DcimConstance.vin);
                    intent.putExtra("intent_key_position",  position);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Finds the first index whose stored position equals the argument and removes that index from
     * every parallel list. If nothing matches, nothing changes. For example, with positions [4, 9,
     * 2], remove(9) drops index 1 everywhere.
     */
    private void remove(int position) {
        for (int i = 0; i < mDeletePositionList.size(); i++) {
            if (mDeletePositionList.get(i) == position) {
                mDeletePositionList.remove(i);
                mDownloadUrlList.remove(i);
                mDownloadBeanList.remove(i);
                mSelectIdList.remove(i);
                mDownloadThumbList.remove(i);
                break;
            }
        }
    }

    /**
     * Linear scan of the selected positions. It returns true at the first match.
     */
    private boolean contain(int position) {
        boolean isContain = false;
        for (int i = 0; i < mDeletePositionList.size(); i++) {
            if (mDeletePositionList.get(i) == position) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        getDcimDatas(true, DcimConstance.vin);
    }

    @Override
    protected void initData() {
        mDcimFragmentPresenter = new DcimFragmentPresenter(mNetRepository, getActivity(), this);
        if (mIsVisibleToUser) {
            getDcimDatas(true, DcimConstance.vin);
            canRefreshData = false;
        }
    }

    /**
     * Builds the paged list request. Page type 0 becomes file type 0, type 1 becomes file type 2,
     * type 2 becomes file type 1, and any other value falls back to 0. For example, the
     * driving-media page (type 1) asks for file type 2.
     */
    private void getDcimDatas(boolean isRefresh, String vin) {
        // 页面类型转换为请求的文件类型
        int type = 0;
        switch (mType) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 1;
                break;
            default:
                break;
        }
        DcimDataReqBean dcimDataReqBean = new DcimDataReqBean();
        dcimDataReqBean.setFileType(type);
        dcimDataReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
        dcimDataReqBean.setVin(vin);
        dcimDataReqBean.setPageNum(mCurrentPage);
        dcimDataReqBean.setPageSize(mPageNum);
        // The isRefresh flag and the mapped file type go to the presenter together with the
        // request bean.
        mDcimFragmentPresenter.getDicmData(isRefresh, type, dcimDataReqBean);
    }

    @Subscribe
    public void onDicmSelectModelEvent(DcimSelectModelEvent dcimSelectModelEvent) {
        if (!dcimSelectModelEvent.isSelect()) {
            if (mDcimListAdapter != null) {
                mDcimListAdapter.setSelectModel(false);
            }
            mDownloadUrlList.clear();
            mDownloadBeanList.clear();
            mDownloadThumbList.clear();
            mDeletePositionList.clear();
            mSelectIdList.clear();
        }
        mDcimListAdapter.setSelectModel(dcimSelectModelEvent.isSelect());
    }

    @Override
    public void onGetDicmDataSuccess(List<DcimResBean> dcimResBeanList) {
        // A null list means the server returned nothing. The load-more flag is cleared, and during
        // a refresh the grid data is emptied and a DcimDataEvent(false) tells listeners this page
        // type has no data. loadMoreComplete(false) then stops further load-more.
        if (dcimResBeanList == null) {
            if (mIsLoadMore) {
                mIsLoadMore = false;
            }
            if (mIsRefreshing) {
                mDcimResBeanList.clear();
                mIsRefreshing = false;
                ptrFragmentDicmList.refreshComplete();
                mBus.post(new DcimDataEvent(false, mType));
            }
            ptrFragmentDicmList.loadMoreComplete(false);
        } else {
            if (mIsRefreshing) {
                // Tells listeners whether the refreshed page has any items. The selection is
                // cleared along with the data, because old positions no longer match the new grid.
                mBus.post(new DcimDataEvent(dcimResBeanList.size() > 0, mType));
                mDcimResBeanList.clear();
                mSelectIdList.clear();
                mDeletePositionList.clear();
                mDownloadUrlList.clear();
                mDownloadBeanList.clear();
                mDownloadThumbList.clear();
                if (mDcimListAdapter != null) {
                    mDcimListAdapter.clear();
                }
                ptrFragmentDicmList.refreshComplete();
                // loadMoreComplete(true) re-enables load-more, and a short page disables it again.
                // For example, 12 items (fewer than 30) means no more pages, while exactly 30
                // keeps load-more on.
                ptrFragmentDicmList.loadMoreComplete(true);
                if (dcimResBeanList.size() < mPageNum) {
                    ptrFragmentDicmList.loadMoreComplete(false);
                }
                mIsRefreshing = false;
            }

            // A load-more result is only appended. The same short-page check decides whether
            // further pages can be loaded.
            if (mIsLoadMore) {
                ptrFragmentDicmList.loadMoreComplete(true);
                mIsLoadMore = false;
                if (dcimResBeanList.size() < mPageNum) {
                    ptrFragmentDicmList.loadMoreComplete(false);
                }
            }
            // After a refresh both targets were just cleared, so this becomes the new first page.
            // Otherwise it is appended after the earlier pages.
            mDcimResBeanList.addAll(dcimResBeanList);
            mDcimListAdapter.addData(dcimResBeanList);
        }
    }

    @Override
    public void onDeleteDcimDataSuccess(boolean isSuccess) {
        if (isSuccess) {
            Collections.sort(mRefreshPositionList); // 正序
            mDcimListAdapter.deleteData(mRefreshPositionList);
        }
    }

    @Override
    public void onShareSuccess(DcimShareResBean dcimShareResBean, int type) {
        if (dcimShareResBean != null && dcimShareResBean.getFileUrl() != null) {
            final String title;
            if (type == 1) {
                title = getString(R.string.driveing_media);
            } else {
                title = getString(R.string.short_media);
            }
            final String thumbUrl;
            if (type == 0) {
                thumbUrl = dcimShareResBean.getFileUrl();
            } else {
                thumbUrl = dcimShareResBean.getThumbnailUrl();
            }
            // The user's nickname is used as the description text of a web-page share.
            final String intro = UserManager.getInstance().getUserModel().getNickName();

            ShareManager shareManager = new ShareManager(getActivity());

            // With no thumbnail URL, the share goes out without a bitmap. Otherwise Glide loads
            // the preview first, and on failure the placeholder icon is used, so the share still
            // happens.
            if (dcimShareResBean.getThumbnailUrl() == null) {
                if (type == 0) {
                    shareManager.shareSigleImage(dcimShareResBean.getFileUrl(), null);
                } else {
                    shareManager.shareWebView(dcimShareResBean.getFileUrl(), title, intro, null);
                }
            } else {
                Glide.with(this).asBitmap().load(thumbUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (type == 0) {
                            shareManager.shareSigleImage(dcimShareResBean.getFileUrl(), resource);
                        } else {
                            shareManager.shareWebView(dcimShareResBean.getFileUrl(), title, intro, resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap bp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_placeholder);
                        if (type == 0) {
                            shareManager.shareSigleImage(dcimShareResBean.getFileUrl(), bp);
                        } else {
                            shareManager.shareWebView(dcimShareResBean.getFileUrl(), title, intro, bp);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDownloadCopmlete() {
        ShareManager shareManager = new ShareManager(getActivity());
        ArrayList<Uri> shareImages = shareManager.getShareImage();
        shareManager.shareMutilImages(shareImages, "", new ShareManager.OnShareEventListener() {
            @Override
            public void onShareEvent(boolean isShare) {
                leaveSelectModel();
            }
        });
    }

    @Override
    public void onDownloadFail(String error) {
        // Shows the download error text as a short toast.
        ToastUtils.showShortToast(error);
    }

    /**
     * Turns off the adapter's selection mode, empties all five selection lists and posts a
     * DcimItemSelectModelEvent(false) so other subscribers follow.
     */
    private void leaveSelectModel() {
        if (mDcimListAdapter != null) {
            mDcimListAdapter.setSelectModel(false);
        }
        mDownloadUrlList.clear();
        mDownloadBeanList.clear();
        mDownloadThumbList.clear();
        mDeletePositionList.clear();
        mSelectIdList.clear();
        DcimItemSelectModelEvent dicmSelectModelEvent = new DcimItemSelectModelEvent(false);
        mBus.post(dicmSelectModelEvent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        ImageDownload.getInstance().breakDownLoad();
        mBus.unregister(this);
    }

    @Override
    public void onICloudDicmSelectActionListener(int actionType) {
        if (actionType == 7) {
            if (mDeletePosition != -1) {
                // 触发删除事件,刷新视图
                ArrayList<Integer> deletePosition = new ArrayList<>();
                deletePosition.add(mDeletePosition);
                mDcimListAdapter.deleteData(deletePosition);
            }
        } else if (actionType == 6) {
            // 重新加载列表
            mIsRefreshing = true;
            getDcimDatas(true, DcimConstance.vin);
        } else if (mDeletePositionList.size() == 0) {
            // 用户需要先选择照片
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.please_select_photo));
        } else {
            switch (actionType) {
                case 3:// 下载
                    if (mDownloadBeanList.size() > 0) {
                        // checkIsInDownloadModel can remove every selected bean (duplicates or
                        // files already saved locally), so the size is checked again before
                        // downloading.
                        checkIsInDownloadModel();
                        if (mDownloadBeanList.size() > 0) {
                            // The second argument is false on this page and true on the two video
                            // pages. Files are saved under the image folder.
                            mDcimFragmentPresenter.addDownloadData(mDownloadBeanList, false);
                            DownloadManager.getInstance().startDownload(mDownloadBeanList, "/Yudo/download/image", getActivity());
                        }
                    }
                    // Selection mode ends after a download request even when filtering left
                    // nothing to download.
                    leaveSelectModel();
                    break;
                case 4:// 删除
                    deleteData();
                    break;
                case 5:// 分享
                    // Several images are downloaded first, and onDownloadCopmlete then shares them
                    // from local storage. A single selection is shared through the server's share
                    // request.
                    if (mDownloadBeanList.size() > 1) {
                        ImageDownload.getInstance().startDownload(getContext(), mDownloadBeanList);
                    } else {
                        share();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDrivingMediaSelectActionListener(int actionType) {
        if (actionType == 7) {
            if (mDeletePosition != -1) {
                // 触发删除事件,刷新视图
                ArrayList<Integer> deletePosition = new ArrayList<>();
                deletePosition.add(mDeletePosition);
                mDcimListAdapter.deleteData(deletePosition);
            }
        } else if (actionType == 6) {
            // 重新加载列表
            mIsRefreshing = true;
            getDcimDatas(true, DcimConstance.vin);
        } else if (mDeletePositionList.size() == 0) {
            // 用户需要先选择视频文件
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.please_select_driving_video));
        } else {
            switch (actionType) {
                case 3:// 下载
                    if (mDownloadBeanList.size() > 0) {
                        checkIsInDownloadModel();
                        if (mDownloadBeanList.size() > 0) {
                            mDcimFragmentPresenter.addDownloadData(mDownloadBeanList, true);
                            DownloadManager.getInstance().startDownload(mDownloadBeanList, "/Yudo/download/video", getActivity());
                        }
                    }
                    leaveSelectModel();
                    break;
                case 4:// 删除
                    deleteData();
                    break;
                case 5:// 分享
                    if (mSelectIdList.size() > 1) {
                        ToastUtils.showShortToast(getContext().getResources().getString(R.string.one_time_share_one_video));
                    } else {
                        share();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onShortMediaSelectActionListener(int actionType) {
        if (actionType == 7) {
            if (mDeletePosition != -1) {
                // 触发删除事件,刷新视图
                ArrayList<Integer> deletePosition = new ArrayList<>();
                deletePosition.add(mDeletePosition);
                mDcimListAdapter.deleteData(deletePosition);
            }
        } else if (actionType == 6) {
            // 重新加载列表
            mIsRefreshing = true;
            getDcimDatas(true, DcimConstance.vin);
        } else if (mDeletePositionList.size() == 0) {
            // 用户需要先选择视频文件
            ToastUtils.showShortToast(getContext().getResources().getString(R.string.please_select_short_video));
        } else {
            switch (actionType) {
                case 3:// 下载
                    if (mDownloadBeanList.size() > 0) {
                        checkIsInDownloadModel();
                        if (mDownloadBeanList.size() > 0) {
                            mDcimFragmentPresenter.addDownloadData(mDownloadBeanList, true);
                            DownloadManager.getInstance().startDownload(mDownloadBeanList, "/Yudo/download/video", getActivity());
                        }
                    }
                    leaveSelectModel();
                    break;
                case 4:// 删除
                    deleteData();
                    break;
                case 5:// 分享
                    if (mSelectIdList.size() > 1) {
                        ToastUtils.showShortToast(getContext().getResources().getString(R.string.one_time_share_one_video));
                    } else {
                        share();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void deleteData() {
        // Nothing is deleted until the user confirms the dialog.
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(getContext(), getContext().getResources().getString(R.string.confirm_delete));
        commonConfirmDialog.setConfirmAction(o -> {
            DcimDeleteReqBean dcimDeleteReqBean = new DcimDeleteReqBean();
            dcimDeleteReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
            dcimDeleteReqBean.setVin(DcimConstance.vin);
            List<Integer> ids = new ArrayList<>();
            // The ids are copied because leaveSelectModel clears mSelectIdList right after the
            // request is sent.
            ids.addAll(mSelectIdList);
            dcimDeleteReqBean.setIds(ids);
            mDcimFragmentPresenter.deleteDcimData(dcimDeleteReqBean);
            // The positions are snapshotted before leaveSelectModel empties mDeletePositionList.
            // onDeleteDcimDataSuccess uses this snapshot to update the grid once the server
            // confirms.
            mRefreshPositionList.clear();
            mRefreshPositionList.addAll(mDeletePositionList);
            leaveSelectModel();
        });
        commonConfirmDialog.show();
    }

    /**
     * Shares the first selected file id with the current page type. The callers only reach this
     * with at least one item selected, and the video pages only with exactly one.
     */
    private void share() {
        DcimShareReqBean dcimShareReqBean = new DcimShareReqBean();
        dcimShareReqBean.setFileId(mSelectIdList.get(0));
        dcimShareReqBean.setNevUserId(UserManager.getInstance().getNevUserId());
        dcimShareReqBean.setVin(DcimConstance.vin);
        mDcimFragmentPresenter.share(dcimShareReqBean, mType);
    }

    /**
     * Two filtering passes run before a download. The first drops later beans that repeat an
     * earlier bean's file name. The second drops selected items whose parsed name appears in a
     * local file name from DcimUtils.getFileName. The repeat toast is shown at most once across
     * both passes.
     */
    private void checkIsInDownloadModel() {
        boolean isRepeated = false;

        for (int i = 0; i < mDownloadBeanList.size(); i++) {
            String name = mDownloadBeanList.get(i).getFileName();
            // Scanning j from the end down to i + 1 means a removal never shifts an entry that has
            // not been compared yet. For example, with names a, b, a, the bean at index 2 is
            // removed.
            for (int j = mDownloadBeanList.size() - 1; j > i; j--) {
                String name1 = mDownloadBeanList.get(j).getFileName();
                if (name.equals(name1)) {
                    isRepeated = true;
                    mDownloadBeanList.remove(j);
                }
            }
        }

        if (isRepeated) {
            Log.d("dcimlog", "资源重复,需要过滤掉");
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.the_source_is_repeat), Toast.LENGTH_SHORT).show();
        }

        // 过滤掉已经下载过的文件
        List<String> fileNameList = DcimUtils.getFileName();
        // If there is no local file list, only the duplicate-name pass applies.
        if (fileNameList == null || fileNameList.size() == 0) {
            return;
        }

        for (int i = 0; i < fileNameList.size(); i++) {
            String fileName = fileNameList.get(i);

            // Walking j backwards keeps the remaining indexes valid while entries are removed at
            // j.
            for (int j = mDownloadBeanList.size() - 1; j >= 0; j--) {
                String loadName = DcimUtils.parseFileName(mDownloadBeanList.get(j).getFileName());
                Log.d("dcimlog", "fileName = " + fileName);
                Log.d("dcimlog", "loadName = " + loadName);
                if (fileName.contains(loadName)) {
                    // isRepeated also carries over from the first pass, so only one toast is shown
                    // per call.
                    if (!isRepeated) {
                        Log.d("dcimlog", "本地文件已经存在了,需要过滤掉");
                        isRepeated = true;
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.the_source_is_repeat), Toast.LENGTH_SHORT).show();
                    }
                    // A matching item is removed at index j from all five selection lists, not
                    // only from the bean list.
                    mDownloadUrlList.remove(j);
                    mDownloadBeanList.remove(j);
                    mSelectIdList.remove(j);
                    mDownloadThumbList.remove(j);
                    mDeletePositionList.remove(j);
                }
            }
        }
    }

}
