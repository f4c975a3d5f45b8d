/*
 * Bottom sheet that lists points of interest found by keyword. It is forced to full window size
 * and to the expanded state each time it starts. The constructor stores the item type, keyword and
 * two item-click listeners, and casts the context to Activity for the map repository.
 * getPoiByKeyword fetches one result page at a time, appends it to mPoiList and advances
 * mCurrentPage. Load-more stays enabled only while full pages of 10 come back.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNetStandardListener;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.ChargePipeListAdapter;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.NaviLoadMoreFooter;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter.PoiListAdapter;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;
import com.talsaza.yudoandroidapp.util.PoiSearchUtil;
import com.google.common.collect.Lists;

import java.util.List;

public class NaviBottomSheetDialog extends BottomSheetDialog {
    /**
     * Values for the constructor's rvType argument, stored in mItemType.
     */
    public static final int ITEM_TYPE_POI = 1;
    public static final int ITEM_TYPE_CHARGE = 2;

    @BindView(R.id.rv_navi_map_bottom_dialog_poi_list)
    RecyclerView rvNaviMapBottomDialogPoiList;
    @BindView(R.id.cptr_navi_map_bottom_dialog_refresh_bg)
    PtrClassicFrameLayout cptrNaviMapBottomDialogRefreshBg;
    @BindView(R.id.tv_navi_map_bottom_dialog_keyword)
    TextView tvNaviMapBottomDialogKeyword;

    private View mContentView;

    /**
     * Results from every page loaded so far; 10 is only the starting capacity.
     */
    private List<PoiMapItemModel> mPoiList = Lists.newArrayListWithCapacity(10);

    private PoiListAdapter mPoiAdapter;
    private ChargePipeListAdapter mChargePipeListAdapter;
    private RecyclerAdapterWithHF mHfAdapter;
    private NaviLoadMoreFooter mLoadMoreFooter;

    private String mKeyword = "";
    /**
     * Next page to request. It starts at 0 and advances only after a page arrives.
     */
    private int mCurrentPage = 0;
    private Activity mActivity;
    private int mItemType;

    private PoiListAdapter.OnNaviPoiListItemClickListener mPoiListener;
    private ChargePipeListAdapter.OnChargePipeItemClickedListener mChargePipeItemClickedListener;

    private AMapRepository repository;

    public NaviBottomSheetDialog(@NonNull Context context, @StyleRes int theme,
                                 int rvType, String keyword,
                                 PoiListAdapter.OnNaviPoiListItemClickListener poiListener,
                                 ChargePipeListAdapter.OnChargePipeItemClickedListener chargeListener) {
        super(context, theme);
        // Throws ClassCastException unless the context is an Activity.
        mActivity = (Activity) context;
        mItemType = rvType;
        mKeyword = keyword;

        mPoiListener = poiListener;
        mChargePipeItemClickedListener = chargeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initDialog();
    }

    private void initDialog() {
        // Inflated with a null parent, so the root's own layout params are not applied; the view
        // is kept for onStart.
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_navi_map_bottom_poi_list, null);
        setContentView(mContentView);
        // Binds against the window's decor view, so it must follow setContentView.
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BottomSheetDialog places the content inside a container that carries the
        // BottomSheetBehavior. This runs after super.onStart, once that container exists.
        // Expanding it opens the sheet fully instead of at its peek height.
        View parentView = (View) mContentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parentView);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void getPoiByKeyword(String keyword) {
        // With location not ready, the search runs with an empty city.
        String city = "";
        if (LocationManager.getInstance().isReady()) {
            city = LocationManager.getInstance().getCity();
        }
        repository.getPoiListByKeyword(mActivity, mCurrentPage, keyword, city, new OnNetStandardListener<PoiSearchUtil.PoiRe>() {
            @Override
            public void onNext(PoiSearchUtil.PoiRe data) {
                // Results are appended, not replaced, so the list grows page by page.
                mPoiList.addAll(convertToNavi(data.getPoiList()));
                mHfAdapter.notifyDataSetChanged();
                // Only a delivered page advances the counter, so a retry after an error asks for
                // the same page again.
                mCurrentPage++;
                // A short page is taken as the last one: 7 results turn load-more off, while 10
                // keep it on.
                if (data.getPoiList().size() < 10) {
                    cptrNaviMapBottomDialogRefreshBg.loadMoreComplete(false);
                } else {
                    cptrNaviMapBottomDialogRefreshBg.loadMoreComplete(true);
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {

            }
        }, new NetworkErrorDialog.OnNetRefreshClickListener() {
            @Override
            public void onRefreshClicked() {
                // Retries with the same keyword and the current page number.
                getPoiByKeyword(keyword);
            }
        });
    }

    /**
     * Wraps each result in order, with false as the model's second argument.
     */
    private List<PoiMapItemModel> convertToNavi(List<PoiItem> poiList) {
        List<PoiMapItemModel> list = Lists.newArrayListWithCapacity(poiList.size());
        for (PoiItem poiItem : poiList) {
            PoiMapItemModel model = new PoiMapItemModel(poiItem, false);
            list.add(model);
        }
        return list;
    }

    @OnClick(R.id.navi_map_bottom_dialog_left_arrow)
    public void onViewClicked() {
        dismiss();
    }
}
