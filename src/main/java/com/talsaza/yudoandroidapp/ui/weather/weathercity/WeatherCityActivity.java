/*
 * City picker screen: it shows the full city list plus a per-user history of recent cities,
 * filters cities as the user types, and returns the picked city to the caller as an activity
 * result. History rows live in the CityHistoryModel table, filtered by the current user's
 * nevUserId, and the six hot cities seed that table on a user's first visit. The full city list
 * comes from the shared CityModel singleton, which is loaded on a background thread when empty and
 * reset to an empty list in onDestroy. Picking from the main list or from history finishes at
 * once, while picking a search result first updates history. The result code tells the caller
 * whether the city already matches an entry in ChoosedCityModel.
 */
package com.talsaza.yudoandroidapp.ui.weather.weathercity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.data.db.table.CityHistoryModel;
import com.talsaza.yudoandroidapp.data.db.table.CityHistoryModel_Table;
import com.talsaza.yudoandroidapp.ui.weather.adapter.WeatherCityAdapter;
import com.talsaza.yudoandroidapp.ui.weather.adapter.WeatherCitySearchAdapter;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.CityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.CitySortModel;
import com.talsaza.yudoandroidapp.util.CityUtils;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class WeatherCityActivity extends BaseActivity {

    /**
     * Result code sent instead of RESULT_OK when the picked city's first two characters appear in
     * a name already held by ChoosedCityModel.
     */
    private static final int RESULT_IS_CHOOSED = 3;
    @BindView(R.id.rv_weather_city)
    RecyclerView rvWeatherCity;
    @BindView(R.id.ll_weather_city_title)
    LinearLayout llWeatherCityTitle;
    @BindView(R.id.iv_weather_city_back)
    ImageView ivWeatherCityBack;
    @BindView(R.id.rv_weather_search_city)
    RecyclerView rvWeatherSearchCity;
    @BindView(R.id.iv_weather_city_bg)
    ImageView ivWeatherCityBg;
    @BindView(R.id.tv_weather_city_title)
    TextView tvWeatherCityTitle;
    private String mCurrentCity;
    /**
     * Holds the reference taken from CityModel in initAdapter and again after the background load
     * in initData; onDestroy clears it.
     */
    private List<CitySortModel> mCityList = new ArrayList<>();
    private WeatherCityAdapter mWeatherCityAdapter;
    private WeatherCitySearchAdapter mWeatherCitySearchAdapter;
    /**
     * Seeds the history table on a user's first visit; initHotCityList reads indexes 0 to 5, so
     * the array must keep at least six entries.
     */
    private String[] mHotCitys = {"重庆市", "莆田市", "深圳市", "广州市", "上海市", "北京市"};
    /**
     * History city names in ascending id order, filled once by initHotCityList and handed to
     * WeatherCityAdapter.
     */
    private List<String> mHistoryCityList = new ArrayList<>();

    public WeatherCityActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_city;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCurrentCity = LocationManager.getInstance().getCity();
        initHotCityList();
    }

    private void initHotCityList() {
        // Loads every history row of the current user, lowest id first; limit Integer.MAX_VALUE
        // with offset 0 means no paging.
        List<CityHistoryModel> query = new Select()
                .from(CityHistoryModel.class)
                .where(CityHistoryModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId()))
                .orderBy(
                        CityHistoryModel_Table.id, true
                )
                .limit(Integer.MAX_VALUE)
                .offset(0)
                .queryList();
        // No rows means a first visit: six rows are saved in array order and the same names go
        // into the in-memory list, so the adapter shows what was stored.
        if (query.size() == 0) {
            for (int i = 0; i < 6; i++) {
                CityHistoryModel cityHistoryModel = new CityHistoryModel();
                cityHistoryModel.nevUserId = UserManager.getInstance().getNevUserId();
                cityHistoryModel.city = mHotCitys[i];
                cityHistoryModel.save();
                mHistoryCityList.add(mHotCitys[i]);
            }
        } else {
            for (int i = 0; i < query.size(); i++) {
                mHistoryCityList.add(query.get(i).city);
            }
        }
        // The adapter is built only after mHistoryCityList is filled, because its constructor
        // receives that list.
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Takes the shared list as it stands now; if the cities are not loaded yet it is empty,
        // and initData later reloads it and notifies the adapter.
        mCityList = CityModel.getInstance().getCityList();
        mWeatherCityAdapter = new WeatherCityAdapter(mCityList, mHistoryCityList, this);
        rvWeatherCity.setLayoutManager(mLayoutManager);
        rvWeatherCity.setAdapter(mWeatherCityAdapter);
        rvWeatherCity.setNestedScrollingEnabled(false);
        setAdapterListener();
    }

    @Override
    protected void setListener() {
        ivWeatherCityBack.setOnClickListener(view -> finish());
        // An empty click listener still makes the title layout clickable, so taps on it do not
        // reach views underneath.
        llWeatherCityTitle.setOnClickListener(view -> {//edittext外层布局
        });
        // The scrim closes the search overlay: results are cleared and both the result list and
        // the scrim are hidden.
        ivWeatherCityBg.setOnClickListener(view -> {//黑色半透遮罩
            if (ivWeatherCityBg.getVisibility() == View.VISIBLE) {
                mWeatherCitySearchAdapter.clear();
                rvWeatherSearchCity.setVisibility(View.GONE);
                ivWeatherCityBg.setVisibility(View.GONE);
            }
        });
        rvWeatherCity.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Field of the anonymous listener, so it keeps the running sum of every dy and acts as
            // the total scroll offset from the top.
            int oldDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                oldDy += dy;
                LoggerUtil.log("dy = " + oldDy);
                // The title fades in over the first y60 of scroll: with y60 at 120px and oldDy 60,
                // alpha is 0.5 and the colour is argb(127, 31, 31, 31); from 120px on it is fully
                // opaque.
                if (oldDy > 0) {
                    if (oldDy < getResources().getDimension(R.dimen.y60)) {
                        float alpha = oldDy / getResources().getDimension(R.dimen.y60);
                        llWeatherCityTitle.setBackgroundColor(Color.argb((int) (255 * alpha), 31, 31, 31));
                    } else {
                        llWeatherCityTitle.setBackgroundColor(Color.argb(255, 31, 31, 31));
                    }
                } else {
                    // At or above the start position the title goes back to transparent.
                    llWeatherCityTitle.setBackgroundColor(getResources().getColor(R.color.trans));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the city data only when the shared list is empty, as after a previous onDestroy
        // reset it.
        if (CityModel.getInstance().getCityList().size() <= 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    CityUtils.initCityData(WeatherCityActivity.this);
                    // The adapter may be touched only on the UI thread; the callback also needs
                    // mWeatherCityAdapter to have been built by initAdapter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mCityList = CityModel.getInstance().getCityList();
                            mWeatherCityAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Main-list and hot/history taps return the city at once, while search results go through
     * updateCityHistoryModel first.
     */
    private void setAdapterListener() {
        mWeatherCityAdapter.setOnItemClickListener(new WeatherCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String city) {
                finishThisPage(city);
            }
        });
        mWeatherCityAdapter.setOnHotCityItemClickListener(new WeatherCityAdapter.OnHotCityItemClickListener() {
            @Override
            public void onHotCityItemClick(String city) {
                finishThisPage(city);
            }
        });

        mWeatherCityAdapter.setOnKeyWordSearchListener(new WeatherCityAdapter.OnKeyWordSearchListener() {
            @Override
            public void onKeyWordSearch(String keyWord, boolean isNeedToast) {
                // A fresh list is made on every search; the adapter holds a list of its own.
                List<CitySortModel> searchCityList = new ArrayList<>();
                // The search adapter and its layout manager are created lazily on the first search
                // and reused afterwards.
                if (mWeatherCitySearchAdapter == null) {
                    mWeatherCitySearchAdapter = new WeatherCitySearchAdapter(new ArrayList<>());
                    rvWeatherSearchCity.setLayoutManager(new LinearLayoutManager(WeatherCityActivity.this));
                    rvWeatherSearchCity.setAdapter(mWeatherCitySearchAdapter);
                }
                mWeatherCitySearchAdapter.clear();
                // An empty keyword takes the else branch, which clears results and hides the
                // overlay.
                if (!TextUtils.isEmpty(keyWord)) {
                    rvWeatherSearchCity.setVisibility(View.VISIBLE);
                    ivWeatherCityBg.setVisibility(View.VISIBLE);
                    List<CitySortModel> cityList = CityModel.getInstance().getCityList();

                    for (int i = 0; i < cityList.size(); i++) {
                        // All-lowercase keywords match against each entry's letter string by
                        // prefix: keyword "sh" keeps a letter "shanghai" because its first two
                        // characters are "sh"; only letter strings longer than the keyword are
                        // compared.
                        if (keyWord.matches("^[a-z]+$")) {
                            String letter = cityList.get(i).getLetter();
                            if (letter.length() > keyWord.length()) {
                                letter = letter.substring(0, keyWord.length());
                                if (letter.contains(keyWord)) {
                                    // An entry whose city is exactly one uppercase letter A to Z
                                    // is left out of the results.
                                    if (!cityList.get(i).getCity().matches(("[A-Z]"))) {
                                        searchCityList.add(cityList.get(i));
                                    }
                                }
                            }
                        } else {
                            String city = cityList.get(i).getCity();
                            // keyWord itself is cut to two characters before the first name is
                            // compared, so every name meets the same cut. "重庆市" becomes "重庆" and
                            // matches any longer name that starts with "重庆".
                            if (keyWord.length() > 2) {
                                keyWord = keyWord.substring(0, 2);
                            }
                            // Only names longer than the cut keyword are compared, so a name
                            // exactly as long as the keyword is not matched.
                            if (city.length() > keyWord.length()) {
                                city = city.substring(0, keyWord.length());
                                if (city.contains(keyWord)) {
                                    searchCityList.add(cityList.get(i));
                                }
                            }
                        }
                    }
                    // The empty-result toast appears only when the adapter asks for it through
                    // isNeedToast.
                    if (!TextUtils.isEmpty(keyWord) && searchCityList.size() == 0 && isNeedToast) {
                        ToastUtils.showShortToast(getString(R.string.search_nothing_please_change_keyword_and_try_it_again));
                    }
                    mWeatherCitySearchAdapter.refreshData(searchCityList);
                    // The listener is set again on every search; tapping a result updates history
                    // and then finishes the page.
                    mWeatherCitySearchAdapter.setOnItemClickListener(new WeatherCitySearchAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(String city) {
                            updateCityHistoryModel(city);
                        }
                    });
                } else {
                    mWeatherCitySearchAdapter.clear();
                    ivWeatherCityBg.setVisibility(View.GONE);
                    rvWeatherSearchCity.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Compares the picked city's first two characters with each chosen city name: picking "深圳市"
     * tests "深圳", and any chosen name containing it makes tag non-zero, so the result code is
     * RESULT_IS_CHOOSED; substring(0, 2) needs names of at least two characters.
     */
    private void finishThisPage(String city) {
        int tag = 0;
        List<ChoosedCityBean> cityBeanList = ChoosedCityModel.getInstance().getCityBeanList();
        for (int i = 0; i < cityBeanList.size(); i++) {
            String cityName = cityBeanList.get(i).getCityName();
            if (cityName.contains(city.substring(0, 2))) {
                tag++;
            }
        }

        Intent intent = new Intent();
        // The caller reads the picked city name under the extra key "citys_intent_key".
        intent.putExtra("citys_intent_key", city);

        if (tag > 0) {
            WeatherCityActivity.this.setResult(RESULT_IS_CHOOSED, intent);
        } else {
            WeatherCityActivity.this.setResult(RESULT_OK, intent);
        }
        finish();
    }

    //更新历史城市记录：已存在则删除后重新保存，否则新增并删除最早的一条
    private void updateCityHistoryModel(String city) {
        // Same per-user, ascending-id query as initHotCityList, so index 0 is the row with the
        // lowest id.
        List<CityHistoryModel> query = new Select()
                .from(CityHistoryModel.class)
                .where(CityHistoryModel_Table.nevUserId.is(UserManager.getInstance().getNevUserId()))
                .orderBy(
                        CityHistoryModel_Table.id, true //true升序，false降序
                )
                .limit(Integer.MAX_VALUE)
                .offset(0)
                .queryList();
        // Counts matches so the add-new branch runs only when the city is not yet in history.
        int exist = 0;
        for (int i = 0; i < query.size(); i++) {
            CityHistoryModel cityHistoryModel = query.get(i);
            if (city.equals(cityHistoryModel.city)) {
                cityHistoryModel.delete();

                CityHistoryModel cityHistory = new CityHistoryModel();
                cityHistory.nevUserId = UserManager.getInstance().getNevUserId();
                cityHistory.city = city;
                cityHistory.save();
                exist++;
            }
        }

        if (exist == 0) {
            CityHistoryModel cityHistoryModel = new CityHistoryModel();
            cityHistoryModel.nevUserId = UserManager.getInstance().getNevUserId();
            cityHistoryModel.city = city;
            cityHistoryModel.save();
            // Removing the lowest-id row keeps the history size unchanged after the new row is
            // saved; this needs at least one existing row.
            query.get(0).delete();
        }

        // History is written before the result is set and the page closes.
        finishThisPage(city);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replacing the shared list with an empty one makes the next initData load the cities
        // again.
        mCityList.clear();
        CityModel.getInstance().setCityList(new ArrayList<>());

    }
}
