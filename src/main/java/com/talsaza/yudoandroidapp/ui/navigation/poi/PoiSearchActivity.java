/*
 * Lets the user pick a point of interest from one list. With an empty search box the list shows
 * the location rows from onPreReGeoLocationSuccess followed by paged search history, and with text
 * it shows paged keyword results. Text changes, the search button and the keyboard search action
 * all call the presenter; its success callbacks append rows to the shared adapter, advance
 * mCurrentPage and set the load-more footer. Picking a row stores it in the local database with
 * the current user id and time, then returns it under a result code chosen from mType. For start,
 * end and trip searches a keyword opens the map picker instead, and a PoiSelectedEvent then closes
 * this screen.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel_Table;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.ui.navigation.poi.adapter.PoiSearchAdapter;
import com.talsaza.yudoandroidapp.ui.navigation.poi.event.PoiSelectedEvent;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.PoiMapActivity;
import com.google.common.collect.Lists;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * ClassName   :   PoiSearchActivity
 * PackageName :   com.talsaza.yudoandroidapp.ui.navigation.poi
 * Description :   搜索POI activity
 */
public class PoiSearchActivity extends BaseActivity implements PoiSearchContract.View,
        PoiSearchAdapter.OnPoiItemClickListener, NaviLoadMoreFooter.OnClearHistoryClickListener {
    /**
     * Created in initView, so initView must run before any handler below uses it; results come
     * back through the PoiSearchContract.View callbacks at the end of the class.
     */
    private PoiSearchContract.Presenter mPresenter;

    /**
     * 常量数据
     */
    // 请求code
    public static final int REQ_CODE_SEARCH_POI = 3;
    // 请求intent key
    public static final String REQ_INTENT_HAS_MINE = "has_mine_location";
    /**
     * Carries one PoiSearchConstants FROM_* value; initView falls back to 3 when it is absent,
     * which is FROM_END_POINT.
     */
    public static final String REQ_INTENT_SELECT_TYPE = "select_type";
    /**
     * Optional text that initView places in the search box.
     */
    public static final String REQ_INTENT_KEYWORD = "keyword";
    // 响应code
    public static final int RES_CODE_START_POI = 1;
    /**
     * finishSelf passes one of these codes to setResult, chosen in onPoiItemClicked from mType;
     * FROM_END_POINT and any unlisted type both give RES_CODE_END_POI.
     */
    public static final int RES_CODE_END_POI = 2;
    public static final int RES_CODE_HOME_POI = 4;
    public static final int RES_CODE_OFFICE_POI = 5;
    public static final int RES_CODE_ELE_FENCE_POI = 6;
    public static final int RES_CODE_TRIP = 7;
    // 响应intent key
    public static final String RES_INTENT_DATA_POI = "result_poi";
    // 接口需要的常量
    public static final int DEFAULT_PAGE_AMAP_NUM = 1;
    /**
     * History paging starts at page 0, while the keyword search paths restart at page 1.
     */
    public static final int DEFAULT_HISTORY_PAGE_NUM = 0;

    /**
     * 控件
     */
    @BindView(R.id.et_poi_search_search_info)
    EditText etPoiSearchSearchInfo;
    @BindView(R.id.rv_poi_search_poi_list)
    RecyclerView rvPoiSearchPoiList;
    @BindView(R.id.cptr_poi_search_refresh_bg)
    PtrClassicFrameLayout cptrPoiSearchRefreshBg;
    @BindView(R.id.btn_poi_search_search)
    Button btnPoiSearchSearch;
    @BindView(R.id.iv_poi_search_clear)
    ImageView ivPoiSearchClear;

    /**
     * 其他数据
     */
    private PoiSearchAdapter mAdapter;
    /**
     * Handed to PoiSearchAdapter when it is built; rows are then added and cleared through the
     * adapter.
     */
    private List<PoiDbModel> mPoiList = Lists.newArrayListWithCapacity(10);
    /**
     * Replaced by onPreReGeoLocationSuccess and placed back at the top of the list whenever the
     * list returns to history mode.
     */
    private List<PoiDbModel> mLocationList = Lists.newArrayListWithCapacity(2);
    /**
     * The RecyclerView is given this wrapper rather than mAdapter so the refresh layout can show
     * its footer; appends are followed by notifyDataSetChanged on it.
     */
    private RecyclerAdapterWithHF mHfAdapter;
    /**
     * Next page to request, shared by both list modes: the success callbacks increment it and each
     * mode switch resets it. For example, typing "a" sets it to 1, a successful first page raises
     * it to 2, and load-more then asks for page 2.
     */
    private int mCurrentPage = 0;
    private int mType;
    /**
     * Stays null until a text change or a search press sets it; a non-empty value makes load-more
     * fetch keyword pages instead of history.
     */
    private String mKeyword;
    private String mPrekeyword;
    private NaviLoadMoreFooter mLoadMoreFooter;
    /**
     * Set just before the prefill setText so the text-change callback that setText triggers only
     * shows the buttons and does not start a search.
     */
    private boolean usePrekeyword = false;
    /**
     * True while the box is empty; keyword results that arrive in that state are dropped by
     * onPreGetPoiListBySearchKeywordSuccess, so they never mix into the history list.
     */
    private boolean isClearKeyword = false;

    /**
     * 基本方法
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; this registration is what lets
        // onRevceivePoiMapSeletedEvent receive events.
        mBus.register(this);
        // The repositories are fields inherited from BaseActivity.
        mPresenter = new PoiSearchPresenter(this, mNetRepository, mLocalRepository, mAMapRepository);
        // 获取搜索类型
        mType = getIntent().getIntExtra(REQ_INTENT_SELECT_TYPE, 3);
        // 获取预输入的字符串
        mPrekeyword = getIntent().getStringExtra(REQ_INTENT_KEYWORD);

        // 初始化poi搜索列表
        mAdapter = new PoiSearchAdapter(mPoiList, this);
        rvPoiSearchPoiList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRvDivider.setDrawable(getDrawableResource(R.drawable.shape_divider_home_menu_list));
        rvPoiSearchPoiList.addItemDecoration(mRvDivider);
        // Both mAdapter and this wrapper show the same rows, but the wrapper is the one that must
        // be notified after rows change.
        mHfAdapter = new RecyclerAdapterWithHF(mAdapter);
        rvPoiSearchPoiList.setAdapter(mHfAdapter);

        // 设置上拉加载更多
        cptrPoiSearchRefreshBg.setLoadMoreEnable(true);
        // Together with checkCanDoRefresh returning false, pulling down never starts a refresh, so
        // onRefreshBegin can stay empty and only load-more remains.
        cptrPoiSearchRefreshBg.setPullToRefresh(false);
        // 禁用下拉刷新
        cptrPoiSearchRefreshBg.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
        cptrPoiSearchRefreshBg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The source is chosen by mKeyword alone, so text made only of spaces still counts
                // as non-empty and goes to keyword search.
                if (!TextUtils.isEmpty(mKeyword)) {
                    mPresenter.getPoiListBySearchKeyword(mKeyword, mCurrentPage);
                } else {
                    mPresenter.getHistoryPoiList(mCurrentPage);
                }
            }
        });

        // setText calls onAfterInputKeyword before returning, so usePrekeyword must be set first.
        // mKeyword stays null afterwards, which is why the search handlers fall back to
        // mPrekeyword.
        if (!TextUtils.isEmpty(mPrekeyword)) {
            usePrekeyword = true;
            etPoiSearchSearchInfo.setText(mPrekeyword);
            etPoiSearchSearchInfo.setSelection(mPrekeyword.length());
        }

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // 获取车辆位置
        mPresenter.getCarLocation();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event arrives while the activity is being torn
        // down.
        mBus.unregister(this);
        super.onDestroy();
    }

    /**
     * 控件统一点击回调
     *
     * @param view
     */
    @OnClick({R.id.ll_poi_search_left_arrow, R.id.btn_poi_search_search, R.id.iv_poi_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_poi_search_left_arrow:
                finish();
                break;
            case R.id.btn_poi_search_search:
                // mKeyword is null only when no text change has stored it, which happens after a
                // prefill; the prefilled word is then used as the keyword.
                if (mPrekeyword != null && mKeyword == null) {
                    mKeyword = mPrekeyword;
                }
                // Rejects null and whitespace-only keywords. Clearing the box then triggers
                // onAfterInputKeyword with empty text, which switches the list to history.
                if (mKeyword == null || TextUtils.isEmpty(mKeyword.trim())) {
                    ToastUtils.showShortToast(R.string.poi_search_error_invalid_keyword);
                    etPoiSearchSearchInfo.setText("");
                } else {
                    // Other types search in place: the keyword is read again from the box, page 1
                    // is requested into an emptied list, and isClearKeyword is lowered so the
                    // reply is accepted.
                    if (mType != PoiSearchConstants.FROM_START_POINT && mType != PoiSearchConstants.FROM_END_POINT
                            && mType != PoiSearchConstants.FROM_TRIP) {
                        mKeyword = etPoiSearchSearchInfo.getText().toString();
                        isClearKeyword = false;
                        mCurrentPage = 1;
                        mAdapter.clear();
                        mPresenter.getPoiListBySearchKeyword(mKeyword, mCurrentPage);
                    } else {
                        // The map picker gets the keyword, and this screen stays open until a
                        // PoiSelectedEvent arrives.
                        PoiMapActivity.startSelf(this, mType, mKeyword);
                    }
                }
                break;
            case R.id.iv_poi_search_clear:
                // Emptying the box goes through onAfterInputKeyword, which switches the list to
                // history mode.
                etPoiSearchSearchInfo.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * LoadMoreFooter的监听
     */
    @Override
    public void onClearClick() {
        // Deletes every stored PoiDbModel row for the current user through an RxJava query; the
        // empty consumer only subscribes so the delete runs. The list is then rebuilt from the
        // location rows and history page 0.
        String userId = UserManager.getInstance().getNevUserId();
        RXSQLite.rx(SQLite.delete().from(PoiDbModel.class).where(PoiDbModel_Table.nevUserId.eq(userId))).query()
                .subscribe(new Consumer<Cursor>() {
            @Override
            public void accept(@NonNull Cursor cursor) throws Exception {

            }
        });
        mCurrentPage = DEFAULT_HISTORY_PAGE_NUM;
        mAdapter.clear();
        mAdapter.addData(mLocationList);
        mPresenter.getHistoryPoiList(mCurrentPage);
    }

    /**
     * POI搜索点击事件
     *
     * @param v
     * @param actionId
     * @param event
     * @return
     */
    @OnEditorAction(R.id.et_poi_search_search_info)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only for IME_ACTION_SEARCH, so other editor actions keep their default
        // handling.
        boolean hasFinish = false;
        // The same prefill fallback as the search button, applied before the action is even
        // checked.
        if (mPrekeyword != null && mKeyword == null) {
            mKeyword = mPrekeyword;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (mKeyword == null || TextUtils.isEmpty(mKeyword.trim())) {
                ToastUtils.showShortToast(R.string.poi_search_error_invalid_keyword);
                etPoiSearchSearchInfo.setText("");
            } else {
                // Same branch as the search button: start, end and trip types open the map picker,
                // and all other types reload page 1 of keyword results here.
                if (mType != PoiSearchConstants.FROM_END_POINT && mType != PoiSearchConstants.FROM_START_POINT
                        && mType != PoiSearchConstants.FROM_TRIP) {
                    isClearKeyword = false;
                    mKeyword = etPoiSearchSearchInfo.getText().toString();
                    mCurrentPage = 1;
                    mAdapter.clear();
                    mPresenter.getPoiListBySearchKeyword(mKeyword, mCurrentPage);
                } else {
                    PoiMapActivity.startSelf(this, mType, mKeyword);
                }
            }
            hasFinish = true;
        }
        return hasFinish;
    }

    /**
     * 关键字搜索
     *
     * @param editable
     */
    @OnTextChanged(value = R.id.et_poi_search_search_info, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterInputKeyword(Editable editable) {
        // Only the first change after a prefill is absorbed, and afterwards the flag stays false.
        if (usePrekeyword) {
            usePrekeyword = false;
            btnPoiSearchSearch.setVisibility(View.VISIBLE);
            ivPoiSearchClear.setVisibility(View.VISIBLE);
        } else {
            // Every edit empties the list and restarts from the first page of the mode chosen
            // below.
            mKeyword = editable.toString();
            mAdapter.clear();
            if (!TextUtils.isEmpty(mKeyword)) {
                mCurrentPage = 1;
                btnPoiSearchSearch.setVisibility(View.VISIBLE);
                ivPoiSearchClear.setVisibility(View.VISIBLE);
                // Text made only of spaces shows the buttons and sets page 1 but sends no request.
                if (!TextUtils.isEmpty(mKeyword.trim())) {
                    isClearKeyword = false;
                    mPresenter.getPoiListBySearchKeyword(mKeyword, mCurrentPage);
                }
            } else {
                // Empty text means history mode: stale keyword replies are blocked, buttons are
                // hidden, location rows are added first and history page 0 is requested.
                isClearKeyword = true;
                mCurrentPage = DEFAULT_HISTORY_PAGE_NUM;
                btnPoiSearchSearch.setVisibility(View.INVISIBLE);
                ivPoiSearchClear.setVisibility(View.INVISIBLE);
                mAdapter.addData(mLocationList);
                mAdapter.setCurrentDataType(PoiSearchAdapter.AdapterType.LOCATION_AND_HISTORY);
                mPresenter.getHistoryPoiList(mCurrentPage);
            }
        }
    }

    /**
     * 响应POI点击事件
     *
     * @param poiDbModel
     */
    @Override
    public void onPoiItemClicked(PoiDbModel poiDbModel) {
        //如果已经存储到数据库，则更新位置
        if (poiDbModel.exists()) {
            // A row already stored gets a fresh add time and owner; a new row is saved with both
            // set.
            poiDbModel.setAddTime(System.currentTimeMillis());
            poiDbModel.setNevUserId(UserManager.getInstance().getNevUserId());
            poiDbModel.update();
        } else {
            poiDbModel.setNevUserId(UserManager.getInstance().getNevUserId());
            poiDbModel.setAddTime(System.currentTimeMillis());
            poiDbModel.save();
        }

        // Maps the search type to the result code the caller receives.
        switch (mType) {
            case PoiSearchConstants.FROM_HOME:
                finishSelf(poiDbModel, RES_CODE_HOME_POI);
                break;
            case PoiSearchConstants.FROM_OFFICE:
                finishSelf(poiDbModel, RES_CODE_OFFICE_POI);
                break;
            case PoiSearchConstants.FROM_END_POINT:
                finishSelf(poiDbModel, RES_CODE_END_POI);
                break;
            case PoiSearchConstants.FROM_ELE_FANCE:
                finishSelf(poiDbModel, RES_CODE_ELE_FENCE_POI);
                break;
            case PoiSearchConstants.FROM_START_POINT:
                finishSelf(poiDbModel, RES_CODE_START_POI);
                break;
            case PoiSearchConstants.FROM_TRIP:
                finishSelf(poiDbModel, RES_CODE_TRIP);
                break;
            default:
                finishSelf(poiDbModel, RES_CODE_END_POI);
                break;
        }
    }

    /**
     * event bus接收, 如果poi地图选点, 则关闭
     *
     * @param event
     */
    @Subscribe
    public void onRevceivePoiMapSeletedEvent(PoiSelectedEvent event) {
        // The map picker reports its choice over the event bus, so this screen closes without
        // setting a result.
        finish();
    }

    /**
     * activity打开接口
     *
     * @param activity
     * @param hasMyLocation
     * @param searchType
     */
    public static void startSelf(Activity activity, boolean hasMyLocation, int searchType, String keyword) {
        Intent intent = new Intent(activity, PoiSearchActivity.class);
        intent.putExtra(REQ_INTENT_HAS_MINE, hasMyLocation);
        intent.putExtra(REQ_INTENT_SELECT_TYPE, searchType);
        intent.putExtra(REQ_INTENT_KEYWORD, keyword);
        // The caller receives the chosen POI in onActivityResult under request code 3 and one of
        // the RES_CODE_* values.
        activity.startActivityForResult(intent, REQ_CODE_SEARCH_POI);
    }

    /**
     * 返回选中的POI并关闭
     *
     * @param resCode
     */
    private void finishSelf(PoiDbModel poiDbModel, int resCode) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RES_INTENT_DATA_POI, poiDbModel);
        setResult(resCode, resultIntent);
        finish();
    }


    @Override
    public void onPreReGeoLocationSuccess(List<PoiDbModel> regeoPoiList) {
        // Keeps these rows so later switches to history mode can show them again, then requests
        // history with the current page, which is 0 unless it has already been advanced.
        mLocationList = regeoPoiList;
        mAdapter.addData(regeoPoiList);
        mPresenter.getHistoryPoiList(mCurrentPage);
    }

    @Override
    public void onPreGetHistoryPoiListSuccess(List<PoiDbModel> historyPoiList, int size) {
        // An empty first history page gets a footer with no clear listener; any other result gets
        // a footer wired to onClearClick and advances the page.
        if (historyPoiList.size() == 0 && mCurrentPage == DEFAULT_HISTORY_PAGE_NUM) {
            mLoadMoreFooter = new NaviLoadMoreFooter(getString(R.string.poi_search_no_more_search_result), false,
                    null);
        } else {
            mLoadMoreFooter = new NaviLoadMoreFooter(getString(R.string.poi_search_no_more_search_result), true,
                    this);
            mCurrentPage++;
        }
        cptrPoiSearchRefreshBg.setLoadMoreEnable(true);
        cptrPoiSearchRefreshBg.setFooterView(mLoadMoreFooter);
        mAdapter.addData(historyPoiList);
        mHfAdapter.notifyDataSetChanged();
        // A page under 10 rows is treated as the last one. Otherwise history counts as complete
        // when the adapter item count minus 2 equals size; for example, with size 20 and 22
        // adapter items, load-more is turned off.
        if (historyPoiList.size() < 10) {
            cptrPoiSearchRefreshBg.loadMoreComplete(false);
        } else {
            if (((mAdapter.getItemCount() - 2) == size)) {
                cptrPoiSearchRefreshBg.loadMoreComplete(false);
            } else {
                cptrPoiSearchRefreshBg.loadMoreComplete(true);
            }
        }
    }

    @Override
    public void onPreGetPoiListBySearchKeywordSuccess(List<PoiDbModel> poiList) {
        // Results are ignored once the box has been emptied.
        if (!isClearKeyword) {
            mLoadMoreFooter = new NaviLoadMoreFooter(getString(R.string.poi_search_no_more_search_result), false,
                    null);
            cptrPoiSearchRefreshBg.setLoadMoreEnable(true);
            cptrPoiSearchRefreshBg.setFooterView(mLoadMoreFooter);
            mAdapter.addData(poiList);
            mAdapter.setCurrentDataType(PoiSearchAdapter.AdapterType.POI_SEARCH);
            // The page advances even on an empty reply, so after an empty first page mCurrentPage
            // is 2, which the check below uses.
            mCurrentPage++;
            mHfAdapter.notifyDataSetChanged();
            if (poiList.size() < 10) {
                // The no-result toast appears only for an empty first page and not for end or
                // start types.
                if (poiList.size() == 0 && mCurrentPage == 2 && mType != PoiSearchConstants.FROM_END_POINT &&
                        mType != PoiSearchConstants.FROM_START_POINT) {
                    ToastUtils.showShortToast(R.string.poi_search_no_search_result);
                }
                cptrPoiSearchRefreshBg.loadMoreComplete(false);
            } else {
                cptrPoiSearchRefreshBg.loadMoreComplete(true);
            }
        }
    }

    @Override
    public void onPreGetHistoryPoiListError() {
        // Only ends the refresh indicator; the list and page are left as they are.
        cptrPoiSearchRefreshBg.refreshComplete();
    }

    @Override
    public void onPreGetPoiListBySearchKeywordError() {
        // Load-more stays enabled and mCurrentPage was not advanced, so scrolling again retries
        // the same page.
        cptrPoiSearchRefreshBg.loadMoreComplete(true);
    }
}
