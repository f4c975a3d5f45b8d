/*
 * Activity that lists up to three chosen cities with their weather in a swipe list, where a left
 * swipe reveals a delete item. initData either asks the presenter to fetch the chosen cities when
 * the ChoosedCityModel cache is empty, or trims the cache to three entries and asks for their
 * weather. Presenter callbacks then refill or edit the one list the adapter shows. Adding a city
 * opens WeatherCityActivity for a result, and tapping a row saves its location key as the default
 * and opens WeatherActivity at that page.
 */
package com.talsaza.yudoandroidapp.ui.weather.weathercity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.blankj.utilcode.util.ToastUtils;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.ui.weather.adapter.WeatherChoosedCityAdapter;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityDataBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.ui.weather.weather.WeatherActivity;
import com.talsaza.yudoandroidapp.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WeatherChoosedActivity extends BaseActivity implements WeatherCityContract.View {

    @BindView(R.id.smv_weather_choosed_city)
    SwipeMenuListView smvWeatherChoosedCity;
    @BindView(R.id.iv_weather_add_city)
    ImageView ivWeatherAddCity;

    @BindView(R.id.iv_base_title_back)
    ImageView ivBaseTitleBack;
    @BindView(R.id.tv_base_title_title)
    TextView tvBaseTitleTitle;

    private SwipeMenuCreator mSwipeMenuCreator;

    /**
     * The adapter is built over this same instance, so it must never be reassigned; edits here
     * plus notifyDataSetChanged refresh the list.
     */
    private List<ChoosedCityDataBean> mChoosedCityDataBeanList = new ArrayList<>();

    private WeatherChoosedCityAdapter mWeatherChoosedCityAdapter;

    private WeatherCityPresenter mWeatherCityPresenter;

    /**
     * Index of the row whose delete was requested; set on menu click and read when the delete
     * result arrives.
     */
    private int mDeletePosition = -1;

    /**
     * Request code matched in onActivityResult to recognise the city picker's reply.
     */
    private static final int TO_CITY_REQUEST = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_choosed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows of view type 0 get a menu, holding one delete item 90dp wide converted
                // to pixels; other types get none.
                switch (menu.getViewType()) {
                    case 0:
                        SwipeMenuItem lastPlayItem = new SwipeMenuItem(getApplicationContext());
                        lastPlayItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                        lastPlayItem.setWidth(Utils.dp2px(90));
                        lastPlayItem.setTitle(getString(R.string.delete));
                        lastPlayItem.setTitleSize(18);
                        lastPlayItem.setTitleColor(Color.WHITE);
                        menu.addMenuItem(lastPlayItem);
                        break;
                }
            }
        };
        tvBaseTitleTitle.setText(getString(R.string.weather_forecast));
        smvWeatherChoosedCity.setMenuCreator(mSwipeMenuCreator);
        // Only a left swipe opens the menu.
        smvWeatherChoosedCity.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mWeatherChoosedCityAdapter = new WeatherChoosedCityAdapter(mChoosedCityDataBeanList, WeatherChoosedActivity.this);
        smvWeatherChoosedCity.setAdapter(mWeatherChoosedCityAdapter);

    }

    @Override
    protected void setListener() {
        ivBaseTitleBack.setOnClickListener(v -> {
            onBack();
        });

        ivWeatherAddCity.setOnClickListener(v -> {
            // Caps the list at three: with three entries the picker is not opened and a toast
            // shows instead.
            if (mChoosedCityDataBeanList.size() < 3) {
                Intent intent = new Intent(WeatherChoosedActivity.this, WeatherCityActivity.class);
                startActivityForResult(intent, TO_CITY_REQUEST);
            } else {
                ToastUtils.showLongToast(getString(R.string.collect_city_can_not_more_than_three));
            }
        });

        // Swiping, and so deleting, is allowed only with more than one city; this is re-evaluated
        // after every list change.
        smvWeatherChoosedCity.setIsCanSwip(mChoosedCityDataBeanList.size() > 1);

        smvWeatherChoosedCity.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The delete is async, so the position is kept for onDeleteChoosedCitySuccess to
                // remove; returning false lets the list close the menu.
                mDeletePosition = position;
                mWeatherCityPresenter.deleteChoosedCity(mChoosedCityDataBeanList.get(position).getLocationKey());
                return false;
            }
        });

        smvWeatherChoosedCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WeatherChoosedActivity.this, WeatherActivity.class);
                // The list position is passed as the page index for WeatherActivity to open.
                intent.putExtra("current_page", position);
                String cityId = mChoosedCityDataBeanList.get(position).getLocationKey();
                // Saves the tapped city's location key under the default-location preference
                // before leaving.
                mLocalRepository.getSp(SpConstants.s_SP_WEATHER_DEFAULT_LOCATIONKEY).put("weather_default_locationkey",cityId);
                startActivity(intent);
                // Finishing keeps this screen off the back stack after the switch.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is routed to onBack, which starts WeatherActivity explicitly instead of just
        // closing this screen.
        onBack();
    }

    private void onBack() {
        Intent intent = new Intent(WeatherChoosedActivity.this, WeatherActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData() {
        mWeatherCityPresenter = new WeatherCityPresenter(mNetRepository, mWeatherRepository, WeatherChoosedActivity.this);

        // An empty cache means a server fetch; otherwise cached cities are reused.
        if (ChoosedCityModel.getInstance().getCityBeanList().size() == 0) {
            mWeatherCityPresenter.getChoosedCity();
        } else {
            List<ChoosedCityBean> cityBeanList = ChoosedCityModel.getInstance().getCityBeanList();
            // The array holds at most three keys. Example: five cities give an array of 3; the
            // descending loop removes indices 4 and 3 first, so removals never shift the lower
            // ones, then fills slots 2, 1, 0 with city ids.
            String[] locationKeys = new String[cityBeanList.size() > 3 ? 3 : cityBeanList.size()];
            for (int i = cityBeanList.size() - 1; i >= 0; i--) {
                if ( i >= 3) {
                    cityBeanList.remove(i);
                } else {
                    locationKeys[i] = cityBeanList.get(i).getCityId();
                }
            }
            // Gets passed the trimmed list and the matching keys in the same order.
            mWeatherCityPresenter.getCitysWeatherData(cityBeanList, locationKeys);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_CITY_REQUEST && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen city under "citys_intent_key", which goes straight to
            // the presenter for its weather.
            String choosedCity = data.getStringExtra("citys_intent_key");
            mWeatherCityPresenter.getChoosedCityWeatherData(choosedCity);
        }
    }

    @Override
    public void onGetChoosedCitySuccess(List<ChoosedCityBean> cityBeanList) {

    }

    @Override
    public void onAddChooseCitySuccess(ChoosedCityDataBean choosedCityDataBean) {
        // A null result adds nothing; otherwise the city is appended at the end.
        if (choosedCityDataBean != null) {
            mChoosedCityDataBeanList.add(choosedCityDataBean);
            mWeatherChoosedCityAdapter.notifyDataSetChanged();
            smvWeatherChoosedCity.setIsCanSwip(mChoosedCityDataBeanList.size() > 1);
        }
    }

    @Override
    public void onDeleteChoosedCitySuccess(boolean isSuccess) {
        if (isSuccess) {
            // Removes the row saved at menu click; nothing is removed when the delete reports
            // false.
            mChoosedCityDataBeanList.remove(mDeletePosition);
            mWeatherChoosedCityAdapter.notifyDataSetChanged();
            smvWeatherChoosedCity.setIsCanSwip(mChoosedCityDataBeanList.size() > 1);
        }
    }

    @Override
    public void onGetCitysWeatherDataSuccess(List<ChoosedCityDataBean> cityDataBeanList) {
        // Replaces the whole content in place instead of merging, keeping the adapter's list
        // reference.
        mChoosedCityDataBeanList.clear();
        mChoosedCityDataBeanList.addAll(cityDataBeanList);
        mWeatherChoosedCityAdapter.notifyDataSetChanged();
        smvWeatherChoosedCity.setIsCanSwip(mChoosedCityDataBeanList.size() > 1);
    }
}
