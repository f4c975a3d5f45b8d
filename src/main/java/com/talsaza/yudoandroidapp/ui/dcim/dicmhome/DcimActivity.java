/*
 * Drives a three-page media screen: a pager with tab headers, a select mode with download, delete
 * and share buttons, a car picker popup under the title, and a draggable button that opens the
 * download screen. The chosen car's VIN lives in the shared DcimConstance field vin, with one copy
 * per page in vin1 to vin3, and codes sent through DcimActionEventManager tell the page whose copy
 * changed to act. Bus events flow both ways: this activity posts select-mode changes and receives
 * per-page data events and item-select events. The presenter loads the bound car list that feeds
 * the popup, and initData uses the presenter that initView creates, so initView must run first.
 */
package com.talsaza.yudoandroidapp.ui.dcim.dicmhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.dcim.DcimConstance;
import com.talsaza.yudoandroidapp.ui.dcim.adapter.DcimPageAdapter;
import com.talsaza.yudoandroidapp.ui.dcim.adapter.DcimPopwindowAdapter;
import com.talsaza.yudoandroidapp.ui.dcim.download.DownloadActivity;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimActionEventManager;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimDataEvent;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimItemSelectModelEvent;
import com.talsaza.yudoandroidapp.ui.dcim.event.DcimSelectModelEvent;
import com.talsaza.yudoandroidapp.ui.userinfo.car.model.CarListRespModel;
import com.talsaza.yudoandroidapp.util.NetUtils;
import com.talsaza.yudoandroidapp.util.StringUtil;
import com.talsaza.yudoandroidapp.widget.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * description: DicmActivity 活动类
 *
 */
public class DcimActivity extends BaseActivity implements DcimContract.View, View.OnTouchListener {

    @BindView(R.id.iv_base_title_back)
    ImageView       ivBaseTitleBack;
    @BindView(R.id.tv_base_title_action)
    TextView        tvBaseTitleAction;
    @BindView(R.id.tv_base_title_title)
    TextView        tvBaseTitleTitle;
    @BindView(R.id.tv_icloud_dicm)
    TextView        tvIcloudDicm;
    @BindView(R.id.view_icloud_dicm)
    View            viewIcloudDicm;
    @BindView(R.id.tv_driving_media)
    TextView        tvDrivingMedia;
    @BindView(R.id.view_driving_media)
    View            viewDrivingMedia;
    @BindView(R.id.tv_short_media)
    TextView        tvShortMedia;
    @BindView(R.id.view_short_media)
    View            viewShortMedia;
    @BindView(R.id.ll_page_indicate)
    LinearLayout    llPageIndicate;
    @BindView(R.id.vp_dicm)
    NoScrollViewPager vpDicm;
    @BindView(R.id.ll_download)
    LinearLayout    llDownload;
    @BindView(R.id.ll_delete)
    LinearLayout    llDelete;
    @BindView(R.id.ll_share)
    LinearLayout    llShare;
    @BindView(R.id.ll_select_action)
    LinearLayout    llSelectAction;
    @BindView(R.id.rl_icloud_dicm)
    RelativeLayout    rlIcloudDicm;
    @BindView(R.id.rl_driving_media)
    RelativeLayout    rlDrivingMedia;
    @BindView(R.id.rl_short_media)
    RelativeLayout    rlShortMedia;
    @BindView(R.id.iv_load_manege)
    ImageView       ivLoadManege;
    @BindView(R.id.iv_dcim_title)
    ImageView       ivDcimTitle;
    @BindView(R.id.ll_dcim_title)
    LinearLayout    llDcimTitle;

    /**
     * Cars from the presenter. The list is only ever appended to, and more than one entry is what
     * enables the title picker.
     */
    private List<CarListRespModel> mCarListRespModelList = new ArrayList<>();

    private DcimPresenter  mDcimPresenter;
    /**
     * Current margins of the download-manager button: set from the screen size in initView,
     * updated while dragging, and written back as layout margins on release.
     */
    private int            top, left;
    /**
     * Last raw pointer position, moved along on each move so every move event becomes a small
     * delta.
     */
    private int            lastX;
    private int            lastY;
    /**
     * Becomes true once the gesture counts as a drag; onTouch returns it, so true swallows the
     * event and false lets the click through.
     */
    private boolean        isclick;
    /**
     * Where the gesture began; with startTime, this is used for the tap-or-drag test on release.
     */
    private float          startX, startY;
    private long           startTime = 0, endTime = 0;
    private DcimActionEventManager mActionEventManager;
    /**
     * Latest data-state event per page, indexed by page 0 to 2. It is seeded with "no data" events
     * so lookups by page have an entry before any real event arrives.
     */
    private List<DcimDataEvent> mDcimDataEventList   = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers below stop receiving
        // events once the activity is gone.
        mBus.register(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_dicm;
    }

    @Override protected void initView(Bundle savedInstanceState) {
        tvBaseTitleAction.setText(getResources().getString(R.string.select));
        DcimPageAdapter dcimPageAdapter = new DcimPageAdapter(this.getSupportFragmentManager());
        vpDicm.setAdapter(dcimPageAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        vpDicm.setOffscreenPageLimit(3);
        vpDicm.setCanScroll(true);
        // The VIN fields, the data-event list, the button position, the action manager and the
        // presenter are all set only when a default car exists.
        if (UserManager.getInstance().getmDefaultCar() != null) {
            // All four VIN fields start equal, so checkVinIsChangedByPosition sends nothing until
            // the picker changes vin.
            DcimConstance.vin = UserManager.getInstance().getmDefaultCar().getVin();
            DcimConstance.vin1 = UserManager.getInstance().getmDefaultCar().getVin();
            DcimConstance.vin2 = UserManager.getInstance().getmDefaultCar().getVin();
            DcimConstance.vin3 = UserManager.getInstance().getmDefaultCar().getVin();
            for (int i = 0; i < 3; i++) {
                mDcimDataEventList.add(new DcimDataEvent(false,i));
            }
            tvBaseTitleTitle.setText(StringUtil.transVin(DcimConstance.vin));
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            int screenWidth = defaultDisplay.getWidth();
            int screentHeight = defaultDisplay.getHeight();
            // Example: on a screen 1080 px wide with x150 at 150 px, the button's left margin
            // becomes 930; top is placed y300 above the bottom edge in the same way.
            left = (int) (screenWidth - (getResources().getDimension(R.dimen.x150)));
            top = (int) (screentHeight - (getResources().getDimension(R.dimen.y300)));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivLoadManege.getLayoutParams();
            lp.setMargins(left, top, 0, 0);
            ivLoadManege.setLayoutParams(lp);
            ivLoadManege.setOnTouchListener(this);
            mActionEventManager = DcimActionEventManager.getInstance();
            mDcimPresenter = new DcimPresenter(mNetRepository, this);
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void initData() {
        // Relies on the presenter created in initView.
        mDcimPresenter.getBindCarList();
    }

    //设置监听
    @Override protected void setListener() {
        //返回
        ivBaseTitleBack.setOnClickListener(v -> finish());
        //选择
        tvBaseTitleAction.setOnClickListener(v -> {
            // Toggles the mode: the bar is shown if it was hidden, and hidden otherwise.
            setSelectModel(llSelectAction.getVisibility() == View.GONE);
        });
        //页面切换监听
        vpDicm.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                // The tab highlight is updated first, then the page's VIN copy is checked; code 6
                // is sent only if that copy is stale.
                changeIndicateByPosition(position);
                checkVinIsChangedByPosition(position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
        // icloud Dicm
        rlIcloudDicm.setOnClickListener(v -> {
            // Tab taps are ignored while select mode is on, matching the pager, whose scrolling is
            // locked in that mode.
            if (llSelectAction.getVisibility() != View.VISIBLE) {
                vpDicm.setCurrentItem(0);
                changeIndicateByPosition(0);
            }
        });
        //行车视频
        rlDrivingMedia.setOnClickListener(v -> {
            if (llSelectAction.getVisibility() != View.VISIBLE) {
                vpDicm.setCurrentItem(1);
                changeIndicateByPosition(1);
            }
        });
        //短视频
        rlShortMedia.setOnClickListener(v -> {
            if (llSelectAction.getVisibility() != View.VISIBLE) {
                vpDicm.setCurrentItem(2);
                changeIndicateByPosition(2);
            }
        });
        //下载,先判断网络状态
        llDownload.setOnClickListener(v -> {
            // Only network types other than -1, 0 and 1 let the action through. Code 3 goes only
            // to the manager of the page now showing.
            int networkType = NetUtils.getNetworkType(this);
            if (networkType != -1 && networkType != 0 && networkType != 1) {
                switch (vpDicm.getCurrentItem()) {
                    case 0:
                        mActionEventManager.setICloudDicmSelectAction(3);
                        break;
                    case 1:
                        mActionEventManager.setDrivingMediaSelectAction(3);
                        break;
                    case 2:
                        mActionEventManager.setShortMediaSelectAction(3);
                        break;
                }
            } else {
                ToastUtils.showShortToast(getResources().getString(R.string.common_error_network_fail));
            }
        });
        //删除,先判断网络状态
        llDelete.setOnClickListener(v -> {
            // Uses the same network gate as download, but sends code 4.
            int networkType = NetUtils.getNetworkType(this);
            if (networkType != -1 && networkType != 0 && networkType != 1) {
                switch (vpDicm.getCurrentItem()) {
                    case 0:
                        mActionEventManager.setICloudDicmSelectAction(4);
                        break;
                    case 1:
                        mActionEventManager.setDrivingMediaSelectAction(4);
                        break;
                    case 2:
                        mActionEventManager.setShortMediaSelectAction(4);
                        break;
                }
            } else {
                ToastUtils.showShortToast(getResources().getString(R.string.common_error_network_fail));
            }
        });
        //分享，先判断网络状态
        llShare.setOnClickListener(v -> {
            // Uses the same network gate again, with code 5.
            int networkType = NetUtils.getNetworkType(this);
            if (networkType != -1 && networkType != 0 && networkType != 1) {
                switch (vpDicm.getCurrentItem()) {
                    case 0:
                        mActionEventManager.setICloudDicmSelectAction(5);
                        break;
                    case 1:
                        mActionEventManager.setDrivingMediaSelectAction(5);
                        break;
                    case 2:
                        mActionEventManager.setShortMediaSelectAction(5);
                        break;
                }
            } else {
                ToastUtils.showShortToast(getResources().getString(R.string.common_error_network_fail));
            }
        });
        //下载管理
        ivLoadManege.setOnClickListener(v -> {
            // Fires only when onTouch returned false for the gesture, which means a short tap that
            // did not move.
            startActivity(new Intent(this, DownloadActivity.class));
        });
        llDcimTitle.setOnClickListener(v -> {
            // With one car or none there is nothing to switch to, so no popup opens. The arrow
            // points up while the popup is open and is reset by its dismiss listener.
            if (mCarListRespModelList.size() > 1) {
                ivDcimTitle.setImageResource(R.mipmap.icon_up_arrow);
                showPopupWindow();
            }
        });
    }

    /**
     * Brings a page's own VIN copy in line with the picked car when that page is shown. Example:
     * picking a new car on page 0 updates vin and vin1 only; swiping to page 1 then finds vin2
     * stale, copies vin into it and sends code 6 to that page alone.
     */
    private void checkVinIsChangedByPosition(int position) {
        switch (position) {
            case 0:
                if (!DcimConstance.vin1.equals(DcimConstance.vin)) {
                    DcimConstance.vin1 = DcimConstance.vin;
                    mActionEventManager.setICloudDicmSelectAction(6);
                }
                break;
            case 1:
                if (!DcimConstance.vin2.equals(DcimConstance.vin)) {
                    DcimConstance.vin2 = DcimConstance.vin;
                    mActionEventManager.setDrivingMediaSelectAction(6);
                }
                break;
            case 2:
                if (!DcimConstance.vin3.equals(DcimConstance.vin)) {
                    DcimConstance.vin3 = DcimConstance.vin;
                    mActionEventManager.setShortMediaSelectAction(6);
                }
                break;
        }
    }

    //设置选择模式
    private void setSelectModel(boolean isSelect) {
        // Entering select mode changes the action text to cancel, shows the action bar and locks
        // paging; leaving reverses each step. In both cases the new state is posted so subscribers
        // can follow it.
        DcimSelectModelEvent dcimSelectModelEvent = new DcimSelectModelEvent();
        if (isSelect) {
            tvBaseTitleAction.setText(getString(R.string.cancel));
            llSelectAction.setVisibility(View.VISIBLE);
            //禁止滑动
            vpDicm.setCanScroll(false);
            dcimSelectModelEvent.setSelect(true);
        } else {
            tvBaseTitleAction.setText(getString(R.string.select));
            llSelectAction.setVisibility(View.GONE);
            //恢复滑动
            vpDicm.setCanScroll(true);
            dcimSelectModelEvent.setSelect(false);
        }
        mBus.post(dcimSelectModelEvent);

    }

    @Subscribe public void onDicmItemSelectModelEvent(DcimItemSelectModelEvent selectModelEvent) {
        // Lets a page enter or leave select mode from its own item events, using the same path as
        // the title button.
        setSelectModel(selectModelEvent.isSelect());
    }

    @Subscribe public void onDcimDataEvent(DcimDataEvent dcimDataEvent) {
        // Every event is stored, but only events for the page now showing are applied. The event
        // type is used as the list index, so it must be 0 to 2.
        mDcimDataEventList.set(dcimDataEvent.getType(),dcimDataEvent);
        if (dcimDataEvent.getType() == vpDicm.getCurrentItem()) {
            tvBaseTitleAction.setClickable(dcimDataEvent.isHasData());
            if (dcimDataEvent.isHasData()) {
                tvBaseTitleAction.setTextColor(getResources().getColor(R.color.white_ffffff));
            } else {
                tvBaseTitleAction.setTextColor(getResources().getColor(R.color.grey_949494));
            }
        }
    }

    private void changeIndicateByPosition(int position) {
        // Clickability comes from the stored event for this page, but the text colour is left as
        // it was. All three tabs are dimmed first and then one is highlighted, so for positions 0
        // to 2 exactly one tab stands out.
        tvBaseTitleAction.setClickable(mDcimDataEventList.get(position).isHasData());
        tvIcloudDicm.setTextColor(getResources().getColor(R.color.grey_30_ffffff));
        tvDrivingMedia.setTextColor(getResources().getColor(R.color.grey_30_ffffff));
        tvShortMedia.setTextColor(getResources().getColor(R.color.grey_30_ffffff));
        viewIcloudDicm.setBackgroundColor(getResources().getColor(R.color.black_303030));
        viewDrivingMedia.setBackgroundColor(getResources().getColor(R.color.black_303030));
        viewShortMedia.setBackgroundColor(getResources().getColor(R.color.black_303030));
        switch (position) {
            case 0:
                tvIcloudDicm.setTextColor(getResources().getColor(R.color.white_ffffff));
                viewIcloudDicm.setBackgroundColor(getResources().getColor(R.color.yellow_e6bf8c));
                break;
            case 1:
                tvDrivingMedia.setTextColor(getResources().getColor(R.color.white_ffffff));
                viewDrivingMedia.setBackgroundColor(getResources().getColor(R.color.yellow_e6bf8c));
                break;
            case 2:
                tvShortMedia.setTextColor(getResources().getColor(R.color.white_ffffff));
                viewShortMedia.setBackgroundColor(getResources().getColor(R.color.yellow_e6bf8c));
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
    }

    //after successfully get car list
    @Override public void onGetBindCarListSuccess(List<CarListRespModel> carListRespModelList) {
        // A null list is ignored. Cars are appended to the stored list rather than replacing it.
        if (carListRespModelList != null) {
            if (carListRespModelList.size() > 1) {
                // The arrow and the title click are enabled only when there is more than one car.
                ivDcimTitle.setVisibility(View.VISIBLE);
                llDcimTitle.setClickable(true);
            }
            mCarListRespModelList.addAll(carListRespModelList);
        }
    }

    private void showPopupWindow() {
        int    popupWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With more than ten cars the popup gets a fixed height from y500 and the list scrolls
        // inside it; with ten or fewer it wraps its content.
        if (mCarListRespModelList.size() > 10) {
            popupWindowHeight = (int) getResources().getDimension(R.dimen.y500);
        }

        View   contentView = LayoutInflater.from(this).inflate(R.layout.pop_dcim_title, null, false);
        // The last argument makes the window focusable. Together with outside touch and a
        // background drawable, this lets a touch outside the popup close it.
        final PopupWindow window = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.x400), popupWindowHeight, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(getDrawableResource(R.drawable.shape_pop_window_bg));
        window.setTouchable(true);
        window.showAsDropDown(llDcimTitle);
        RecyclerView         rvPopWindow           = contentView.findViewById(R.id.rv_dcim_pop_window);
        DcimPopwindowAdapter dcimPopwindowAdapter = new DcimPopwindowAdapter();
        LinearLayoutManager  linearLayoutManager  = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPopWindow.setLayoutManager(linearLayoutManager);
        rvPopWindow.setAdapter(dcimPopwindowAdapter);
        dcimPopwindowAdapter.addData(mCarListRespModelList);
        window.setOnDismissListener(() -> ivDcimTitle.setImageResource(R.mipmap.icon_bottom_arrow));
        dcimPopwindowAdapter.setOnItemViewClickListener((position, vin) -> {
            // An empty VIN only closes the popup. Otherwise the title, the global vin and the
            // current page's copy are updated, and only that page gets code 6; the other pages
            // catch up in checkVinIsChangedByPosition when they are selected.
            if (!TextUtils.isEmpty(vin)) {
                tvBaseTitleTitle.setText(StringUtil.transVin(vin));
                DcimConstance.vin = vin;
                switch (vpDicm.getCurrentItem()) {
                    case 0:
                        DcimConstance.vin1 = vin;
                        mActionEventManager.setICloudDicmSelectAction(6);
                        break;
                    case 1:
                        DcimConstance.vin2 = vin;
                        mActionEventManager.setDrivingMediaSelectAction(6);
                        break;
                    case 2:
                        DcimConstance.vin3 = vin;
                        mActionEventManager.setShortMediaSelectAction(6);
                        break;
                }
            }
            window.dismiss();

        });
    }
    @Override public boolean onTouch(View view, MotionEvent event) {
        // Any view other than the button falls through with true, so its events are consumed.
        boolean flag = true;
        switch (view.getId()) {
            case R.id.iv_load_manege:
                //得到拖拽view的父容器
                ViewGroup parent        = (ViewGroup) view.getParent();
                int       parentWidth   = parent.getWidth();
                int       parentHeiget  = parent.getHeight();
                int       action        = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Both int and float copies are taken: the int pair moves along to give
                        // deltas, while the float pair stays fixed for the tap test.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        startX = event.getRawX();
                        startY = event.getRawY();
                        isclick = false;
                        startTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Any move counts as a drag for now; the release decides the final result.
                        isclick = true;
                        int disX   = (int) event.getRawX() - lastX;
                        int disY   = (int) event.getRawY() - lastY;
                        // Clamp example: with the parent 1080 px wide and the view 150 px wide, a
                        // left of 1000 gives a right of 1150. Right is cut to 1080 and left
                        // becomes 930. Top and bottom are clamped the same way against the parent
                        // height.
                        left = view.getLeft() + disX;
                        top = view.getTop() + disY;
                        int right  = view.getRight() + disX;
                        int bottom = view.getBottom() + disY;
                        //在左边的时候X=0
                        if (left < 0) {
                            left = 0;
                            right = left + view.getWidth();
                        }
                        //在右边的时候X= 父布局宽度 - 子view的宽度
                        if (right > parentWidth) {
                            right = parentWidth;
                            left = right - view.getWidth();
                        }
                        //在上边的时候Y=0
                        if (top < 0) {
                            top = 0;
                            bottom = top + view.getHeight();
                        }
                        //在下边的时候,Y = 父布局高度 - 子view的高度
                        if (bottom > parentHeiget) {
                            bottom = parentHeiget;
                            top = bottom - view.getHeight();
                        }
                        // Moves the view at once, without waiting for a layout pass.
                        view.layout(left, top, right, bottom);
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        float endX = event.getRawX();
                        float endY = event.getRawY();
                        // A hold longer than 1000 ms, or a move of more than 10 px on either axis,
                        // counts as a drag. Anything shorter and closer is a tap, so false is
                        // returned and the click listener runs.
                        if ((endTime - startTime) > 1000) {
                            isclick = true;
                        } else if (Math.abs(endX - startX) > 10 || Math.abs(endY - startY) > 10) {
                            isclick = true;
                        } else {
                            isclick = false;
                        }
                        // Stores the dragged position as margins; otherwise the next layout pass
                        // would put the button back where the old margins place it.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivLoadManege.getLayoutParams();
                        lp.setMargins(left, top, 0, 0);
                        ivLoadManege.setLayoutParams(lp);
                        break;
                }
                // On ACTION_DOWN isclick is false, so the down event also passes on, and the click
                // needs that to be detected.
                flag = isclick;
                break;
            default:
        }
        return flag;
    }
}
