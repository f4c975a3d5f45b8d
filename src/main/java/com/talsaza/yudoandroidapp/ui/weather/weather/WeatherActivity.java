/*
 * Shows a swipeable pager of weather pages, one per chosen city, under a title bar whose text and
 * opacity follow scroll events received from the event bus. Pages are built from the shared
 * ChoosedCityModel list when it already holds cities; otherwise the presenter is asked, and the
 * pages are built in onGetChoosedCityListSuccess. The id of the city being viewed is saved in
 * shared preferences and read back on the next start to pick the opening page. A list of title
 * states, one per page, lets each page's title bar come back when the user swipes to it again.
 */
package com.talsaza.yudoandroidapp.ui.weather.weather;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.weather.adapter.WeatherPageAdapter;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherDataBean;
import com.talsaza.yudoandroidapp.ui.weather.weathercity.WeatherChoosedActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WeatherActivity extends BaseActivity implements WeatherContract.View {

    /**
     * Bundle key under which each page's fragment receives its city bean.
     */
    private static final String WEATHER_LOCATION = "weather_location";

    @BindView(R.id.iv_weather1_back)
    ImageView ivWeatherBack;
    @BindView(R.id.ll_weather1_title)
    LinearLayout llWeatherTitle;
    @BindView(R.id.iv_weather1_city)
    ImageView ivWeatherCity;
    @BindView(R.id.tv_weather1_title)
    TextView tvWeatherTitle;
    @BindView(R.id.vp_weather)
    ViewPager vpWeather;

    private WeatherPresenter mWeatherPresenter;
    private WeatherPageAdapter mWeatherPageAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Last title state per page index: onMessageEvent writes the entry for the shown page and
     * onPageSelected reads it back.
     */
    private List<OnScrollEvent> mScrollEventList = new ArrayList<>();
    private List<ChoosedCityBean> mCityBeanList;
    /**
     * Index of the page to open on; it starts from the intent extra and is replaced by the index
     * of the city whose id equals the saved default key.
     */
    private int mCurrentPage;
    /**
     * City id of the last shown page, read in initView; null is turned into an empty string so
     * later comparisons never see null.
     */
    private String mDefaultLocationKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's lifetime so onMessageEvent gets scroll events; it is
        // unregistered in onDestroy.
        mBus.register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mWeatherPresenter = new WeatherPresenter(mNetRepository, mWeatherRepository, this);

        mCurrentPage = getIntent().getIntExtra("current_page", 0);
        // Three default entries with alpha 0 and no location give the first pages a title state
        // before any scroll event arrives; onPageSelected adds more when a later page is selected.
        mScrollEventList.add(new OnScrollEvent(0, null));
        mScrollEventList.add(new OnScrollEvent(0, null));
        mScrollEventList.add(new OnScrollEvent(0, null));

        mDefaultLocationKey = mLocalRepository.getSp(SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY).getString("weather_default_locationkey");
        if (mDefaultLocationKey == null) {
            mDefaultLocationKey = "";
        }
    }

    @Override
    protected void setListener() {
        ivWeatherBack.setOnClickListener(v -> finish());

        ivWeatherCity.setOnClickListener(v -> {
            Intent intent = new Intent(WeatherActivity.this, WeatherChoosedActivity.class);
            startActivity(intent);
            // This screen is closed once the chooser starts, so the chooser is not stacked on top
            // of it.
            finish();
        });

        vpWeather.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Grows the state list up to the selected page when a page past its end is selected.
                while (position >= mScrollEventList.size()) {
                    mScrollEventList.add(new OnScrollEvent(0, null));
                }
                // Restores the title bar last recorded for this page.
                changeTitleStyle(mScrollEventList.get(position));
                mCurrentPage = position;
                // Takes the city id at the same index in the shared model list and saves it as the
                // default, so the next start opens on this city.
                String locationKey = ChoosedCityModel.getInstance().getCityBeanList().get(position).getCityId();
                Log.d("locationKey", "locationKey = " + locationKey);
                Log.d("locationKey", "WEATHER_SP = " + SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY);
                mLocalRepository.getSp(SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY).put("weather_default_locationkey", locationKey);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe
    public void onMessageEvent(OnScrollEvent onScrollEvent) {
        // Stored under the page now shown, so swiping back to that page later restores this title
        // state.
        mScrollEventList.set(vpWeather.getCurrentItem(), onScrollEvent);
        changeTitleStyle(onScrollEvent);
    }

    /**
     * Alpha -1 clears the title and makes the bar transparent, 256 shows the location on a fully
     * opaque dark bar, and any other value is used as the ARGB alpha; for example 128 gives
     * half-transparent white text on a half-transparent dark gray bar, and the default alpha 0
     * hides both.
     */
    private void changeTitleStyle(OnScrollEvent onScrollEvent) {
        switch (onScrollEvent.getAlpha()) {
            case -1:
                tvWeatherTitle.setText("");
                llWeatherTitle.setBackgroundColor(getResources().getColor(R.color.trans));
                break;
            case 256:
                tvWeatherTitle.setText(onScrollEvent.getLocation());
                tvWeatherTitle.setTextColor(getResources().getColor(R.color.white_ffffff));
                llWeatherTitle.setBackgroundColor(Color.argb(255, 33, 33, 33));
                break;
            default:
                tvWeatherTitle.setText(onScrollEvent.getLocation());
                tvWeatherTitle.setTextColor(Color.argb(onScrollEvent.getAlpha(), 255, 255, 255));
                llWeatherTitle.setBackgroundColor(Color.argb(onScrollEvent.getAlpha(), 33, 33, 33));
                break;
        }
    }


    @Override
    protected void initData() {
        // With no cached cities the presenter loads them, and the pages are built later in
        // onGetChoosedCityListSuccess.
        if (ChoosedCityModel.getInstance().getCityBeanList().size() == 0) {
            mWeatherPresenter.getChoosedCityList();
        } else {
            // Pages already exist, so only the adapter is refreshed instead of adding a second set
            // of fragments.
            if (mWeatherPageAdapter != null) {
                mWeatherPageAdapter.notifyDataSetChanged();
            } else {
                mCityBeanList = ChoosedCityModel.getInstance().getCityBeanList();
                for (int i = 0; i < mCityBeanList.size(); i++) {
                    WeatherFragment weatherFragment = new WeatherFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(WEATHER_LOCATION, mCityBeanList.get(i));
                    weatherFragment.setArguments(bundle);
                    mFragmentList.add(i, weatherFragment);

                    // If the saved key matches no city, the page taken from the intent extra is
                    // kept.
                    if (mCityBeanList.get(i).getCityId().equals(mDefaultLocationKey)) {
                        mCurrentPage = i;
                    }
                }

                mWeatherPageAdapter = new WeatherPageAdapter(getSupportFragmentManager(), mCityBeanList, mFragmentList);
                // Every page stays alive off screen, so no fragment is rebuilt and each keeps its
                // scroll state while swiping.
                vpWeather.setOffscreenPageLimit(mCityBeanList.size());
                vpWeather.setAdapter(mWeatherPageAdapter);
                vpWeather.setCurrentItem(mCurrentPage);
                Log.d("locationKey", "WEATHER_SP = " + SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY);
                Log.d("locationKey", "locationKey = " + mCityBeanList.get(mCurrentPage).getCityId());
                // Saves the city of the opening page; for example, if the saved key matches none
                // of the cities and the extra was 0, the first city's id becomes the new default.
                mLocalRepository.getSp(SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY).put("weather_default_locationkey", mCityBeanList.get(mCurrentPage).getCityId());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
    }

    @Override
    public void onGetWeatherDataSuccess(WeatherDataBean weatherDataBean) {
    }

    @Override
    public void onGetChoosedCityListSuccess(List<ChoosedCityBean> cityList) {

        // Copy used for the pages, so that a placeholder never has to be added to the list passed
        // in.
        List<ChoosedCityBean> tempCityBeanList = new ArrayList<>();

        // an empty city list still gets one placeholder page
        if (cityList.size() == 0) {
            tempCityBeanList.add(new ChoosedCityBean());
        } else {
            tempCityBeanList.addAll(cityList);
        }

        for (int i = 0; i < tempCityBeanList.size(); i++) {
            WeatherFragment weatherFragment = new WeatherFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(WEATHER_LOCATION, tempCityBeanList.get(i));
            weatherFragment.setArguments(bundle);
            mFragmentList.add(i, weatherFragment);

            // Cities without an id are skipped when looking for the saved default.
            if (tempCityBeanList.get(i).getCityId() != null) {
                if (tempCityBeanList.get(i).getCityId().equals(mDefaultLocationKey)) {
                    mCurrentPage = i;
                }
            }
        }

        mWeatherPageAdapter = new WeatherPageAdapter(getSupportFragmentManager(), tempCityBeanList, mFragmentList);
        vpWeather.setOffscreenPageLimit(tempCityBeanList.size());
        vpWeather.setAdapter(mWeatherPageAdapter);
        vpWeather.setCurrentItem(mCurrentPage);
        Log.d("locationKey", "WEATHER_SP = " + SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY);
        // The default is only saved when there are real cities, so a placeholder page never
        // overwrites it.
        if (cityList.size() > 0) {
            Log.d("locationKey", "locationKey = " + cityList.get(mCurrentPage).getCityId());
            mLocalRepository.getSp(SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY).put("weather_default_locationkey", cityList.get(mCurrentPage).getCityId());
        }
    }

    @Override
    public void onAddChooseCitySuccess(boolean isAdd) {
    }

}
