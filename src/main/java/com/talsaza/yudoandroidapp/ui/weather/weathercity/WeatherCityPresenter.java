/*
 * Presenter for the user's chosen cities, backed by NetRepository for the saved list and
 * WeatherRepository for weather data. Each weather request first fetches network time through
 * TimeUtil and builds its request date from it. Successful results are mirrored into the shared
 * ChoosedCityModel singleton before the view is told, and the view is cast to Context for every
 * call. Adding a city goes through getChoosedCityWeatherData, which fetches the city's weather and
 * then calls addChooseCity; loading the list goes through getChoosedCity, which hands the first
 * three cities to getCitysWeatherData.
 */
package com.talsaza.yudoandroidapp.ui.weather.weathercity;

import android.content.Context;

import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.ui.home.model.HomeWeatherBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityDataBean;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.LocationByTextResBean;
import com.talsaza.yudoandroidapp.ui.weather.model.RealtimeWeatherResBean;
import com.talsaza.yudoandroidapp.util.LoggerUtil;
import com.talsaza.yudoandroidapp.util.ParseDateUtil;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.util.WeatherApiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherCityPresenter implements WeatherCityContract.Presenter {
    private NetRepository mNetRepository;
    private WeatherRepository mWeatherRepository;
    private WeatherCityContract.View mView;
    /**
     * Read once at construction, so the presenter keeps using the user id that was current when it
     * was created.
     */
    private String mNevUserId = UserManager.getInstance().getNevUserId();

    public WeatherCityPresenter(NetRepository netRepository, WeatherRepository weatherRepository, WeatherCityContract.View view) {
        mNetRepository = netRepository;
        mWeatherRepository = weatherRepository;
        mView = view;
    }

    @Override
    public void initialize() {
    }


    @Override
    public void getChoosedCity() {
        mNetRepository.getChoosedCity((Context) mView, mNevUserId, new OnNextListener<List<ChoosedCityBean>>() {
            @Override
            public void onNext(List<ChoosedCityBean> choosedCityBeanList) {
                // A non-empty list never calls onGetChoosedCitySuccess; the view is updated later
                // through onGetCitysWeatherDataSuccess, and only an empty or null list reports an
                // empty list directly.
                if (choosedCityBeanList != null && choosedCityBeanList.size() > 0) {
                    int length = choosedCityBeanList.size() > 3 ? 3 : choosedCityBeanList.size();
                    String[] cityIds = new String[length];
                    // Walks backwards so removals do not shift unvisited indexes: with five
                    // cities, indexes 4 and 3 are removed and indexes 2, 1 and 0 fill cityIds,
                    // leaving the first three cities in both the list and the array.
                    for (int i = choosedCityBeanList.size() - 1; i >= 0; i--) {
                        if(i>=3){
                            choosedCityBeanList.remove(i);
                            continue;
                        }
                        cityIds[i] = choosedCityBeanList.get(i).getCityId();
                    }
                    ChoosedCityModel.getInstance().setCityBeanList(choosedCityBeanList);
                    getCitysWeatherData(choosedCityBeanList, cityIds);
                } else {
                    List<ChoosedCityBean> temp = new ArrayList<>();
                    mView.onGetChoosedCitySuccess(temp);
                }
            }
        });
    }

    @Override
    public void addChooseCity(ChoosedCityBean choosedCityBean, ChoosedCityDataBean choosedCityDataBean) {
        mNetRepository.addChooseCityWithDialog((Context) mView, mNevUserId, choosedCityBean, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean isAddSuccess) {
                // Only a true result adds the city to the local model and notifies the view.
                if (Boolean.TRUE.equals(isAddSuccess)) {
                    ChoosedCityModel.getInstance().addChooseCityBean(choosedCityBean);
                    mView.onAddChooseCitySuccess(choosedCityDataBean);
                }
            }
        });
    }

    @Override
    public void deleteChoosedCity(String cityId) {
        mNetRepository.deleteChoosedCity((Context) mView, mNevUserId, cityId, new OnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean isDeleteSuccess) {
                // A null result reaches neither the model nor the view; false is passed to the
                // view while the model stays unchanged.
                if (isDeleteSuccess != null) {
                    if (isDeleteSuccess) ChoosedCityModel.getInstance().removeChooseCityBean(cityId);
                    mView.onDeleteChoosedCitySuccess(isDeleteSuccess);
                }
            }
        });
    }

    @Override
    public void getChoosedCityWeatherData(String locationKey) {
        TimeUtil.getNetworkTime((Context) mView, new OnNextListener<Long>() {
            @Override
            public void onNext(Long netTime) {
                String requestDate = WeatherApiUtils.getUTCTime(netTime);
                mWeatherRepository.getChooseCityWeatherData((Context) mView, locationKey, requestDate, new OnNextListener<HomeWeatherBean>() {
                    @Override
                    public void onNext(HomeWeatherBean homeWeatherBean) {
                        // Builds the data bean shown in the view and the bean stored on the server
                        // from the same location key and localized name.
                        if (homeWeatherBean != null) {
                            LocationByTextResBean locationsResBean = homeWeatherBean.getLocationsResBean();
                            RealtimeWeatherResBean realtimeWeatherResBean = homeWeatherBean.getRealtimeWeatherResBean();
                            ParseDateUtil.injectParseDate(realtimeWeatherResBean);

                            ChoosedCityDataBean choosedCityDataBean = new ChoosedCityDataBean();
                            String key = locationsResBean.getKey();
                            String city = locationsResBean.getLocalizedName();
                            // The Celsius value is cast to int, which drops the fraction: 23.7
                            // becomes "23℃".
                            String tempreture = (int)realtimeWeatherResBean.getTemperature().getMetric().getValue()+"℃";
                            String date = realtimeWeatherResBean.getLocalObservationDateTime();

                            choosedCityDataBean.setLocationKey(key);
                            choosedCityDataBean.setLocationCity(city);
                            choosedCityDataBean.setTempreture(tempreture);
                            choosedCityDataBean.setDate(date);
                            LoggerUtil.log("city = " + city + ",,key = " + key + ",,tempreture = " + tempreture+",,date = "+date);

                            ChoosedCityBean choosedCityBean = new ChoosedCityBean();
                            choosedCityBean.setCityId(key);
                            choosedCityBean.setCityName(city);
                            // The city is saved only after its weather has arrived, and
                            // addChooseCity notifies the view only when the server returns true.
                            addChooseCity(choosedCityBean, choosedCityDataBean);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void getCitysWeatherData(List<ChoosedCityBean> choosedCityBeanList,String... locationKeys) {
        TimeUtil.getNetworkTime((Context) mView, new OnNextListener<Long>() {
            @Override
            public void onNext(Long netTime) {
                String requestDate = WeatherApiUtils.getUTCTime(netTime);
                // The display time is the network time as HH:mm in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
                String netDate = sdf.format(new Date(netTime));
                mWeatherRepository.getCitysWeatherData((Context) mView, requestDate, new OnNextListener<List<ChoosedCityDataBean>>() {
                    @Override
                    public void onNext(List<ChoosedCityDataBean> choosedCityDataBeanList) {
                        if (choosedCityDataBeanList != null && choosedCityDataBeanList.size() > 0) {
                            // Results are paired with choosedCityBeanList by index, so the
                            // repository must return them in the same order as locationKeys and no
                            // more than that list holds; each bean's date, name and key are
                            // overwritten.
                            for (int i = 0; i < choosedCityDataBeanList.size(); i++) {
                                ChoosedCityDataBean choosedCityDataBean = choosedCityDataBeanList.get(i);
                                choosedCityDataBean.setDate(netDate);
                                choosedCityDataBean.setLocationCity(choosedCityBeanList.get(i).getCityName());
                                choosedCityDataBean.setLocationKey(choosedCityBeanList.get(i).getCityId());
                            }
                            // A null or empty result leaves the view uncalled.
                            mView.onGetCitysWeatherDataSuccess(choosedCityDataBeanList);
                        }
                    }
                },locationKeys);
            }
        });
    }
}
