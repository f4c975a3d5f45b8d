/*
 * Shows the user's trips as groups under header rows in a swipe list with pull-to-refresh and
 * load-more, and lets the user open, delete or navigate to a trip or add a new one through a
 * draggable button. TripListPresenter delivers pages to onGetTripListSuccess, which appends them
 * to mTripListAdapterBeen; mIsRefreshing and mIsLoadMore tell it whether to clear the list first
 * or finish a paging request. List positions count one header row per group plus one row per trip,
 * and the item-click, swipe-delete and updateItem code all map positions back to trips by that
 * rule. TripInfoActivity returns result code 12 to force a reload or 13 to remove the row at
 * mClickPosition. Navigation first asks the presenter whether the car has live location data, then
 * opens route planning.
 */
package com.talsaza.yudoandroidapp.ui.trip.triplist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.blankj.utilcode.util.ToastUtils;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationReqBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmManage;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel_Table;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListResBean;
import com.talsaza.yudoandroidapp.ui.trip.tripinfo.TripInfoActivity;
import com.talsaza.yudoandroidapp.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class TripListActivity extends BaseActivity implements TripListContract.View, View.OnTouchListener {


    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;
    @BindView(R.id.tv_base_title_action)
    TextView tvBaseTitleAction;
    @BindView(R.id.smv_trip_list)
    SwipeMenuListView smvTripList;
    @BindView(R.id.ptr_trip_list)
    PtrClassicFrameLayout ptrTripList;
    @BindView(R.id.ll_trip_list_empty)
    LinearLayout llTripListEmpty;
    @BindView(R.id.iv_trip_add)
    ImageView ivTripAdd;
    @BindView(R.id.tv_add_trip)
    TextView tvAddTrip;


    private TripListAdapter mTripListAdapter;

    /**
     * The adapter is built on this same list, so clearing or appending here changes what it shows
     * once notifyDataSetChanged runs.
     */
    private ArrayList<TripListAdapterBean> mTripListAdapterBeen = new ArrayList<>();   //VIEW层

    private SwipeMenuCreator mCreator;

    private TripListPresenter mTripListPresenter;

    /**
     * 按下的坐标
     */
    private int lastX;
    /**
     * lastX and lastY hold the previous raw touch point for drag deltas, while startX, startY and
     * startTime record the ACTION_DOWN point that ACTION_UP uses to tell a tap from a drag or long
     * press.
     */
    private int lastY;
    private long startTime = 0;
    private long endTime = 0;
    private float startX;
    private float startY;
    /**
     * onTouch returns this value; true consumes the touch, so the add button's click handler does
     * not fire after a drag or long press.
     */
    private boolean isclick;

    private String mDeleteTrip = "";

    /**
     * The position of the last tapped or swiped row; updateItem relies on it after a delete or a
     * return with result code 13.
     */
    private int mClickPosition = 0;

    private int mCurPage = 1;
    /**
     * With a page size of Integer.MAX_VALUE, every request asks for everything, and the load-more
     * check size < mPageNum holds for any returned list.
     */
    private int mPageNum = Integer.MAX_VALUE;
    private boolean mIsRefreshing = false;
    private boolean mIsLoadMore = false;

    /**
     * Holds the trip chosen for navigation until the asynchronous real-time-data answer arrives.
     */
    private TripListAdapterBean.TripItemAdapterBean mItemAdapterBean = new TripListAdapterBean.TripItemAdapterBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        tvBaseTitleTitle.setText(R.string.trip_manage);

        mCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows of view type 1 get a delete item; rows of any other type get an empty
                // menu and cannot be swiped open.
                switch (menu.getViewType()) {
                    case 1:
                        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                        deleteItem.setWidth(Utils.dp2px(90));
                        deleteItem.setTitle(getString(R.string.delete));
                        deleteItem.setTitleSize(16);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(deleteItem);
                        break;
                }
            }
        };

        smvTripList.setMenuCreator(mCreator);
        smvTripList.setSwipeDirection(1);

        // Keeps horizontal swipes, which open the delete menu, from being taken as a
        // pull-to-refresh.
        ptrTripList.disableWhenHorizontalMove(true);
        ptrTripList.setLoadMoreEnable(true);
        ptrTripList.setFooterView(new NaviLoadMoreFooter(getString(R.string.have_no_more_trip)));
        ptrTripList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Sets mIsLoadMore so that the result is appended and the footer is finished, not
                // cleared as a refresh.
                mCurPage++;
                mIsLoadMore = true;
                mTripListPresenter.getTripList(mCurPage, mPageNum, false);
            }
        });
        ptrTripList.setPullToRefresh(true);
        ptrTripList.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 with mIsRefreshing set makes the next result replace all
                // groups.
                mCurPage = 1;
                mIsRefreshing = true;
                mTripListPresenter.getTripList(mCurPage, mPageNum, true);
            }
        });
        setSpanTextToAddTrip();
    }

    private void setSpanTextToAddTrip() {
        tvAddTrip.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        //开始设置部分文字点击事件
        SpannableStringBuilder spanStr = new SpannableStringBuilder(tvAddTrip.getText().toString());
        ClickableSpan clickableSpan = new TextClick();
        // Characters 12 up to 14 (end exclusive) of the empty-state text become the link; the
        // indices are fixed, so changing the string resource moves the link, and text shorter than
        // 14 characters makes setSpan throw IndexOutOfBoundsException.
        spanStr.setSpan(clickableSpan, 12, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddTrip.setText(spanStr);  //这一句必须要加。否则出不来效果。这里不细说。
        // Without LinkMovementMethod, taps never reach the ClickableSpan, although the span still
        // draws.
        tvAddTrip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(TripListActivity.this, TripInfoActivity.class);
            // All three ways into TripInfoActivity use request code 10; onActivityResult branches
            // on the result code alone.
            startActivityForResult(intent, 10);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#e2b67d"));  //设置文件颜色
            ds.setUnderlineText(true);      //设置下划线
        }
    }

    private void setAdapterListener() {
        mTripListAdapter.setOnItemClickListener(new TripListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mClickPosition = position;

                Intent intent = new Intent(TripListActivity.this, TripInfoActivity.class);
                // Header rows are skipped: with groups of sizes [2,3], position 0 is the first
                // header, positions 1 and 2 are trips, position 3 is the second header, and
                // tapping position 4 gives the first trip of group 1. Taps on a header match
                // nothing, so nothing opens.
                int count = 0;
                for (int i = 0; i < mTripListAdapterBeen.size(); i++) {
                    List<TripListAdapterBean.TripItemAdapterBean> adapterBeanList = mTripListAdapterBeen.get(i).getAdapterBeanList();
                    if (i != 0) {
                        count++;
                    }
                    for (int j = 0; j < adapterBeanList.size(); j++) {
                        count++;
                        if (count == position) {
                            TripListAdapterBean.TripItemAdapterBean tripItemAdapterBean = adapterBeanList.get(j);
                            intent.putExtra("to_tripinfo_data", tripItemAdapterBean);
                            startActivityForResult(intent, 10);//用此方法而不是用startActivity方法的目的：解决数据回传问题
                            return;
                        }
                    }
                }


            }
        });


        smvTripList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index) {
                // Builds a flat list laid out like the adapter, with an empty placeholder for each
                // header row; groups [a,b] and [c,d,e] give [ph,a,b,ph,c,d,e], so position 4
                // deletes c.
                List<TripListAdapterBean.TripItemAdapterBean> totalList = new ArrayList<>();
                mClickPosition = position;

                for (int i = 0; i < mTripListAdapterBeen.size(); i++) {
                    List<TripListAdapterBean.TripItemAdapterBean> adapterBeanList = mTripListAdapterBeen.get(i).getAdapterBeanList();
                    totalList.add(new TripListAdapterBean.TripItemAdapterBean());  //占位：每组的时间标题行也占一个position
                    totalList.addAll(adapterBeanList);
                }
                // The outcome arrives in onDeleteTripSuccess, which removes the row at
                // mClickPosition.
                mTripListPresenter.deleteTrip(totalList.get(position).getTripSn());
                return false;
            }
        });

        mTripListAdapter.setOnNaviStartListener(new TripListAdapter.OnNaviStartListener() {
            @Override
            public void onNaviStart(TripListAdapterBean.TripItemAdapterBean item) {
                // Navigation needs a bound default car, because the location query below uses its
                // VIN.
                if (UserManager.getInstance().getmDefaultCar() == null) {
                    ToastUtils.showShortToast(R.string.home_error_need_bind_car);
                } else {
                    // Kept in a field because the answer comes back later in
                    // onGetIsHaveReltimeDataSuccess.
                    mItemAdapterBean = item;
                    mItemAdapterBean.setAddress(item.getAddress());
                    mItemAdapterBean.setLatitude(item.getLatitude());
                    mItemAdapterBean.setLongitude(item.getLongitude());
                    mItemAdapterBean.setPoiId(item.getPoiId());
                    VehicleLocationReqBean vehicleLocationReqBean = new VehicleLocationReqBean();
                    vehicleLocationReqBean.setVin(UserManager.getInstance().getmDefaultCar().getVin());
                    mTripListPresenter.getIsHaveReltimeData(vehicleLocationReqBean);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mTripListPresenter = new TripListPresenter(this, mNetRepository);
        mCurPage = 1;
        mIsRefreshing = true;
        // The first load counts as a refresh, so onGetTripListSuccess finishes the refresh
        // indicator and starts from an empty list.
        mTripListPresenter.getTripList(mCurPage, mPageNum, true);
    }


    @OnClick(R.id.iv_base_title_back)
    public void onBackClicked() {
        finish();
    }


    @Override
    public void onGetTripListSuccess(List<TripListAdapterBean> tripListAdapterBeen) {

        // After a refresh, the old groups are cleared before the new ones are added, and both the
        // refresh and the footer loading states are finished.
        if (mIsRefreshing) {
            mTripListAdapterBeen.clear();
            ptrTripList.refreshComplete();
            ptrTripList.loadMoreComplete(false);
            mIsRefreshing = false;
        }

        if (mIsLoadMore) {
            ptrTripList.loadMoreComplete(true);
            mIsLoadMore = false;
            // Since mPageNum is Integer.MAX_VALUE, this check is effectively always true, so the
            // footer is set again right after the first call.
            if (tripListAdapterBeen.size() < mPageNum) {
                ptrTripList.loadMoreComplete(false);
            }
        }

        mTripListAdapterBeen.addAll(tripListAdapterBeen);

        // The adapter is created only by the first non-empty result. An empty first result shows
        // the empty layout and disables pull-to-refresh, so only a later forced reload, such as
        // result code 12, can build the list.
        if (mTripListAdapter == null) {
            if (tripListAdapterBeen.size() == 0) {
                llTripListEmpty.setVisibility(View.VISIBLE);
                smvTripList.setVisibility(View.GONE);
                ptrTripList.setEnabled(false);
                setSpanTextToAddTrip();
            } else {
                ptrTripList.setEnabled(true);
                smvTripList.setVisibility(View.VISIBLE);
                llTripListEmpty.setVisibility(View.GONE);
                // The drag handler is attached to the add button only once there are trips to
                // show.
                ivTripAdd.setOnTouchListener(this);
                mTripListAdapter = new TripListAdapter(mTripListAdapterBeen, this);
                smvTripList.setAdapter(mTripListAdapter);
                setAdapterListener();
            }
        } else {
            // After the adapter exists, the choice between list and empty layout depends on the
            // whole list built up so far, not on the newest page.
            boolean empty = mTripListAdapterBeen.isEmpty();
            ptrTripList.setEnabled(!empty);
            smvTripList.setVisibility(empty ? View.GONE : View.VISIBLE);
            llTripListEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            mTripListAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onDeleteTripSuccess(boolean isSuccess, TripListResBean tripListResBean) {
        // Both arguments are ignored; the row is removed locally, found by mClickPosition.
        ToastUtils.showShortToast(getString(R.string.delete_success));
        updateItem(true, null);
    }

    @Override
    public void onError() {
        // Ends both loading indicators, so a failed request does not leave the spinner or footer
        // running.
        ptrTripList.refreshComplete();
        ptrTripList.loadMoreComplete(false);
        mIsRefreshing = false;
    }

    @Override
    public void onGetIsHaveReltimeDataSuccess(boolean isHave) {
        if (!isHave) {
            ToastUtils.showShortToast(getString(R.string.have_no_vehicle_reltime_data));
        } else {
            //有实时位置数据 跳转地图
            final PoiDbModel endPoi = new PoiDbModel();
            endPoi.setPoiId(mItemAdapterBean.getPoiId());
            // The address stores title and snippet joined by ",,": "Park,,12 Main St" gives the
            // title "Park" and the snippet "12 Main St", and with no separator both get the whole
            // string.
            String[] address = mItemAdapterBean.getAddress().split(",,");
            endPoi.setTitle(address[0]);
            endPoi.setSnippet(address.length == 1 ? address[0] : address[1]);
            endPoi.setLati(Double.valueOf(mItemAdapterBean.getLatitude()));
            endPoi.setLoti(Double.valueOf(mItemAdapterBean.getLongitude()));

            //初始化高德导航实例
            mAMapRepository.initAMapNavi(TripListActivity.this);
            //定位成功并且逆地址编码成功
            LocationManager.getInstance().triggerGeoMyPoint(TripListActivity.this, mAMapRepository,
                    new LocationManager.OnMyLocationGeoListener() {
                        @Override
                        public void onGeoSuccessful(PoiDbModel startPoi) {
                            if (startPoi != null) {
                                // Route planning opens only once a start point has been resolved;
                                // a null start point leaves the screen as it is.
                                mItemAdapterBean = null;
                                RoutePlanActivity.startSelf(TripListActivity.this, startPoi, endPoi);
                            }
                        }
                    });

        }
    }


    @OnClick(R.id.tv_base_title_action)
    public void onTvBaseTitleActionClicked() {
    }

    @OnClick(R.id.iv_trip_add)
    public void onIvTripAddClicked() {
        Intent intent = new Intent(TripListActivity.this, TripInfoActivity.class);
        startActivityForResult(intent, 10);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 12 reloads from page 1 as a refresh, and 13 removes the row at
        // mClickPosition without a request; any other code, such as a plain back press, changes
        // nothing.
        switch (resultCode) {
            case 12:
                mCurPage = 1;
                mIsRefreshing = true;
                mTripListPresenter.getTripList(mCurPage, mPageNum, true);
                break;
            case 13:
                updateItem(true, null);
                break;
        }

    }

    /**
     * @param updateType true:删除或完成后，更新view false:编辑后，更新view
     * @param itemInfoBean 编辑的item信息
     */

    private boolean updateItem(boolean updateType, TripListAdapterBean.TripItemAdapterBean itemInfoBean) {
        // Walks the groups with the same position mapping as the item click until it reaches
        // mClickPosition. Deleting removes the trip and also cancels and deletes the local alarm
        // with the same tripSn; editing replaces the trip with itemInfoBean.
        int count = 0;
        boolean update = false;
        for (int i = 0; i < mTripListAdapterBeen.size(); i++) {
            List<TripListAdapterBean.TripItemAdapterBean> adapterBeanList = mTripListAdapterBeen.get(i).getAdapterBeanList();

            if (i != 0) {
                count++;
            }
            for (int j = 0; j < adapterBeanList.size(); j++) {
                count++;
                if (update) {
                    break;
                }
                if (count == mClickPosition) {
                    mDeleteTrip = adapterBeanList.get(j).getTitle();
                    String tripSn = adapterBeanList.get(j).getTripSn();
                    if (updateType) {
                        // When a trip is the only one in its group, the group is removed as well,
                        // so its header row disappears and later positions move up by two.
                        if (adapterBeanList.size() == 1) {
                            adapterBeanList.remove(j);   //更新固定view数据
                            mTripListAdapterBeen.remove(i);
                        } else {
                            adapterBeanList.remove(j);   //更新固定view数据
                        }

                        //删除数据库中对应告警提醒数据
                        AlarmModel alarmModel = new Select().from(AlarmModel.class).where(AlarmModel_Table.tripSn.is(tripSn)).querySingle();
                        if (alarmModel != null) {
                            AlarmManage.cancelAlert(this, alarmModel);
                            alarmModel.delete();
                        }

                    } else {
                        adapterBeanList.set(j, itemInfoBean);
                    }
                    mTripListAdapter.notifyDataSetChanged();
                    update = true;
                    break;
                }
            }
        }

        // Once the last group is gone, the screen shows the empty layout and turns off
        // pull-to-refresh.
        if (mTripListAdapterBeen.size() == 0) {
            ptrTripList.setEnabled(false);
            llTripListEmpty.setVisibility(View.VISIBLE);
            smvTripList.setVisibility(View.GONE);
        }
        // Always true; neither caller in this class uses the result.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup parent = (ViewGroup) v.getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                startX = event.getRawX();
                startY = event.getRawY();
                isclick = false;

                startTime = System.currentTimeMillis();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Any move marks the touch as a non-click for now, but ACTION_UP decides again
                // from time and distance, so small jitter still counts as a tap.
                isclick = true;
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // Each edge is clamped to the parent while the button keeps its size: in a parent
                // 1080 wide, a 150-wide button at left 950 that moves +50 would end at right 1150,
                // so right becomes 1080 and left 930.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > parentWidth) {
                    right = parentWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > parentHeight) {
                    bottom = parentHeight;
                    top = bottom - v.getHeight();
                }

                // The view is moved straight to these bounds; a later layout pass of the parent
                // can move it back.
                v.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            }

            case MotionEvent.ACTION_UP: {
                endTime = System.currentTimeMillis();

                float endX = event.getRawX();
                float endY = event.getRawY();

                // A touch held for more than 1000 ms, or moved more than 10 px on either axis,
                // counts as a long press or a drag and is consumed. A touch held 300 ms that moved
                // 4 px returns false, so the click opens TripInfoActivity.
                if (endTime - startTime > 1000) {
                    //属于长按事件
                    isclick = true;
                    break;
                } else {
                    if (Math.abs(endX - startX) > 10 || Math.abs(endY - startY) > 10) {
                        isclick = true;
                        break;
                    } else {
                        isclick = false;
                        break;
                    }
                }
            }
        }
        return isclick;
    }
}
